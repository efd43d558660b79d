/*
 * Shows one dakwah item fetched by id from a JSON web API and offers actions on it. onCreate binds
 * the views into static fields, styles them through Content and Style, builds the request URL from
 * the intent extra, then starts getDataTask. getDataTask runs parseJSONData off the UI thread,
 * which fills the static Judul, Category_name, Dakwah_image, Description and Author fields and
 * sets the IOConnect flag on network failure. onPostExecute reads that shared state to show either
 * the detail or the alert text. The buttons read the same fields to open the image full screen,
 * share a link, save the image to external storage, or open an external link.
 */
package com.oblara;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.MalformedURLException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DakwahDetail extends Activity{

	// TextView, Button, ImageView declaration
	static RelativeLayout lytBackground, lytTitlebar;
	/**
	 * Static so the static Style method can reach these views; each onCreate overwrites them with
	 * the newest instance's views.
	 */
	static TextView txtTitle,txtText,txtPriceText,txtSubText,txtLine,txtLine2,txtAlert,txtTitleDes;
	static ImageButton imgNavBack,imgHome,imgShare;
	static Button btnSavePic,btnChat;
	static ImageView imgPreview;
	static ScrollView sclDetail;
	static ProgressBar prgLoading;
	static WebView webviews;
	// Variable declaration
	long Dakwah_ID;
	/**
	 * Filled by parseJSONData; a null value after the task ends is what onPostExecute treats as
	 * "nothing loaded".
	 */
	static String Judul;
	static String Category_name;
	static String Dakwah_image;
	static String Description;
	static String Author;
	// Api link declaration
	static String DakwahDetailAPI;
	/**
	 * Instance field, so every new screen starts at 0; only an IOException in parseJSONData sets
	 * it to 1.
	 */
	int IOConnect = 0;
	// class declaration
	static ImageLoader imageLoader;
	/**
	 * Closed both by the back arrow and by the system back button before the screen finishes.
	 */
	static DBHelper dbhelper;

	@Override
	public void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);
		// Entry animation; onPause sets the matching exit animation.
		overridePendingTransition(R.anim.activity_open_translate,R.anim.activity_close_scale);
		setContentView(R.layout.dakwah_detail);
		// define variable
		lytBackground = (RelativeLayout) findViewById(R.id.lytBackground);
		lytTitlebar = (RelativeLayout) findViewById(R.id.lytTitlebar); 
		txtTitle = (TextView) findViewById(R.id.txtTitle);
		imgNavBack = (ImageButton) findViewById(R.id.imgNavBack);
		imgHome = (ImageButton) findViewById(R.id.imgHome);
		imgShare = (ImageButton) findViewById(R.id.imgShare);
		imgPreview = (ImageView) findViewById(R.id.imgPreview);
		txtText = (TextView) findViewById(R.id.txtText);
		txtSubText = (TextView) findViewById(R.id.txtSubText);
		txtPriceText = (TextView) findViewById(R.id.txtPriceText);
		txtLine = (TextView) findViewById(R.id.txtLine);
		txtLine2 = (TextView) findViewById(R.id.txtLine2);
		btnSavePic = (Button) findViewById(R.id.btnSavePic);
		btnChat = (Button) findViewById(R.id.btnChat);
		sclDetail = (ScrollView) findViewById(R.id.sclDetail);
		prgLoading = (ProgressBar) findViewById(R.id.prgLoading);
		txtAlert = (TextView) findViewById(R.id.txtAlert);
		webviews = (WebView) findViewById(R.id.webviews);
		txtTitleDes = (TextView) findViewById(R.id.txtTitleDes);
		// get image loader
		imageLoader = new ImageLoader(this);
		// get class database & start
		dbhelper = new DBHelper(this);
		// get intent data & api link
		Dakwah_ID  = getIntent().getLongExtra("Item_ID", 0);
		// For an id of 42 the URL ends with "?accesskey=" plus the access key, then
		// "&dakwah_id=42".
		DakwahDetailAPI = Strings.DakwahDetailAPI + "?accesskey=" + Strings.AccessKey + "&dakwah_id=" + Dakwah_ID; 
		// load data content
		Content();
		// get json object
		Judul = null;
		// The task's constructor runs here on the UI thread, so the progress bar is shown before
		// any network work starts.
		new getDataTask().execute();
		// Dakwah_image and Judul are read at click time, so a tap before loading finishes passes
		// whatever those static fields hold then.
		imgPreview.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent newActivity = new Intent(DakwahDetail.this, ImageDetail.class);
				newActivity.putExtra("menu_image", Dakwah_image);
				newActivity.putExtra("menu_name", Judul);
				newActivity.putExtra("target", "dakwah");
				newActivity.putExtra("from", "dakwah");
				newActivity.putExtra("pro_id", Dakwah_ID);
				startActivity(newActivity); 	
			}
		});
		// button nav back
		imgNavBack.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				dbhelper.close();
				finish();
			}
		});
		// button nav to home
		imgHome.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Starts the app's launch activity; CLEAR_TOP removes the activities above it when
				// it is already in the task.
				Intent i = getBaseContext().getPackageManager()
						.getLaunchIntentForPackage( getBaseContext().getPackageName() );
						i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(i);
			}
		});
		imgShare.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
				sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "");
				// Share text is the configured prefix, the title, a second phrase, then the
				// domain, sharing path and "?id=" with this item's id.
				sharingIntent.putExtra(Intent.EXTRA_TEXT, DefaultActivity.kata_share_dak + Judul + DefaultActivity.kata_share_dak2 + DefaultActivity.pointing_domain + Strings.DakwahSharingAPI + "?id=" + Dakwah_ID);
				startActivity(Intent.createChooser(sharingIntent, DefaultActivity.judul_share_dak));
			}
		});
		// button save picture
	    btnSavePic.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				
				// Fetches the bitmap for the same URL the preview uses, so the saved image matches
				// the one on screen.
				Bitmap bmp = imageLoader.dapatkanBitmap(Strings.AdminPageURL+Dakwah_image);
			    
			    File filepath = Environment.getExternalStorageDirectory();

		       	File dir = new File(filepath.getAbsolutePath() + "/"+DefaultActivity.app_name +"/");

		       	// Creates the app-named folder under external storage; if it already exists,
		       	// nothing changes.
		       	dir.mkdirs();

		       	// The file is named after the loaded title, e.g. a title of "Sabar" gives
		       	// "Sabar.jpg".
		       	String fileName = Judul+".jpg";

		       	File file = new File(dir, fileName);

		       	// Stops the save when the title would place the file outside the folder, for
		       	// example a title containing "../".
		       	if (!isInsideDir(dir, file)) {
		       		return;
		       	}

		       	try {
		        	OutputStream output = new FileOutputStream(file);
		        	// Written as JPEG at quality 100, the highest setting.
		        	bmp.compress(Bitmap.CompressFormat.JPEG, 100, output);
		        	output.flush();
		        	output.close();
		        	// Asks the media scanner to index the new file so it appears in gallery apps.
		        	sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file)));
		        	Toast.makeText(DakwahDetail.this, DefaultActivity.after_down+DefaultActivity.app_name, Toast.LENGTH_SHORT).show();
		       	} catch (Exception e) {
		        	e.printStackTrace();
		       	}
			}
		});
	    
		btnChat.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Opens the configured line_app string as a URI with whatever app handles
				// ACTION_VIEW for it.
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(DefaultActivity.line_app));
			 	startActivity(browserIntent);
			}
		});
	   }
	/**
	 * Canonical paths resolve "..", "." and symbolic links before the prefix check. The trailing
	 * separator stops a sibling folder from matching: "/sd/App" must not accept "/sd/AppX/a.jpg".
	 * Any IOException counts as outside, so the save is skipped.
	 */
	private static boolean isInsideDir(File dir, File file) {
		try {
			String base = dir.getCanonicalPath() + File.separator;
			return file.getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			return false;
		}
	}
	// style function
	  public static void Style (String StyleId, Activity thisclass) {
				// Applies the colours and backgrounds chosen in DefaultActivity to the layouts and
				// to the top-bar and bottom buttons.
				Home.defaultBackHead(DefaultActivity.BackgroundId1, DefaultActivity.BackgroundId2, DefaultActivity.StyleId, DefaultActivity.background1, DefaultActivity.titlebar1, lytBackground, lytTitlebar);
				Utils.defaultImageButtonBackground(DefaultActivity.BackgroundId2, imgNavBack, Strings.buttontopstyle1, DefaultActivity.button1, DefaultActivity.button2, 0, 0, 0, 0, 0, 0, 0, 0);
				Utils.defaultImageButtonBackground(DefaultActivity.BackgroundId2, imgShare, Strings.buttontopstyle1, DefaultActivity.button1, DefaultActivity.button2, 0, 0, 0, 0, 0, 0, 0, 0);
				Utils.defaultButtonBackground(DefaultActivity.BackgroundId4, btnChat, Strings.buttonstyle2, DefaultActivity.button5, DefaultActivity.button6, 15, 15, 15, 15, 15, 15, 15, 15);
				Utils.defaultButtonBackground(DefaultActivity.BackgroundId4, btnSavePic, Strings.buttonstyle1, DefaultActivity.button3, DefaultActivity.button4, 15, 15, 15, 15, 15, 15, 15, 15);
				if (DefaultActivity.StyleId.equals("1")) {
					//underconstruction
				} else if (DefaultActivity.StyleId.equals("2")) {
					//underconstruction
				} else if (DefaultActivity.StyleId.equals("3")) {
					//underconstruction
				} else if (DefaultActivity.StyleId.equals("4")) {
					//underconstruction
				} else if (DefaultActivity.StyleId.equals("5")) {
					//underconstruction
				}
		}
	 // content function
		public void Content () { 
			// Sets the static labels and divider colours; Color.parseColor throws
			// IllegalArgumentException if a configured colour string is malformed.
			Utils.setTextViewStyle("text", txtTitle, DefaultActivity.history_dakwah, 18, DefaultActivity.text1, false, true, false, true, 1, 1, 1, DefaultActivity.shadow1);
			Utils.setTextViewStyle("text", txtAlert, DefaultActivity.alert, 14, DefaultActivity.text3, false, false, false, false, 0, 0, 0, "");
			txtLine.setBackgroundColor(Color.parseColor(DefaultActivity.line1));
			txtLine2.setBackgroundColor(Color.parseColor(DefaultActivity.line1));
			Utils.setTextViewStyle("text", btnSavePic, DefaultActivity.savePic_btn, 14, DefaultActivity.text13, false, true, false, false, 0, 0, 0, "");
			Utils.setTextViewStyle("text", btnChat, DefaultActivity.chat_btn, 14, DefaultActivity.text14, false, true, false, false, 0, 0, 0, "");
			Style(DefaultActivity.StyleId, this);
		}
	// get json data function
	public void parseJSONData() {
	    try {
		 HttpClient client = new DefaultHttpClient();
		 // Both timeouts are 15 seconds; hitting either throws an IOException, which sets
		 // IOConnect to 1.
		 HttpConnectionParams.setConnectionTimeout(client.getParams(), 15000);
	  	 HttpConnectionParams.setSoTimeout(client.getParams(), 15000);
	    	HttpUriRequest request = new HttpGet(DakwahDetailAPI);
	    	HttpResponse response = client.execute(request);
	    	InputStream atomInputStream = response.getEntity().getContent();
	    	BufferedReader in = new BufferedReader(new InputStreamReader(atomInputStream));
	    	String line = "";
			String jsonData = "";
	    	// Lines are joined without newlines, which the JSON parser accepts.
	    	while ((line = in.readLine()) != null) {
	    	jsonData += line;
            }
	    	in.close();
	    	// Expects a top-level object whose "data" array holds elements with a "Dakwah_detail"
	    	// object.
	    	JSONArray jsonArray = new JSONObject(jsonData).getJSONArray("data");
		    // Each element overwrites the fields, so the last element wins; an empty array leaves
		    // Judul null and the alert is shown.
		    for (int i = 0; i < jsonArray.length(); i++) {
		    	JSONObject menu_detail = jsonArray.getJSONObject(i).getJSONObject("Dakwah_detail");
		    	// getString throws JSONException on a missing key, so fields before the missing
		    	// one are already set while later ones keep their earlier values.
		    	Judul = menu_detail.getString("Judul");
		    	Category_name = menu_detail.getString("Category_name");
		    	Dakwah_image = menu_detail.getString("Dakwah_image");
		    	Description = menu_detail.getString("Description");
		    	Author = menu_detail.getString("Author");
		    }
	     	} catch (MalformedURLException e) {
	    	e.printStackTrace();
	    	} catch (IOException e) {
	    	IOConnect = 1;
	    	e.printStackTrace(); 
	    	} catch (JSONException e) {
	    	e.printStackTrace(); 
	    	}
	}
	// get data menu AsyncTask
	public class getDataTask extends AsyncTask<Void, Void, Void> {
		/**
		 * Runs on the thread that creates the task, here the UI thread, which is why it may touch
		 * the views.
		 */
		getDataTask() {
			if (!prgLoading.isShown()) { 
		     prgLoading.setVisibility(View.VISIBLE);
		     txtAlert.setVisibility(View.GONE);
			}        
		}
		@Override
		protected Void doInBackground(Void... params) {
			// Runs on a background thread; results reach onPostExecute only through the shared
			// static fields and IOConnect.
			parseJSONData();
			return null;
		}		
    	@Override
    	protected void onPostExecute(Void result) {
			prgLoading.setVisibility(View.GONE);
    		// Success needs both a parsed title and no network error; anything else shows the
    		// alert text instead of the detail.
    		if ((Judul != null) && (IOConnect == 0)) {
    			sclDetail.setVisibility(View.VISIBLE);
    			imageLoader.DisplayImage(Strings.AdminPageURL+Dakwah_image, DakwahDetail.this, imgPreview);
    			Utils.setTextViewStyle("text", txtText, Judul, 18, DefaultActivity.text16, false,true, false, false, 0, 0, 0, "");
    			Utils.setTextViewStyle("text", txtSubText, "Author : "+Author, 14, DefaultActivity.text17, false,true, false, false, 0, 0, 0, "");
    			Utils.setTextViewStyle("text", txtPriceText, Category_name, 18, DefaultActivity.text15, false, true, false, false, 0, 0, 0, "");
    			Utils.setTextViewStyle("text", txtTitleDes, DefaultActivity.des_dakwah, 18, DefaultActivity.text4, false,true, false, false, 0, 0, 0, "");
    			webviews.setBackgroundColor(Color.TRANSPARENT);
    			// Description is rendered as HTML, and the transparent background lets the layout
    			// colour show behind it.
    			webviews.loadData(Description, "text/html; charset=utf-8", "utf-8");
    			webviews.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
    			webviews.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    			webviews.getSettings().setJavaScriptEnabled(true);
    		} else {
			    txtAlert.setVisibility(View.VISIBLE);
			   }
    	}  
	}
    @Override
      public void onBackPressed() { 
        super.onBackPressed();
        // super.onBackPressed already finishes the screen; the database helper is closed
        // afterwards.
        dbhelper.close();
        finish();
     }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Exit animation that pairs with the entry animation set in onCreate.
        overridePendingTransition(R.anim.activity_open_scale,R.anim.activity_close_translate);
    }
}
