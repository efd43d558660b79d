/*
 * Lists the items of one category from a JSON API and opens ItemDetail when one is tapped.
 * onCreate builds an info URL and a per-category item URL, styles the screen and starts getInfo.
 * getInfo reads a currency value, then runs Content, and starts getDataTask only if that value was
 * read and no I/O error was flagged. getDataTask fills nine parallel static lists from the item
 * response and attaches the adapter mla. The search, p_order and show-all buttons each rebuild the
 * item URL from the category's base URL and rerun getDataTask, while refresh reruns getInfo and
 * keeps the last URL.
 */
package com.oblara;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.text.DecimalFormat;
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

public class ItemList extends Activity {

	static RelativeLayout lytBackground, lytTitlebar;
	static LinearLayout lytSearch, lytFloatFoot;
	static TextView txtTitle, txtAlert;
	static ImageButton imgNavBack, imgHome, imgRefresh, btnSearch;
	static EditText edtKeyword;
	static Button btnPO, btnAll;
	static ProgressBar prgLoading;

	static GridView listMenu2;
	static ListView listMenu;
	/**
	 * Parallel lists indexed by row position. parseJSONData appends one entry to each list per
	 * item, so index i in every list describes the same item, and a clicked position selects it in
	 * all of them.
	 */
	static ArrayList<Long> Produk_ID = new ArrayList<Long>();
	static ArrayList<String> Menu_name = new ArrayList<String>();
	static ArrayList<String> Menu_price = new ArrayList<String>();
	static ArrayList<String> Menu_price_res = new ArrayList<String>();
	static ArrayList<String> Menu_price_gro = new ArrayList<String>();
	static ArrayList<String> Menu_image = new ArrayList<String>();
	static ArrayList<String> Menu_price2 = new ArrayList<String>();
	static ArrayList<String> Menu_price_res2 = new ArrayList<String>();
	static ArrayList<String> Menu_price_gro2 = new ArrayList<String>();
	
	/**
	 * Currency value read by parseJSONDataInfo; it must be non-null before getInfo will chain the
	 * item fetch.
	 */
	static String mata_uang;

	long Category_ID;
	static String Category_name;
	String keywordFix, Keyword, POrder, AllPro;
	static GlobalListAdapter mla;
	DecimalFormat formatData = new DecimalFormat("##.#");
	/**
	 * Set to 1 only by an IOException in parseJSONDataInfo and reset to 0 before every fetch.
	 * Because it is static, it would otherwise keep a failure flag from an earlier instance.
	 */
	static int IOConnect = 0;
	
