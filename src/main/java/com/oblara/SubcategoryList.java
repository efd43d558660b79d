/*
 * Shows the subcategories of one category, fetched as JSON from the server and held in four static
 * parallel lists that the shared list adapter reads. onCreate builds the request URL, styles the
 * screen and starts getDataTask: its constructor hides the list on the UI thread, doInBackground
 * downloads and parses into the lists, and onPostExecute shows either the list or the alert. The
 * refresh button clears the lists and runs the same task again, and a tap starts ItemList with the
 * id and name stored at the tapped position.
 */
package com.oblara;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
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

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen listing the subcategories of the category CategoryList passes in "category_id". Tapping
 * a row opens ItemList for that subcategory.
 */
public class SubcategoryList extends Activity {
	/**
	 * Built in Style over the static lists below, so it shows whatever the last parse put there.
	 */
	static GlobalListAdapter cla;

	static RelativeLayout lytBackground, lytTitlebar;
	static ListView listCategory;
	static ProgressBar prgLoading;
	static TextView txtTitle, txtAlert;
	static ImageButton imgNavBack, imgRefresh;

	// Parallel lists: index i in each one describes the same subcategory.
	static ArrayList<Long> Category_ID = new ArrayList<Long>();
	static ArrayList<String> Category_name = new ArrayList<String>();
	static ArrayList<String> Category_des = new ArrayList<String>();
	static ArrayList<String> Category_image = new ArrayList<String>();
	String SubcategoryAPI;
	/**
	 * 1 after a network failure in parseJSONData, which makes Content show the alert instead of
	 * the list; set back to 0 before each load.
	 */
	static int IOConnect = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.activity_open_translate,
				R.anim.activity_close_scale);
		setContentView(R.layout.category_list);

		lytBackground = (RelativeLayout) findViewById(R.id.lytBackground);
		lytTitlebar = (RelativeLayout) findViewById(R.id.lytTitlebar);
		imgNavBack = (ImageButton) findViewById(R.id.imgNavBack);
		prgLoading = (ProgressBar) findViewById(R.id.prgLoading);
		listCategory = (ListView) findViewById(R.id.listCategory);
		txtAlert = (TextView) findViewById(R.id.txtAlert);
		txtTitle = (TextView) findViewById(R.id.txtTitle);
		imgRefresh = (ImageButton) findViewById(R.id.imgRefresh);

		// Without a category_id extra the request asks for category 0.
		SubcategoryAPI = Strings.SubcategoryAPI + "?accesskey=" + Strings.AccessKey + "&user_id=" + Strings.UserId
				+ "&category_id=" + getIntent().getLongExtra("category_id", 0);

		// Installs the process-wide crash handler that restarts the app at DefaultActivity.
		Utils.JikaError(SubcategoryList.this, DefaultActivity.class);
		Style(SubcategoryList.this);
		IOConnect = 0;
		new getDataTask().execute();

		listCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {
				Intent iMenuList = new Intent(SubcategoryList.this,
						ItemList.class);
				// position indexes the parallel lists directly, so the lists must match the rows
				// being shown.
				iMenuList.putExtra("category_id", Category_ID.get(position));
				iMenuList.putExtra("category_name", Category_name.get(position));
				startActivity(iMenuList);
			}
		});

		imgRefresh.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				IOConnect = 0;
				// The task constructor detaches the adapter right after this, and onPostExecute
				// attaches it again once the lists are refilled.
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

	public static void Style(Activity thisclass) {
		// Comma-joined theme values that Utils.ModelListAdapter reads back by position, e.g. index
		// 10 is text7 and 11 is text8, so the order must stay fixed and no value may contain a
		// comma.
		String ListPara = DefaultActivity.StyleId + "," + DefaultActivity.BackgroundId3 + "," + DefaultActivity.menu1 + "," + DefaultActivity.menu2 + "," + DefaultActivity.menu3 + "," + DefaultActivity.menu4 + "," + DefaultActivity.menu5 + "," + DefaultActivity.menu6 + "," + DefaultActivity.text5 + "," + DefaultActivity.text6 + "," + DefaultActivity.text7 + "," + DefaultActivity.text8 + "," + DefaultActivity.text9 + "," + DefaultActivity.text10;
		cla = new GlobalListAdapter(thisclass, ListPara, "subcat",
				Category_ID, Category_name, Category_des, Category_image);

		Home.defaultBackHead(DefaultActivity.BackgroundId1, DefaultActivity.BackgroundId2, DefaultActivity.StyleId, DefaultActivity.background1, DefaultActivity.titlebar1, lytBackground, lytTitlebar);

		Utils.defaultImageButtonBackground(DefaultActivity.BackgroundId2, imgRefresh, Strings.buttontopstyle1, DefaultActivity.button1, DefaultActivity.button2, 0, 0, 0, 0, 0, 0, 0, 0);
		Utils.defaultImageButtonBackground(DefaultActivity.BackgroundId2, imgNavBack, Strings.buttontopstyle1, DefaultActivity.button1, DefaultActivity.button2, 0, 0, 0, 0, 0, 0, 0, 0);
	}

	public void Content() {
		Utils.setTextViewStyle("text", txtTitle, DefaultActivity.subcategory_list, 18, DefaultActivity.text1, false, true, false, true, 1, 1, 1, DefaultActivity.shadow1);
		Utils.setTextViewStyle("text", txtAlert, DefaultActivity.alert, 14, DefaultActivity.text3, false, false, false, false, 0, 0, 0, "");
		prgLoading.setVisibility(View.GONE);

		// A JSON error leaves IOConnect at 0, so any rows parsed before it are still shown.
		if (Category_ID.size() > 0 && IOConnect == 0) {
			listCategory.setVisibility(View.VISIBLE);
			listCategory.setAdapter(cla);
		} else {
			txtAlert.setVisibility(View.VISIBLE);
		}
	}

	public class getDataTask extends AsyncTask<Void, Void, Void> {
		/**
		 * Runs on the thread that creates the task, here always the UI thread, so touching views
		 * is allowed.
		 */
		getDataTask() {
			if (!prgLoading.isShown()) {
				prgLoading.setVisibility(View.VISIBLE);
				txtAlert.setVisibility(View.GONE);
			}
			// The lists are refilled off the UI thread, so no view reads them until onPostExecute.
			listCategory.setAdapter(null);
		}

		protected Void doInBackground(Void... unused) {
			parseJSONData();
			return null;
		}

		protected void onPostExecute(Void unused) {
			Content();
		}
	}

	void clearData() {
		Category_ID.clear();
		Category_name.clear();
		Category_des.clear();
		Category_image.clear();
	}

	/**
	 * Expects {"data":[{"Sub_category":{"Category_ID":"11",...,"Jumlah_Produk":"4"}}]}; the row text
	 * is the product count between des_subcat and des_subcat2.
	 */
	public void parseJSONData() {
		// Cleared here as well so a repeated run never appends to old rows.
		clearData();
		try {
			HttpClient jsonclient = new DefaultHttpClient();
			HttpConnectionParams.setConnectionTimeout(jsonclient.getParams(), 15000);
			HttpConnectionParams.setSoTimeout(jsonclient.getParams(), 15000);
			HttpUriRequest jsonget = new HttpGet(SubcategoryAPI);
			HttpResponse jsonresponse = jsonclient.execute(jsonget);
			InputStream atomInputStream = jsonresponse.getEntity().getContent();
			BufferedReader in = new BufferedReader(new InputStreamReader(
					atomInputStream));
			String line = "";
			String result = "";
			// Joins lines without separators; the JSON parser does not need the line breaks.
			while ((line = in.readLine()) != null) {
				result += line;
			}
			in.close();
			JSONArray shopsJSON = new JSONObject(result).getJSONArray("data");

			for (int j = 0; j < shopsJSON.length(); j++) {
				// Each array entry wraps its fields in a Sub_category object; a missing key throws
				// JSONException and ends the loop, keeping the rows already added.
				JSONObject sub = shopsJSON.getJSONObject(j).getJSONObject("Sub_category");
				Category_ID.add(Long.parseLong(sub.getString("Category_ID")));
				Category_name.add(sub.getString("Category_name"));
				// With Jumlah_Produk "4" the row text is des_subcat, then 4, then des_subcat2.
				Category_des.add(DefaultActivity.des_subcat + sub.getString("Jumlah_Produk") + DefaultActivity.des_subcat2);
				Category_image.add(sub.getString("Category_image"));
			}

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			// Timeouts and connection errors land here and mark the load as failed.
			IOConnect = 1;
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	protected void onPause() {
		super.onPause();
		// Plays the reverse transition when this screen leaves the foreground.
		overridePendingTransition(R.anim.activity_open_scale,
				R.anim.activity_close_translate);
	}
}
