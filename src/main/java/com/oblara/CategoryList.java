/*
 * Shows the top-level categories fetched as JSON from a remote API, in a ListView or a GridView
 * depending on the style, and opens SubcategoryList for the one the user taps. onCreate stores the
 * views in static fields and lets Style choose and configure the visible view. It then starts
 * getDataTask, whose background step parseJSONData refills four static parallel lists and whose
 * onPostExecute calls Content. Content attaches one shared adapter to both views, so whichever
 * view Style left visible shows the data. The request carries the access key, the user id and the
 * profile id.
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
import android.widget.GridView;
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

public class CategoryList extends Activity {
	/**
	 * One adapter instance serves both listCategory and listCategory2; Content attaches it to
	 * both.
	 */
	static GlobalListAdapter cla;
	
	static ProgressBar prgLoading;
	static TextView txtTitle, txtAlert;
	static ImageButton imgNavBack, imgRefresh;
	static ListView listCategory;
	/**
	 * Used instead of listCategory for styles "4" and "5". It shares the adapter, the data lists
	 * and the same click behaviour.
	 */
	static GridView listCategory2;

	static RelativeLayout lytBackground, lytTitlebar;
	/**
	 * Parallel lists: index i of each list describes the same category, in API order. They are
	 * only cleared and refilled, never replaced, so the adapter built in Style keeps the same
	 * objects.
	 */
	static ArrayList<Long> Category_ID = new ArrayList<Long>();
	static ArrayList<String> Category_name = new ArrayList<String>();
	static ArrayList<String> Category_des = new ArrayList<String>();
	static ArrayList<String> Category_image = new ArrayList<String>();
	String CategoryAPI;
	String styleid = DefaultActivity.StyleId;
	/**
	 * Set to 1 after an IOException, which makes Content show the alert. Opening the screen and
	 * refresh reset it to 0.
	 */
	static int IOConnect=0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.activity_open_translate,
				R.anim.activity_close_scale);
		setContentView(R.layout.category_list);
		
		lytBackground =(RelativeLayout) findViewById(R.id.lytBackground);
		lytTitlebar=(RelativeLayout)findViewById(R.id.lytTitlebar);
		imgNavBack = (ImageButton) findViewById(R.id.imgNavBack);
		prgLoading = (ProgressBar) findViewById(R.id.prgLoading);
		listCategory = (ListView) findViewById(R.id.listCategory);
		listCategory2 = (GridView) findViewById(R.id.listCategory2);
		txtAlert = (TextView) findViewById(R.id.txtAlert);
		txtTitle = (TextView) findViewById(R.id.txtTitle);
		imgRefresh = (ImageButton) findViewById(R.id.imgRefresh);

		// The request URL carries the access key, user id and profile id as query parameters, read
		// from Strings when the screen is created.
		CategoryAPI = Strings.CategoryAPI+"?accesskey="+Strings.AccessKey+"&user_id="+Strings.UserId+"&profile_id="+Strings.ProfileId;
		
		Utils.JikaError(CategoryList.this, DefaultActivity.class);
		// Must follow the view lookups, because Style is static and reads the view fields just
		// assigned.
		Style(CategoryList.this);
		IOConnect=0;
		new getDataTask().execute();
		
		// A tapped position indexes Category_ID directly, so the adapter rows must follow the list
		// order; row 0 sends Category_ID.get(0).
		listCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {

				Intent iMenuList = new Intent(CategoryList.this,
						SubcategoryList.class);
				iMenuList.putExtra("category_id", Category_ID.get(position));
				startActivity(iMenuList);

			}
		});
		// Same handling as the list above, for the grid used by styles "4" and "5"; only one of
		// the two views is visible at a time.
		listCategory2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {

				Intent iMenuList = new Intent(CategoryList.this,
						SubcategoryList.class);
				iMenuList.putExtra("category_id", Category_ID.get(position));
				startActivity(iMenuList);

			}
		});
		// Refresh resets the failure flag, empties the data and starts a new fetch, whose
		// constructor detaches the adapter from both views. Only listCategory is redrawn here.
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
	 * Builds the adapter, themes the title bar and background, and sets the button backgrounds.
	 * Styles "1" to "3" show the ListView. Styles "4" and "5" hide it and show the grid with 10 px
	 * padding and spacing, in two columns or one. Any other StyleId leaves both views as the
	 * layout set them.
	 */
	public static void Style(Activity thisclass){
		// Fourteen theme values joined with commas in this fixed order; the adapter receives them
		// as one string, so the order decides which value lands at each position.
		String ListPara=DefaultActivity.StyleId+","+DefaultActivity.BackgroundId3+","+DefaultActivity.menu1+","+DefaultActivity.menu2+","+DefaultActivity.menu3+","+DefaultActivity.menu4+","+DefaultActivity.menu5+","+DefaultActivity.menu6+","+DefaultActivity.text5+","+DefaultActivity.text6+","+DefaultActivity.text7+","+DefaultActivity.text8+","+DefaultActivity.text9+","+DefaultActivity.text10;
		cla=new GlobalListAdapter(thisclass,ListPara,"cat",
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
			listCategory.setVisibility(View.GONE);
			listCategory2.setVisibility(View.VISIBLE);
			// Zeroes the grid's margins inside its RelativeLayout parent, so the 10 px padding set
			// next is the only gap at the edges.
			Utils.setMarginView("relative", listCategory2, 0, 0, 0, 0);
			listCategory2.setPadding(10, 10, 10, 10);
			listCategory2.setNumColumns(2);
    		listCategory2.setVerticalSpacing(10);
			listCategory2.setHorizontalSpacing(10);
		} else if (DefaultActivity.StyleId.equals("5")) {
			Utils.defaultImageButtonBackground(DefaultActivity.BackgroundId2, imgRefresh, Strings.buttontopstyle1, DefaultActivity.button1, DefaultActivity.button2, 0, 0, 0, 0, 0, 0, 0, 0);
			Utils.defaultImageButtonBackground(DefaultActivity.BackgroundId2, imgNavBack, Strings.buttontopstyle1, DefaultActivity.button1, DefaultActivity.button2, 0, 0, 0, 0, 0, 0, 0, 0);
			listCategory.setVisibility(View.GONE);
			listCategory2.setVisibility(View.VISIBLE);
			Utils.setMarginView("relative", listCategory2, 0, 0, 0, 0);
			listCategory2.setPadding(10, 10, 10, 10);
			listCategory2.setNumColumns(1);
    		listCategory2.setVerticalSpacing(10);
			listCategory2.setHorizontalSpacing(10);
		}
	}

	/**
	 * Runs on the UI thread once a fetch ends. It styles the title and alert texts, hides the
	 * spinner and then either attaches the adapter to both views or shows the alert. Visibility of
	 * the two views is left as Style set it.
	 */
	public static void Content() {
		Utils.setTextViewStyle("text",txtTitle, DefaultActivity.category_list, 18,DefaultActivity.text1,false,true,false,true,1,1,1,DefaultActivity.shadow1);
		Utils.setTextViewStyle("text",txtAlert, DefaultActivity.alert, 14,DefaultActivity.text3,false,false,false,false,0,0,0,"");
		prgLoading.setVisibility(View.GONE);
		
		// The data appears only when at least one category was parsed and the request did not
		// throw an IOException; an empty data array also shows the alert.
		if (Category_ID.size() > 0 && IOConnect==0) {
			listCategory.setAdapter(cla);
			listCategory2.setAdapter(cla);
		}else{
			txtAlert.setVisibility(View.VISIBLE);
		}
	}
	
	public class getDataTask extends AsyncTask<Void, Void, Void> {
        /**
         * Runs on the UI thread that creates the task. It shows the spinner, hides the alert if
         * the spinner was not already showing, and detaches the adapter from both views.
         */
        getDataTask() {
        	if(!prgLoading.isShown()){
        		prgLoading.setVisibility(View.VISIBLE);
        		txtAlert.setVisibility(View.GONE);
        	}
        	// The lists are refilled off the UI thread, so no view reads them until onPostExecute.
        	listCategory.setAdapter(null);
        	listCategory2.setAdapter(null);
        }
        /**
         * Runs off the UI thread and must not touch views; results reach Content through the
         * static lists and IOConnect.
         */
        protected Void doInBackground(Void... unused) {
            parseJSONData();
            return null;
        }
        /**
         * Back on the UI thread, so Content may update the views.
         */
        protected void onPostExecute(Void unused) {
            Content();
        }
    }
	
	/**
	 * All four lists are cleared together, so they stay the same length and aligned by index.
	 */
	void clearData() {
		Category_ID.clear();
		Category_name.clear();
		Category_des.clear();
		Category_image.clear();
	}
	
	/**
	 * Downloads the category JSON and appends one entry per element of the data array. The lists
	 * are emptied first, so a response that fails partway leaves only the entries parsed before
	 * the failure.
	 */
	public void parseJSONData() {
		clearData(); 
		try {
			// Create a new HTTP Client
			HttpClient jsonclient = new DefaultHttpClient();
			// Setup the get request
			int timeoutConnection = 15000;
			// 15000 ms to connect and 15000 ms of read inactivity; passing either limit raises an
			// IOException, which sets IOConnect.
			HttpConnectionParams.setConnectionTimeout(jsonclient.getParams(), timeoutConnection);
			int timeoutSocket = 15000;
			HttpConnectionParams.setSoTimeout(jsonclient.getParams(), timeoutSocket);
			HttpUriRequest jsonget = new HttpGet(CategoryAPI);
			// Execute the get request and store the response
			HttpResponse jsonresponse = jsonclient.execute(jsonget);
			// Extract the response entity
			HttpEntity jsonentity = jsonresponse.getEntity();
			InputStream atomInputStream = jsonentity.getContent();
			BufferedReader in = new BufferedReader(new InputStreamReader(
					atomInputStream));
			String line = "";
			String result = "";
			// The body is rebuilt as one string with its line breaks dropped, which JSON tolerates
			// outside string values.
			while ((line = in.readLine()) != null) {
				result += line;
			}
			in.close();
			// The expected shape is an object with a data array of objects that each hold a
			// Category member. For example, {"data":[{"Category":{"Category_ID":"7",...}}]} adds
			// 7L to Category_ID.
			JSONObject e = new JSONObject(result);
			JSONArray shopsJSON = e.getJSONArray("data");
			
			for (int j = 0; j < shopsJSON.length(); j++) {

				JSONObject pro_Place = shopsJSON.getJSONObject(j);

				JSONObject cat = pro_Place.getJSONObject("Category");
				// Category_ID is read as text and parsed to a long: "7" becomes 7L.
				Category_ID.add(Long.parseLong(cat.getString("Category_ID")));
				Category_name.add(cat.getString("Category_name"));
				Category_des.add(cat.getString("Category_des"));
				Category_image.add(cat.getString("Category_image"));
				
				// get(j) matches the entry just added, because the lists were emptied at the start
				// and grow by one per iteration.
				Log.d("Category name", Category_name.get(j));
			}

		} catch (MalformedURLException e) {
			// MalformedURLException extends IOException, but this earlier catch handles it, so
			// IOConnect stays 0 for it.
			e.printStackTrace();
		} catch (IOException e) {
			// Marks a failed request so that Content shows the alert even if some entries were
			// parsed.
			IOConnect=1;
			e.printStackTrace();
		} catch (JSONException e) {
			// A parse failure stops the loop. Entries already added stay and are shown if there is
			// at least one.
			e.printStackTrace();
		}

	}

	/**
	 * Reverses the opening animation from onCreate for the transition away from this screen.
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