	/**
	 * ItemAPIBase keeps the category URL, so each button appends its own parameters to a fresh
	 * copy instead of piling them onto earlier ones.
	 */
	String InfoAPI, ItemAPI, ItemAPIBase;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.activity_open_translate,
				R.anim.activity_close_scale);
		setContentView(R.layout.menu_list);

		lytBackground = (RelativeLayout) findViewById(R.id.lytBackground);
		lytTitlebar = (RelativeLayout) findViewById(R.id.lytTitlebar);
		lytSearch = (LinearLayout) findViewById(R.id.lytSearch);
		lytFloatFoot = (LinearLayout) findViewById(R.id.lytFloatFoot);
		imgNavBack = (ImageButton) findViewById(R.id.imgNavBack);
		imgHome = (ImageButton) findViewById(R.id.imgHome);
		prgLoading = (ProgressBar) findViewById(R.id.prgLoading);
		listMenu = (ListView) findViewById(R.id.listMenu);
		listMenu2 = (GridView) findViewById(R.id.listMenu2);
		txtTitle = (TextView) findViewById(R.id.txtTitle);
		edtKeyword = (EditText) findViewById(R.id.edtKeyword);
		btnSearch = (ImageButton) findViewById(R.id.btnSearch);
		btnPO = (Button) findViewById(R.id.btnPO);
		btnAll = (Button) findViewById(R.id.btnAll);
		txtAlert = (TextView) findViewById(R.id.txtAlert);
		imgRefresh = (ImageButton) findViewById(R.id.imgRefresh);
		
		// category_id is left open here and completed with Category_ID once the intent has been
		// read.
		ItemAPI = Strings.ItemAPI + "?accesskey=" + Strings.AccessKey + "&user_id=" + Strings.UserId + "&category_id=";
		InfoAPI = Strings.InfoAPI + "?accesskey=" + Strings.AccessKey + "&user_id=" + Strings.ProfileId;

		Utils.JikaError(this, DefaultActivity.class);
		
		Intent iGet = getIntent();
		// Defaults to 0 when the extra is missing, which gives a URL ending in "category_id=0".
		Category_ID = iGet.getLongExtra("category_id", 0);
		Category_name = iGet.getStringExtra("category_name");
		ItemAPI = ItemAPI + Category_ID;
		ItemAPIBase = ItemAPI;
		
		// Style creates mla over the list objects before any data exists. Later fetches clear and
		// refill those same objects in place rather than replacing them.
		Style(this);
		
		IOConnect = 0;
		new getInfo().execute();

		btnSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Keyword = edtKeyword.getText().toString();
				// Encoded as a query value, so "red shoe" becomes "red%20shoe" and "&" or "#" stay
				// part of the keyword.
				keywordFix = Uri.encode(Keyword);
				// Rebuilt from the category's URL, so a request carries only this click's
				// parameters.
				ItemAPI = ItemAPIBase + "&keyword=" + keywordFix;
				IOConnect = 0;
				listMenu.invalidateViews();
				// The lists are emptied before the task starts. parseJSONData clears them again on
				// the background thread before refilling.
				clearData();
				new getDataTask().execute();
			}
		});

		btnPO.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				txtTitle.setText(DefaultActivity.item_ft);
				POrder = DefaultActivity.item_val_ft;
				// For example, the base URL plus "&p_order=" plus the value of
				// DefaultActivity.item_val_ft.
				ItemAPI = ItemAPIBase + "&p_order=" + POrder;
				IOConnect = 0;
				listMenu.invalidateViews();
				clearData();
				new getDataTask().execute();
			}
		});
		
		btnAll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				txtTitle.setText(DefaultActivity.semua_pro);
				AllPro = "Ya";
				// Sends an empty p_order together with show_all, for example
				// "...&category_id=5&p_order=&show_all=Ya".
				ItemAPI = ItemAPIBase + "&p_order=" + "&show_all=" + AllPro;
				IOConnect = 0;
				listMenu.invalidateViews();
				clearData();
				new getDataTask().execute();
			}
		});

		imgRefresh.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				IOConnect = 0;
				listMenu.invalidateViews();
				clearData();
				// Refresh goes back through getInfo, so the currency is read again, and the items
				// are fetched only if that succeeds. ItemAPI keeps whatever parameters the last
				// button added.
				new getInfo().execute();
			}
		});

		listMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				Intent iDetail = new Intent(ItemList.this, ItemDetail.class);
				// position indexes straight into the parallel lists, so it relies on them matching
				// the rows the adapter shows.
				iDetail.putExtra("Item_ID", Produk_ID.get(position));
				iDetail.putExtra("Item_name", Menu_name.get(position));
				startActivity(iDetail);
			}
		});

		listMenu2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				// The grid passes only Item_ID, without the item name.
				Intent iDetail = new Intent(ItemList.this, ItemDetail.class);
				iDetail.putExtra("Item_ID", Produk_ID.get(position));
				startActivity(iDetail);
			}
		});

		imgNavBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		imgHome.setOnClickListener(new View.OnClickListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				Intent i = getBaseContext()
						.getPackageManager()
						.getLaunchIntentForPackage(
								getBaseContext().getPackageName());
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
			}
		});

	}
	
	/**
	 * Fetches the info record off the UI thread. The constructor runs on the creating thread and
	 * shows the spinner before execute is called.
	 */
	public class getInfo extends AsyncTask<Void, Void, Void> {
		
		getInfo() {
			// The alert is hidden only when the spinner was not already showing.
			if (!prgLoading.isShown()) { 
				prgLoading.setVisibility(View.VISIBLE);
				txtAlert.setVisibility(View.GONE);
			}
		}

		@Override
		protected Void doInBackground(Void... params) {
			parseJSONDataInfo();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			
			Content();
			
			prgLoading.setVisibility(View.GONE);

			// An IOException sets IOConnect to 1, which shows the alert. A JSONException leaves
			// mata_uang as it was, so on a first load it stays null and the alert is shown as
			// well.
			if (mata_uang != null && IOConnect == 0) {
				new getDataTask().execute();
			} else {
				txtAlert.setVisibility(View.VISIBLE);
			}
		}
	}

	public static void Style(Activity thisclass) {

		// Fourteen DefaultActivity values joined with commas in this fixed order and passed to the
		// adapter as one string.
		String ListPara = DefaultActivity.StyleId + "," + DefaultActivity.BackgroundId3 + ","
				+ DefaultActivity.menu1 + "," + DefaultActivity.menu2 + "," +DefaultActivity.menu3+ ","+DefaultActivity.menu4+ "," +DefaultActivity.menu5+ ","+DefaultActivity.menu6+ ","
				+ DefaultActivity.text5+ "," +DefaultActivity.text6+ "," +DefaultActivity.text7+ "," +DefaultActivity.text8+ "," +DefaultActivity.text9+ ","+DefaultActivity.text10;

		// PriceShowing "1", "2" or "3" selects the regular, res or gro list of second prices. Any
		// other value passes null to the adapter.
		ArrayList<String> hargashow = null;
		
		if (Strings.PriceShowing.equals("1")) {
			hargashow = Menu_price2;
		} else if (Strings.PriceShowing.equals("2")) {
			hargashow = Menu_price_res2;
		} else if (Strings.PriceShowing.equals("3")) {
			hargashow = Menu_price_gro2;
		}
		
		mla = new GlobalListAdapter(thisclass, ListPara, "itemlist", Produk_ID, Menu_name, hargashow,
				Menu_image);

		Home.defaultBackHead(DefaultActivity.BackgroundId1,
				DefaultActivity.BackgroundId2, DefaultActivity.StyleId,
				DefaultActivity.background1, DefaultActivity.titlebar1,
				lytBackground, lytTitlebar);

		Utils.defaultImageButtonBackground(DefaultActivity.BackgroundId2,
				imgRefresh, Strings.buttontopstyle1, DefaultActivity.button1,
				DefaultActivity.button2, 0, 0, 0, 0, 0, 0, 0, 0);
		Utils.defaultImageButtonBackground(DefaultActivity.BackgroundId2,
				imgNavBack, Strings.buttontopstyle1, DefaultActivity.button1,
				DefaultActivity.button2, 0, 0, 0, 0, 0, 0, 0, 0);

		lytSearch.setBackgroundColor(Color
				.parseColor(DefaultActivity.block1));
		Utils.defaultEditTextBackground(DefaultActivity.BackgroundId4, edtKeyword, 
				DefaultActivity.editext1, 15,15,15,15,15,15,15,15);
		Utils.defaultImageButtonBackground(DefaultActivity.BackgroundId4,
				btnSearch, Strings.buttonstyle1, DefaultActivity.button3,
				DefaultActivity.button4, 0,3,0,3,0,3,0,3);

		lytFloatFoot.setBackgroundColor(Color
				.parseColor(DefaultActivity.block1));
		Utils.defaultButtonBackground(DefaultActivity.BackgroundId4, btnAll, 
				Strings.buttonstyle1, DefaultActivity.button3, DefaultActivity.button4, 
				10,10,10,10,10,10,10,10);
		// btnPO is shown and styled only when LayoutId is "1"; otherwise it takes no space.
		if (DefaultActivity.LayoutId.equals("1")) {
			btnPO.setVisibility(View.VISIBLE);
			Utils.defaultButtonBackground(DefaultActivity.BackgroundId4,btnPO, 
					Strings.buttonstyle1, DefaultActivity.button3, DefaultActivity.button4, 
					10,10,10,10,10,10,10,10);
		} else {
			btnPO.setVisibility(View.GONE);
		}
		
		// Each StyleId from 1 to 5 makes listMenu visible. Any other value leaves the visibility
		// set by the layout.
		if (DefaultActivity.StyleId.equals("1")) {
			listMenu.setVisibility(View.VISIBLE);
		} else if (DefaultActivity.StyleId.equals("2")) {
			listMenu.setVisibility(View.VISIBLE);
		} else if (DefaultActivity.StyleId.equals("3")) {
			listMenu.setVisibility(View.VISIBLE);
		} else if (DefaultActivity.StyleId.equals("4")) {
			listMenu.setVisibility(View.VISIBLE);
		} else if (DefaultActivity.StyleId.equals("5")) {
			listMenu.setVisibility(View.VISIBLE);
		}

	}

	public void Content() {

		// Content
		Utils.setTextViewStyle("text", txtTitle, Category_name, 18,
				DefaultActivity.text1, false, true, false, true, 1, 1, 1, DefaultActivity.shadow1);
		Utils.setTextViewStyle("hint", edtKeyword, DefaultActivity.search_pro, 14,
				DefaultActivity.text11, false, false, false, false, 0,0,0,"");
		// Sets the field's text to "" after the hint, so the keyword box starts empty.
		Utils.setTextViewStyle("text", edtKeyword, "", 14,
				DefaultActivity.text12, false, false, false, false, 0,0,0,"");
		Utils.setTextViewStyle("text", btnAll, DefaultActivity.button_all, 14, 
				DefaultActivity.text13, false, false, false, false, 0,0,0,"");
		Utils.setTextViewStyle("text", btnPO, DefaultActivity.button_ft, 14, 
				DefaultActivity.text13, false, false, false, false, 0,0,0,"");
		Utils.setTextViewStyle("text", txtAlert, DefaultActivity.alert, 14, 
				DefaultActivity.text3, false, false, false, false, 0,0,0,"");

		Utils.SetFocusEditext(edtKeyword, "hide", this);

	}

	public void parseJSONDataInfo() {

		try {
			HttpClient httpclient = new DefaultHttpClient();
			// Both the connect and the read timeouts are 15000 ms, that is, 15 seconds.
			HttpConnectionParams.setConnectionTimeout(httpclient.getParams(),
					15000);
			HttpConnectionParams.setSoTimeout(httpclient.getParams(), 15000);

			HttpUriRequest httprequest = new HttpGet(InfoAPI);
			HttpResponse httpresponse = httpclient.execute(httprequest);

			InputStream atomInputStream = httpresponse.getEntity().getContent();
			BufferedReader in = new BufferedReader(new InputStreamReader(
					atomInputStream));
			String line = "";
			String text = "";
			// readLine drops the line breaks. JSON treats line breaks between tokens only as
			// whitespace, so joining the lines still parses.
			while ((line = in.readLine()) != null) {
				text = text + line;
			}
			in.close();

			JSONObject jso = new JSONObject(text);
			JSONArray menuArry = jso.getJSONArray("data");

			// currency comes from the first entry
			JSONObject json_data = menuArry.getJSONObject(0);
			JSONObject menuJson = json_data.getJSONObject("info_app");
			mata_uang = menuJson.getString("value");

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			IOConnect = 1;
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	void clearData() {
		Produk_ID.clear();
		Menu_name.clear();
		Menu_price.clear();
		Menu_price_res.clear();
		Menu_price_gro.clear();
		Menu_image.clear();
		Menu_price2.clear();
		Menu_price_res2.clear();
		Menu_price_gro2.clear();
	}

	public void parseJSONData() {

		// Clearing first means a failed request ends with empty lists, which onPostExecute reports
		// through the alert.
		clearData();

		try {
			HttpClient httpclient = new DefaultHttpClient();
			HttpConnectionParams.setConnectionTimeout(httpclient.getParams(),
					15000);
			HttpConnectionParams.setSoTimeout(httpclient.getParams(), 15000);

			HttpUriRequest httprequest = new HttpGet(ItemAPI);
			HttpResponse httpresponse = httpclient.execute(httprequest);

			InputStream atomInputStream = httpresponse.getEntity().getContent();
			BufferedReader in = new BufferedReader(new InputStreamReader(
					atomInputStream));
			String line = "";
			String text = "";
			while ((line = in.readLine()) != null) {
				text = text + line;
			}
			in.close();

			JSONObject jso = new JSONObject(text);
			JSONArray menuArry = jso.getJSONArray("data");

			// menu
			for (int i = 0; i < menuArry.length(); i++) {
				JSONObject json_data = menuArry.getJSONObject(i);
				JSONObject menuJson = json_data.getJSONObject("Menu");
				Produk_ID.add(Long.parseLong(menuJson.getString("Produk_ID")));
				Menu_name.add(menuJson.getString("Menu_name"));
				Menu_price.add(menuJson.getString("Price"));
				Menu_price_res.add(menuJson.getString("Price_res"));
				Menu_price_gro.add(menuJson.getString("Price_gro"));
				Menu_image.add(menuJson.getString("Menu_image"));
				Menu_price2.add(menuJson.getString("Price2"));
				Menu_price_res2.add(menuJson.getString("Price_res2"));
				Menu_price_gro2.add(menuJson.getString("Price_gro2"));
		}

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public class getDataTask extends AsyncTask<Void, Void, Void> {
		getDataTask() {
			if (!prgLoading.isShown()) {
				prgLoading.setVisibility(View.VISIBLE);
				txtAlert.setVisibility(View.GONE);
			}
			// The lists are refilled off the UI thread, so no view reads them until onPostExecute.
			listMenu.setAdapter(null);
		}

		@Override
		protected Void doInBackground(Void... params) {
			parseJSONData();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			prgLoading.setVisibility(View.GONE);

			// An empty result shows the alert and keeps the adapter detached. This covers a failed
			// request as well as a search with no matches.
			if (Produk_ID.size() > 0) {
				listMenu.setVisibility(View.VISIBLE);
				listMenu.setAdapter(mla);
			} else {
				txtAlert.setVisibility(View.VISIBLE);
			}
			
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Plays the reverse of the opening transition pair when the screen is left.
		overridePendingTransition(R.anim.activity_open_scale,
				R.anim.activity_close_translate);
	}

}
