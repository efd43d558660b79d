/*
 * Shows a list of dakwah categories fetched as JSON from a remote API, and opens DakwahList for
 * the one the user taps. onCreate stores the views in static fields, themes them through Style and
 * starts getDataTask. The task's constructor shows the spinner on the UI thread, parseJSONData
 * fills five static parallel lists off that thread, and onPostExecute calls Content to show either
 * the list or the alert. The adapter is built once over the same list objects that every fetch
 * clears and refills.
 */
package com.oblara;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryDakwahList extends Activity {
	/**
	 * Built by Style over the static category lists and attached to listCategory only by Content,
	 * once a fetch has produced entries.
	 */
	static GlobalListAdapter cla;
	
	/**
	 * The views are static, so Style, Content and the task always work on the views of the most
	 * recently created instance of this screen.
	 */
	static RelativeLayout lytBackground, lytTitlebar;
	static ListView listCategory;
	static ProgressBar prgLoading;
	static TextView txtTitle, txtAlert;
	static ImageButton imgNavBack, imgRefresh;
	
	/**
	 * Parallel lists: index i of each list describes the same category, in the order of the API's
	 * data array. The lists are cleared and refilled but never replaced, so the adapter keeps the
	 * same objects.
	 */
	static ArrayList<Long> Category_ID = new ArrayList<Long>();
	static ArrayList<String> Category_name = new ArrayList<String>();
	static ArrayList<String> Category_des = new ArrayList<String>();
	static ArrayList<String> Jumlah_Dakwah = new ArrayList<String>();
	static ArrayList<String> Category_image = new ArrayList<String>();
	/**
	 * The full request URL, with the access key appended as a query parameter; it is built in
	 * onCreate before the first fetch.
	 */
	String CategoryDakwahListAPI;
	/**
	 * Set to 1 when the last fetch failed with an IOException, which makes Content show the alert
	 * instead of the list. Opening the screen and the refresh button reset it to 0.
	 */
	static int IOConnect=0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.activity_open_translate,
				R.anim.activity_close_scale);
		setContentView(R.layout.category_list);

		// These lookups must come before Style and getDataTask, because both read the static view
		// fields.
		lytBackground =(RelativeLayout) findViewById(R.id.lytBackground);
		lytTitlebar=(RelativeLayout)findViewById(R.id.lytTitlebar);
		imgNavBack = (ImageButton) findViewById(R.id.imgNavBack);
		prgLoading = (ProgressBar) findViewById(R.id.prgLoading);
		listCategory = (ListView) findViewById(R.id.listCategory);
		txtAlert = (TextView) findViewById(R.id.txtAlert);
		txtTitle = (TextView) findViewById(R.id.txtTitle);
		imgRefresh = (ImageButton) findViewById(R.id.imgRefresh);

		CategoryDakwahListAPI = Strings.CategoryDakwahListAPI+"?accesskey="+Strings.AccessKey;

		Utils.JikaError(CategoryDakwahList.this, DefaultActivity.class);
		// Style is static and takes its view references from the fields set above, so calling it
		// earlier would reach views that are not yet assigned.
		Style(CategoryDakwahList.this);
		IOConnect=0;
		new getDataTask().execute();
		
		// A tap's position indexes the parallel lists directly. This relies on the adapter rows
		// following the list order, for example: tapping row 2 sends Category_ID.get(2) and
		// Category_name.get(2).
		listCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {

				Intent iMenuList = new Intent(CategoryDakwahList.this,
						DakwahList.class);
				iMenuList.putExtra("category_id", Category_ID.get(position));
				iMenuList.putExtra("category_name", Category_name.get(position));
				startActivity(iMenuList);

			}
		});
		
		// Refresh resets the failure flag, redraws the list and empties the data before a new
		// fetch starts; the new task's constructor then detaches the adapter.
		imgRefresh.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				IOConnect=0;
				listCategory.invalidateViews();
				clearData();
				new getDataTask().execute();
			}
		});

		imgNavBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Applies the title bar and background theme, builds the adapter and sets the button
	 * backgrounds. Every StyleId from "1" to "5" takes the same steps here; any other value leaves
	 * both buttons unstyled and the list visibility as the layout set it.
	 */
	public static void Style(Activity thisclass){
		// Fourteen theme values joined with commas in this fixed order; changing the order changes
		// which value the adapter receives at each position.
		String ListPara=DefaultActivity.StyleId+","+DefaultActivity.BackgroundId3+","+DefaultActivity.menu1+","+DefaultActivity.menu2+","+DefaultActivity.menu3+","+DefaultActivity.menu4+","+DefaultActivity.menu5+","+DefaultActivity.menu6+","+DefaultActivity.text5+","+DefaultActivity.text6+","+DefaultActivity.text7+","+DefaultActivity.text8+","+DefaultActivity.text9+","+DefaultActivity.text10;
		cla=new GlobalListAdapter(thisclass,ListPara,"catdak",
				Category_ID,Category_name,Category_des,Category_image);
		
		Home.defaultBackHead(DefaultActivity.BackgroundId1, DefaultActivity.BackgroundId2, DefaultActivity.StyleId, DefaultActivity.background1, DefaultActivity.titlebar1, lytBackground, lytTitlebar);
		
		if (DefaultActivity.StyleId.equals("1")) {
			Utils.defaultImageButtonBackground(DefaultActivity.BackgroundId2, imgRefresh, Strings.buttontopstyle1, DefaultActivity.button1, DefaultActivity.button2, 0, 0, 0, 0, 0, 0, 0, 0);
			Utils.defaultImageButtonBackground(DefaultActivity.BackgroundId2, imgNavBack, Strings.buttontopstyle1, DefaultActivity.button1, DefaultActivity.button2, 0, 0, 0, 0, 0, 0, 0, 0);
			listCategory.setVisibility(View.VISIBLE);
		} else if (DefaultActivity.StyleId.equals("2")) {
			Utils.defaultImageButtonBackground(DefaultActivity.BackgroundId2, imgRefresh, Strings.buttontopstyle1, DefaultActivity.button1, DefaultActivity.button2, 0, 0, 0, 0, 0, 0, 0, 0);
			Utils.defaultImageButtonBackground(DefaultActivity.BackgroundId2, imgNavBack, Strings.buttontopstyle1, DefaultActivity.button1, DefaultActivity.button2, 0, 0, 0, 0, 0, 0, 0, 0);
			listCategory.setVisibility(View.VISIBLE);
		} else if (DefaultActivity.StyleId.equals("3")) {
			Utils.defaultImageButtonBackground(DefaultActivity.BackgroundId2, imgRefresh, Strings.buttontopstyle1, DefaultActivity.button1, DefaultActivity.button2, 0, 0, 0, 0, 0, 0, 0, 0);
			Utils.defaultImageButtonBackground(DefaultActivity.BackgroundId2, imgNavBack, Strings.buttontopstyle1, DefaultActivity.button1, DefaultActivity.button2, 0, 0, 0, 0, 0, 0, 0, 0);
			listCategory.setVisibility(View.VISIBLE);
		} else if (DefaultActivity.StyleId.equals("4")) {
			Utils.defaultImageButtonBackground(DefaultActivity.BackgroundId2, imgRefresh, Strings.buttontopstyle1, DefaultActivity.button1, DefaultActivity.button2, 0, 0, 0, 0, 0, 0, 0, 0);
			Utils.defaultImageButtonBackground(DefaultActivity.BackgroundId2, imgNavBack, Strings.buttontopstyle1, DefaultActivity.button1, DefaultActivity.button2, 0, 0, 0, 0, 0, 0, 0, 0);
			listCategory.setVisibility(View.VISIBLE);
		} else if (DefaultActivity.StyleId.equals("5")) {
			Utils.defaultImageButtonBackground(DefaultActivity.BackgroundId2, imgRefresh, Strings.buttontopstyle1, DefaultActivity.button1, DefaultActivity.button2, 0, 0, 0, 0, 0, 0, 0, 0);
			Utils.defaultImageButtonBackground(DefaultActivity.BackgroundId2, imgNavBack, Strings.buttontopstyle1, DefaultActivity.button1, DefaultActivity.button2, 0, 0, 0, 0, 0, 0, 0, 0);
			listCategory.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Runs on the UI thread after a fetch. It styles the title and alert texts, hides the spinner
	 * and then shows either the list or the alert.
	 */
	public void Content() {
		Utils.setTextViewStyle("text",txtTitle, DefaultActivity.category_list, 18,DefaultActivity.text1,false,true,false,true,1,1,1,DefaultActivity.shadow1);
		Utils.setTextViewStyle("text",txtAlert, DefaultActivity.alert, 14,DefaultActivity.text3,false,false,false,false,0,0,0,"");
		prgLoading.setVisibility(View.GONE);
		
		// The list appears only when at least one category was parsed and no IOException occurred.
		// An empty data array or a failed request shows txtAlert instead.
		if (Category_ID.size() > 0 && IOConnect==0) {
			listCategory.setVisibility(View.VISIBLE);
			listCategory.setAdapter(cla);
		}else{
			txtAlert.setVisibility(View.VISIBLE);
		}
	}
	
	public class getDataTask extends AsyncTask<Void, Void, Void> {
        /**
         * The constructor runs on the thread that creates the task, which here is always the UI
         * thread, so it may touch views. The alert is hidden only when the spinner was not already
         * showing.
         */
        getDataTask() {
        	if(!prgLoading.isShown()){
        		prgLoading.setVisibility(View.VISIBLE);
        		txtAlert.setVisibility(View.GONE);
        	}
        	// The lists are refilled off the UI thread, so no view reads them until onPostExecute.
        	listCategory.setAdapter(null);
        }
        /**
         * Runs off the UI thread, so it must not touch views; every result reaches the UI through
         * the static lists and IOConnect.
         */
        protected Void doInBackground(Void... unused) {
        	parseJSONData();
            return null;
        }
        protected void onPostExecute(Void unused) {
        	Content();
        }
    }
	
	/**
	 * Jumlah_Dakwah is cleared with the others, so all five lists stay the same length.
	 */
	void clearData(){
		Category_ID.clear();
		Category_name.clear();
		Jumlah_Dakwah.clear();
		Category_des.clear();
		Category_image.clear();
	}
	
	/**
	 * Fetches the category JSON and appends one entry per element of its data array. The lists are
	 * emptied first, so a failed or empty response leaves them holding only what was parsed before
	 * the failure.
	 */
	public void parseJSONData() {
		clearData(); 
		try {
			// Create a new HTTP Client
			HttpClient jsonclient = new DefaultHttpClient();
			// Setup the get request
			int timeoutConnection = 15000;
			// Both timeouts are 15000 ms, that is 15 seconds to connect and 15 seconds of read
			// silence before an IOException.
			HttpConnectionParams.setConnectionTimeout(jsonclient.getParams(), timeoutConnection);
			int timeoutSocket = 15000;
			HttpConnectionParams.setSoTimeout(jsonclient.getParams(), timeoutSocket);
			HttpUriRequest jsonget = new HttpGet(CategoryDakwahListAPI);
			// Execute the get request and store the response
			HttpResponse jsonresponse = jsonclient.execute(jsonget);
			// Extract the response entity
			HttpEntity jsonentity = jsonresponse.getEntity();
			InputStream atomInputStream = jsonentity.getContent();
			BufferedReader in = new BufferedReader(new InputStreamReader(
					atomInputStream));
			String line = "";
			String result = "";
			// Lines are joined without their line breaks, which a JSON document does not need
			// outside its string values.
			while ((line = in.readLine()) != null) {
				result += line;
			}
			in.close();
			// The body must be an object whose data array holds objects with a Category_dakwah
			// member. For example, {"data":[{"Category_dakwah":{"Category_ID":"3",...}}]} adds 3L
			// to Category_ID.
			JSONObject e = new JSONObject(result);
			JSONArray shopsJSON = e.getJSONArray("data");
			
			for (int j = 0; j < shopsJSON.length(); j++) {

				JSONObject pro_Place = shopsJSON.getJSONObject(j);

				JSONObject cat = pro_Place.getJSONObject("Category_dakwah");
				// The ID is read as text and parsed to a long, so "12" becomes 12L.
				Category_ID.add(Long.parseLong(cat.getString("Category_ID")));
				Category_name.add(cat.getString("Category_name"));
				Jumlah_Dakwah.add(cat.getString("Jumlah_Dakwah"));
				Category_des.add(cat.getString("Category_des"));
				Category_image.add(cat.getString("Category_image"));
				
				// Index j is valid because the lists were emptied at the start and gain exactly
				// one entry per iteration.
				Log.d("Category name", Category_name.get(j));
			}

		} catch (MalformedURLException e) {
			// MalformedURLException is a subclass of IOException, but this earlier catch takes it,
			// so it leaves IOConnect at 0.
			e.printStackTrace();
		} catch (IOException e) {
			// Only this flag tells Content that the request itself failed.
			IOConnect=1;
			e.printStackTrace();
		} catch (JSONException e) {
			// A missing key or a non-object element ends the loop here. Entries added before it
			// remain, so Content still shows them: if the third element fails, the first two are
			// listed.
			e.printStackTrace();
		}

	}

	/**
	 * Pairs with the animation set in onCreate, so the transition out of this screen uses the
	 * reverse animations.
	 */
	protected void onPause() {
		super.onPause();
		overridePendingTransition(R.anim.activity_open_scale,
				R.anim.activity_close_translate);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
    }
}
