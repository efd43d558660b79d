/*
 * Shows the detail of one notified item, either a product entry or a dakwah entry, fetched from a
 * server by id. onCreate reads the id and name from the launching Intent, builds the request URL,
 * binds every view into static fields, styles them through Content and Style, then starts
 * getDataTask. getDataTask runs parseJSONData off the UI thread, which fills static fields from
 * the JSON reply. Its onPostExecute then compares the fetched product name or dakwah title with
 * the notified name to pick which layout and buttons to show. The click handlers read the same
 * static fields, so they act on whatever the last fetch stored; views must be bound before Content
 * runs and before the task is constructed.
 */
package com.oblara;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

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
 * Activity for one notification; almost all state is static, so it outlives a single instance and
 * is overwritten by each onCreate and each fetch.
 */
public class NotifDetail extends Activity{

	/**
	 * Built in onCreate from Strings.InfoAPI plus access key and user id query parameters.
	 */
	static String InfoAPI;
	/**
	 * URL requested by parseJSONData; it is assigned in onCreate before getDataTask executes, so
	 * the background fetch always sees the current notification id.
	 */
	static String NotifyDetailAPI;
	/**
	 * Holds the same value as Produk_ID; passed to ImageDetail and appended to share links.
	 */
	static Long Notif_ID;
	static long Produk_ID;
	/**
	 * String form of the id, appended as the notif_id query parameter.
	 */
	static String Notif_ID2;
	/**
	 * Name from the launching Intent; onPostExecute and the click handlers compare fetched names
	 * against it to tell a product entry from a dakwah entry.
	 */
	static String Notif_Title;
	static String Produk_name;
	/**
	 * Filled only by parseJSONData. The *2 price strings are tested against "0,00" in the price
	 * dialog; the *3 strings are shown in txtPriceText. They stay null until a fetch stores them.
	 */
	static String Menu_name, Judul_dakwah, Menu_serve, Menu_description, Menu_image, Menu_price2, Menu_price3, Menu_price_res2, Menu_price_res3, 
		Menu_price_gro2, Menu_price_gro3, Dakwah_category, Dakwah_ctime, Dakwah_author, Dakwah_img, Dakwah_des;
	/**
	 * Prices rounded to at most two decimals via formatData; Menu_price is the unit price used for
	 * order totals in inputDialog.
	 */
	static double Menu_price, Menu_price_res, Menu_price_gro;
	/**
	 * 0 while the last fetch raised no IOException; parseJSONData sets it to 1 on IOException, and
	 * onPostExecute then shows the alert instead of data.
	 */
	static int IOConnect = 0;
	
	/**
	 * Locale.US forces '.' as decimal separator so Double.valueOf can parse the formatted text;
	 * e.g. 12.3456 formats to "12.35", and 5.0 to "5", which parses back to 5.0.
	 */
	DecimalFormat formatData = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US));
	/**
	 * Shared with the order dialog listener through NotifDetail.dbhelper; closed when the nav back
	 * button is pressed.
	 */
	static DBHelper dbhelper;
	
	/**
	 * Views are static so the static Style method can reach them; each onCreate reassigns them.
	 */
	static RelativeLayout lytBackground;
	static RelativeLayout lytTitlebar;
	static LinearLayout lytFloatFoot1, lytFloatFoot2, lytFloatFoot3;
	static ScrollView sclDetail; 
	static ProgressBar prgLoading;
	static TextView txtTitle, txtText, txtSubText, txtTitleDes, txtDescription, txtPriceText, txtAlert, txtLine, txtLine2;
	static WebView webviews;
	static ImageButton imgNavBack, imgHome, imgShare;
	static ImageView imgPreview;
	static Button btnCall, btnSendEmail, btnAdd, btnCekAdd, btnSavePic, btnSavePic2, btnChat;
	
	static ImageLoader imageLoader;
	  
	/**
	 * Wires the screen: intent data, view binding, styling, background fetch, then one click
	 * handler per control.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
				
		// Entering transition; onPause applies the opposite pair of animations when leaving.
		overridePendingTransition(R.anim.activity_open_translate,R.anim.activity_close_scale);
		
		InfoAPI = Strings.InfoAPI + "?accesskey=" + Strings.AccessKey + "&user_id=" + Strings.UserId;
				
		// Call layout 
		final Intent iGet = getIntent();		
		
		// Falls back to 0 when the extra is missing, which then requests notif_id=0.
		Produk_ID = iGet.getLongExtra("Item_ID", 0);
		Produk_name = iGet.getStringExtra("Item_name");
		// e.g. an Item_ID of 42 gives Notif_ID2 "42" and a URL ending in "&notif_id=42".
		Notif_ID2=String.valueOf(Produk_ID);
		Notif_ID=Produk_ID;
		Notif_Title=Produk_name;
		// Must be set before the task starts, since doInBackground reads this static field.
		NotifyDetailAPI = Strings.NotifyDetailAPI + "?accesskey=" + Strings.AccessKey + "&user_id=" + Strings.UserId + "&notif_id=" + Notif_ID2;
		
		// The layout has to be inflated before any findViewById call below, or those lookups
		// return null.
		setContentView(R.layout.menu_detail);
		lytBackground = (RelativeLayout) findViewById(R.id.lytBackground);
		lytTitlebar = (RelativeLayout) findViewById(R.id.lytTitlebar);

		lytFloatFoot1 = (LinearLayout) findViewById(R.id.lytFloatFoot1);
		lytFloatFoot2 = (LinearLayout) findViewById(R.id.lytFloatFoot2);
		lytFloatFoot3 = (LinearLayout) findViewById(R.id.lytFloatFoot3);
		
		txtTitle = (TextView) findViewById(R.id.txtTitle);
		imgNavBack = (ImageButton) findViewById(R.id.imgNavBack);
		imgHome = (ImageButton) findViewById(R.id.imgHome);
		imgShare = (ImageButton) findViewById(R.id.imgShare);
		imgPreview = (ImageView) findViewById(R.id.imgPreview);
		
		txtText = (TextView) findViewById(R.id.txtText);
		txtSubText = (TextView) findViewById(R.id.txtSubText);
		// txtDescription is bound to the txtTitleDes view; onPostExecute writes the section label
		// DefaultNotif.detail or DefaultNotif.des_dakwah into it.
		txtDescription = (TextView) findViewById(R.id.txtTitleDes);
		txtPriceText = (TextView) findViewById(R.id.txtPriceText);
		txtLine = (TextView) findViewById(R.id.txtLine);
		txtLine2 = (TextView) findViewById(R.id.txtLine2);
		
		btnCall = (Button) findViewById(R.id.btnCall);
		btnSendEmail = (Button) findViewById(R.id.btnSendEmail);
		btnAdd = (Button) findViewById(R.id.btnAdd);
		btnCekAdd = (Button) findViewById(R.id.btnCekAdd);
		btnSavePic = (Button) findViewById(R.id.btnSavePic);
		btnSavePic2 = (Button) findViewById(R.id.btnSavePicDak);
		btnChat = (Button) findViewById(R.id.btnChat);
		
		sclDetail = (ScrollView) findViewById(R.id.sclDetail);
		prgLoading =(ProgressBar) findViewById(R.id.prgLoading);
		txtAlert = (TextView) findViewById(R.id.txtAlert);
		webviews = (WebView) findViewById(R.id.webviews);
		
		// Created before Content, the task and the handlers, all of which use these two objects.
		imageLoader=new ImageLoader(this);
		dbhelper = new DBHelper(this);
		
		// Content sets labels and then calls Style, which reads the static view fields, so it must
		// run after all views are bound.
		Content(); // setting the layout content 
		// Reset because the static flag survives from any earlier instance; a stale 1 would hide
		// freshly fetched data. The task that follows must start after this reset.
		IOConnect = 0;
		
		// Execute the Getting the data stuff using getDataTask() call
		new getDataTask().execute();
    	
        /**
		 * Image Preview initialization, onclick event 
		 */	
		imgPreview.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) {
				Intent i = new Intent(NotifDetail.this, ImageDetail.class);
				
				// Dakwah fields are used only when the fetched dakwah title equals the notified
				// name; otherwise the product image and name are sent, whatever they hold.
				if (Judul_dakwah != null && Judul_dakwah.equals(Notif_Title)){
					i.putExtra("menu_image", Dakwah_img);
					i.putExtra("menu_name", Judul_dakwah);
					i.putExtra("target", "dakwah");
				} else{
					i.putExtra("menu_image", Menu_image);
					i.putExtra("menu_name", Menu_name);
					i.putExtra("target", "produk");
				}
												
				i.putExtra("from", "notif");
				i.putExtra("pro_id", Notif_ID);				
				startActivity(i);
			}
	    		  
    	});   
		
    	/**
		 * navBack initialization, onclick event 
		 */	
		imgNavBack.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) {
				// Releases the database before leaving the screen.
				dbhelper.close();
				finish();
			}
	    		  
    	});    	

    	/**
		 * imgHome initialization, onclick event 
		 */	
		imgHome.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) {
				// Launch intent of this app's own package; CLEAR_TOP returns to that activity and
				// removes activities above it when it is already in the task.
				Intent i = getBaseContext().getPackageManager()
						.getLaunchIntentForPackage(getBaseContext().getPackageName() );
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);				
			}
	    		  
    	});   

    	/**
		 * imgShare initialization, onclick event 
		 */	
		imgShare.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) {
				Intent share = new Intent(Intent.ACTION_SEND);
				// Plain text share; FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET removes the chooser target
				// from this task when the task is reset.
				share.setType("text/plain");
				share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);		           
		           
				share.putExtra(Intent.EXTRA_SUBJECT, "");
				// Add data to the intent, the receiving app will decide what to do with it.					
				if (Judul_dakwah != null && Judul_dakwah.equals(Notif_Title)){ 
					// Dakwah link uses DakwahSharingAPI with only the id; the product link below
					// uses ItemSharingAPI and also carries user_id.
					share.putExtra(Intent.EXTRA_TEXT, DefaultNotif.kata_share_dak+Judul_dakwah+DefaultNotif.kata_share_dak2+DefaultNotif.pointing_domain+Strings.DakwahSharingAPI+"?id="+Notif_ID);					
					startActivity(Intent.createChooser(share, DefaultNotif.judul_share_dak));
				} else {
					share.putExtra(Intent.EXTRA_TEXT, DefaultNotif.kata_share+Menu_name+DefaultNotif.kata_share2+DefaultNotif.pointing_domain+Strings.ItemSharingAPI+"?id="+Notif_ID+"&user_id="+Strings.UserId);					
					startActivity(Intent.createChooser(share, DefaultNotif.judul_share));
				}
		           
			}
	    		  
    	});   
		
		/**
		 * callus initialization, onclick event
		 */		
		btnCall.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// ACTION_CALL dials directly and needs the CALL_PHONE permission; devices without
				// a phone radio get the no_phone toast instead.
				TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
	        	  if(tm.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE){
	        		   String cmd = "tel:"+DefaultNotif.phone; 
	        		   Intent iCall =  new Intent(Intent.ACTION_CALL,Uri.parse(cmd));
	        		   startActivity(iCall);
	        	  }else{
	        		   Toast.makeText(NotifDetail.this, DefaultNotif.no_phone,Toast.LENGTH_SHORT).show();
	        	  }
			}
		});  

		/**
		 * sendemail initialization, onclick event
		 */		
		btnSendEmail.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Addressed to DefaultNotif.email with empty subject and body; text/plain lets any
				// app handling ACTION_SEND take it, started without a chooser.
				String[] TO = { DefaultNotif.email };

				Intent iSend = new Intent(Intent.ACTION_SEND);
				iSend.putExtra(Intent.EXTRA_EMAIL,TO);
				iSend.putExtra(Intent.EXTRA_SUBJECT, "");
	  			iSend.setType("text/plain");
				iSend.putExtra(Intent.EXTRA_TEXT, ""); 
 
				startActivity(iSend);
			}
		});
		
		/**
		 * btnAdd initialization, onclick event 
		 */			
        btnAdd.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// Asks for a quantity and writes the order row through dbhelper.
				inputDialog();
			}        
        });
        
		/**
		 * btnCekAdd initialization, onclick event 
		 */		
        btnCekAdd.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// Opens the order list so the user can check what was added.
				Intent i = new Intent(NotifDetail.this, YourOrder.class);
				startActivity(i);
			}        
        });
		
        /**
		 * btn Save Picture initialization, onclick event 
		 * 
		 */	
		btnSavePic.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) {
				// Saves the product image as "<Menu_name>.jpg" under a folder named
				// DefaultNotif.app_name in external storage.
				Bitmap bitmap = imageLoader.dapatkanBitmap(Strings.AdminPageURL+Menu_image);
				File filepath = Environment.getExternalStorageDirectory();
				File dir = new File(filepath.getAbsolutePath() + "/"+DefaultNotif.app_name+"/");
				// The mkdirs result is not checked; if the folder cannot be made, FileOutputStream
				// throws and the catch below only logs it.
				dir.mkdirs();
				File file = new File(dir, Menu_name + ".jpg");
				// A name that resolves outside the folder, such as "../x", fails the check and the
				// click returns without writing anything.
				if (!isInsideFolder(dir, file)) {
					return;
				}
				
				// Any exception here, including from compress, is only logged; the stream is
				// closed only on the success path and no toast is shown on failure.
				try {
					OutputStream output = new FileOutputStream(file);
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
					output.flush();
					output.close();
					// Asks the media scanner to index the new file so gallery apps list it.
					sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file)));
					Toast.makeText(NotifDetail.this, DefaultNotif.after_down + DefaultNotif.app_name, Toast.LENGTH_SHORT).show();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
	    		  
    	});   

		/**
		 * btn Save Picture initialization, onclick event 
		 * 
		 */	
		btnSavePic2.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) {
				// Same save flow as btnSavePic, but with the dakwah image, named after
				// Judul_dakwah.
				Bitmap bitmap = imageLoader.dapatkanBitmap(Strings.AdminPageURL+Dakwah_img);
				File filepath = Environment.getExternalStorageDirectory();
				File dir = new File(filepath.getAbsolutePath() + "/"+DefaultNotif.app_name+"/");
				dir.mkdirs();
				File file = new File(dir, Judul_dakwah + ".jpg");
				if (!isInsideFolder(dir, file)) {
					return;
				}
				
				try {
					OutputStream output = new FileOutputStream(file);
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
					output.flush();
					output.close();
					sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file)));
					Toast.makeText(NotifDetail.this, DefaultNotif.after_down + DefaultNotif.app_name, Toast.LENGTH_SHORT).show();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
	    		  
    	}); 
		
		/**
		 * btn Chat on line initialization, onclick event
		 */		
		btnChat.setOnClickListener(new OnClickListener() {
	
			@Override
			public void onClick(View v) {
				// Opens DefaultNotif.line_app in whatever app handles ACTION_VIEW for that URI.
				Intent openBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse(DefaultNotif.line_app));
				startActivity(openBrowser);
			}
		});
		
		/**
		 * Price initialization, onclick event
		 */	
		txtPriceText.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) {
								
				// The price dialog does nothing for a dakwah entry from a successful fetch; every
				// other case builds the dialog from the product price strings.
				if (Judul_dakwah != null && Judul_dakwah.equals(Notif_Title) && IOConnect == 0){
					// untuk yang berhubungan dengan dakwah tidak dapat digunakan.
				} else {				
					// ---------------Start the Price detail alert --------------------------------
					TextView title = new TextView(NotifDetail.this);
					title.setText(DefaultNotif.title_det_harga);
					title.setBackgroundColor(Color.parseColor(DefaultNotif.block1));
					title.setPadding(10, 15, 10, 25);
					title.setGravity(Gravity.CENTER);				
					Utils.setTextViewStyle("text", title, DefaultNotif.title_det_harga, 22, DefaultNotif.text2, false, true, false, false, 0, 0, 0, null);
					
					AlertDialog alertDialog = new AlertDialog.Builder(NotifDetail.this).create();					
					alertDialog.setCustomTitle(title);
					
					// "0,00" marks a price that is absent; only the non-zero ones are listed.
					String h1 = Menu_price2;
					String h2 = Menu_price_res2;
					String h3 = Menu_price_gro2;
					
					String l1 = "";
					String l2 = "";
					String l3 = "";
					
					// The ladder picks separators so that a newline follows a shown price only
					// when another shown price comes after it; e.g. h1 "10,00", h2 "0,00", h3
					// "5,00" hits the l1 = "\n" branch, giving two lines.
					if (h1.equals("0,00") && h2.equals("0,00") && h3.equals("0,00")) {
						l1 = "";
						l2 = "";
						l3 = "";						
					} else if (h1.equals("0,00") && h2.equals("0,00") && !"0,00".equals(h3)){
						l1 = "";
						l2 = "";
						l3 = "";	
					} else if (h1.equals("0,00") && !"0,00".equals(h2) && !"0,00".equals(h3)) {
						l1 = "";
						l2 = "\n";
						l3 = "";
					} else if (h1.equals("0,00") && !"0,00".equals(h2) && h3.equals("0,00")) {
						l1 = "";
						l2 = "";
						l3 = "";						
					} else if (!"0,00".equals(h1) && !"0,00".equals(h2) && h3.equals("0,00")) {
						l1 = "\n";
						l2 = "";
						l3 = "";						
					} else if (!"0,00".equals(h1) && !"0,00".equals(h2) && !"0,00".equals(h3)) {
						l1 = "\n";
						l2 = "\n";
						l3 = "";															
					} else if (!"0,00".equals(h1) && h2.equals("0,00") && !"0,00".equals(h3)) {
						l1 = "\n";
						l2 = "";
						l3 = "";											
					} else if (!"0,00".equals(Menu_price2) && Menu_price_res2.equals("0,00") && Menu_price_gro2.equals("0,00")) {
						l1 = "";
						l2 = "";
						l3 = "";						
					}
					
					String Harga1 = "";
					String Harga2 = "";
					String Harga3 = "";
					
					// Each non-zero price becomes currency + amount + space + its label +
					// separator; zero prices add nothing, so with all three at "0,00" the message
					// is empty.
					if (Menu_price2.equals("0,00"))
						Harga1 = "";
					else
						Harga1 = DefaultNotif.mata_uang+Menu_price2+" "+DefaultNotif.ket_harga1+l1; 
					
					if (Menu_price_res2.equals("0,00"))
						Harga2 = "";
					else
						Harga2 = DefaultNotif.mata_uang+Menu_price_res2+" "+DefaultNotif.ket_harga2+l2;
						
					if (Menu_price_gro2.equals("0,00"))
						Harga3 = "";
					else
						Harga3 = DefaultNotif.mata_uang+Menu_price_gro2+" "+DefaultNotif.ket_harga3+l3;
					
					// Message is set before show; the dialog's message TextView exists only after
					// show, which is why the lookup below comes later.
					alertDialog.setMessage(Harga1+Harga2+Harga3);					
					// The "Tutup" handler only returns; the dialog dismisses itself after any
					// button press.
					alertDialog.setButton("Tutup", new DialogInterface.OnClickListener() {
					    public void onClick(DialogInterface dialog, int which) {	 
					    	return;
					   }});
					alertDialog.setIcon(R.drawable.ic_launcher);
					alertDialog.show();
					
					// Looked up after show() so the view has been created; it is then centred and
					// restyled with the same price text.
					TextView messageText = (TextView)alertDialog.findViewById(android.R.id.message);
					messageText.setGravity(Gravity.CENTER);
					messageText.setPadding(10, 40, 10, 15);
					Utils.setTextViewStyle("text", messageText, (Harga1+Harga2+Harga3), 20, DefaultNotif.text15, false, true, false, false, 0, 0, 0, null);
				} 
			}
	    		  
    	}); 
	}

	/**
	 * Calling the default background and head for this page
	 * 
	 */
	public static void defaultBackHead(String back1, String back2, String StyleId, String warna1, String warna2, RelativeLayout background, RelativeLayout titlebar){
		
		// Initialize the Background
		if (DefaultNotif.StyleId.equals("1")) { 
			// Styles 1 to 5 all make the same defaultHeader2 call; the test reads
			// DefaultNotif.StyleId directly, and any other id leaves background and title bar
			// unstyled.
			Utils.defaultHeader2(back1, back2, background, titlebar, R.drawable.app_background, Color.parseColor(warna1), R.drawable.titlebar_background, Color.parseColor(warna2));
		} else if (DefaultNotif.StyleId.equals("2")) {
			Utils.defaultHeader2(back1, back2, background, titlebar, R.drawable.app_background, Color.parseColor(warna1), R.drawable.titlebar_background, Color.parseColor(warna2));
		} else if (DefaultNotif.StyleId.equals("3")) {
			Utils.defaultHeader2(back1, back2, background, titlebar, R.drawable.app_background, Color.parseColor(warna1), R.drawable.titlebar_background, Color.parseColor(warna2));
		} else if (DefaultNotif.StyleId.equals("4")) {
			Utils.defaultHeader2(back1, back2, background, titlebar, R.drawable.app_background, Color.parseColor(warna1), R.drawable.titlebar_background, Color.parseColor(warna2));
		} else if (DefaultNotif.StyleId.equals("5")) {
			Utils.defaultHeader2(back1, back2, background, titlebar, R.drawable.app_background, Color.parseColor(warna1), R.drawable.titlebar_background, Color.parseColor(warna2));
		}
	}
	
	/**
	 * Custom Style for this page
	 */
	public static void Style(Activity thisclass){
		
		// Background Head
		defaultBackHead(DefaultNotif.BackgroundId1, DefaultNotif.BackgroundId2, DefaultNotif.StyleId, DefaultNotif.background1, DefaultNotif.titlebar1, lytBackground, lytTitlebar);				

		// BUTTON
		Utils.defaultImageButtonBackground(DefaultNotif.BackgroundId2, imgNavBack, Strings.buttontopstyle1, DefaultNotif.button1, DefaultNotif.button2, 0,0,0,0,0,0,0,0);
		// Nav back and share use the top-bar button style; imgHome is not styled here.
		Utils.defaultImageButtonBackground(DefaultNotif.BackgroundId2, imgShare, Strings.buttontopstyle1, DefaultNotif.button1, DefaultNotif.button2, 0,0,0,0,0,0,0,0);
		Utils.defaultButtonBackground(DefaultNotif.BackgroundId4, btnCall, Strings.buttonstyle1, DefaultNotif.button3, DefaultNotif.button4, 15,15,15,15,15,15,15,15);
		Utils.defaultButtonBackground(DefaultNotif.BackgroundId4, btnSendEmail, Strings.buttonstyle1, DefaultNotif.button3, DefaultNotif.button4, 15,15,15,15,15,15,15,15);
		Utils.defaultButtonBackground(DefaultNotif.BackgroundId4, btnAdd, Strings.buttonstyle1, DefaultNotif.button3, DefaultNotif.button4, 15,15,15,15,15,15,15,15);
		Utils.defaultButtonBackground(DefaultNotif.BackgroundId4, btnCekAdd, Strings.buttonstyle1, DefaultNotif.button3, DefaultNotif.button4, 15,15,15,15,15,15,15,15);
		
		// btnChat alone uses buttonstyle2 and the button5/button6 colours; the other buttons share
		// buttonstyle1.
		Utils.defaultButtonBackground(DefaultNotif.BackgroundId4, btnChat, Strings.buttonstyle2, DefaultNotif.button5, DefaultNotif.button6, 15,15,15,15,15,15,15,15);
		Utils.defaultButtonBackground(DefaultNotif.BackgroundId4, btnSavePic, Strings.buttonstyle1, DefaultNotif.button3, DefaultNotif.button4, 15,15,15,15,15,15,15,15);
		Utils.defaultButtonBackground(DefaultNotif.BackgroundId4, btnSavePic2, Strings.buttonstyle1, DefaultNotif.button3, DefaultNotif.button4, 15,15,15,15,15,15,15,15);
		
		if (DefaultNotif.StyleId.equals("1")) { 
			
		} else if (DefaultNotif.StyleId.equals("2")) {
			
		} else if (DefaultNotif.StyleId.equals("3")) {
			
		} else if (DefaultNotif.StyleId.equals("4")) {
			
		} else if (DefaultNotif.StyleId.equals("5")) {
			
		}
	}
	
	// Set the text on this page
	public void Content(){
		// Title text is DefaultNotif.history_dakwah, styled with shadow1; the label calls below
		// fill each button before Style applies backgrounds.
		Utils.setTextViewStyle("text", txtTitle, DefaultNotif.history_dakwah, 18, DefaultNotif.text1, false, true, false, true, 1.0f, 1.0f, 1.0f, DefaultNotif.shadow1);
		Utils.setTextViewStyle("text", txtAlert, DefaultNotif.alert, 14, DefaultNotif.text3, false, false, false, false, 0, 0, 0, "");
			// Both divider lines take the same line1 colour.
			txtLine.setBackgroundColor(Color.parseColor(DefaultNotif.line1));
			txtLine2.setBackgroundColor(Color.parseColor(DefaultNotif.line1));
		Utils.setTextViewStyle("text", btnCall, DefaultNotif.callus, 14, DefaultNotif.text13, false, true, false, false, 0, 0, 0, "");
		Utils.setTextViewStyle("text", btnSendEmail, DefaultNotif.emailus, 14, DefaultNotif.text13, false, true, false, false, 0, 0, 0, "");
		Utils.setTextViewStyle("text", btnAdd, DefaultNotif.add, 14, DefaultNotif.text13, false, true, false, false, 0, 0, 0, "");
		Utils.setTextViewStyle("text", btnCekAdd, DefaultNotif.Cekadd, 14, DefaultNotif.text13, false, true, false, false, 0, 0, 0, "");
		Utils.setTextViewStyle("text", btnSavePic, DefaultNotif.savePic_btn, 14, DefaultNotif.text13, false, true, false, false, 0, 0, 0, "");
		Utils.setTextViewStyle("text", btnSavePic2, DefaultNotif.savePic_btn, 14, DefaultNotif.text13, false, true, false, false, 0, 0, 0, "");
		// Last label; Content then calls Style, so all view fields must already be bound when
		// onCreate calls it.
		Utils.setTextViewStyle("text", btnChat, DefaultNotif.chat_btn, 14, DefaultNotif.text14, false, true, false, false, 0, 0, 0, "");
		
		// Load Default Style for this page
		Style(NotifDetail.this); 
	}
	
	
	/**
	 * Alert/dialog input number for adding to the orders
	 * 
	 */
	void inputDialog() {
		// --- Open Database ----------------
		try {
			// A failed open rethrows the SQLException unchanged, so no dialog is shown.
			dbhelper.openDataBase();
		} catch (SQLException sqle) {
			throw sqle;
		}			
		
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle(DefaultNotif.order);
		alert.setMessage(DefaultNotif.number_order);
		// Not cancelable, so it closes only through Add or Cancel.
		alert.setCancelable(false); 
		
		final EditText edtQuantity = new EditText(this); 
		Utils.SetFocusEditext(edtQuantity, "show", this);
		// Digit-only input; a value above Integer.MAX_VALUE still makes parseInt throw
		// NumberFormatException, which this listener does not catch.
		edtQuantity.setInputType(InputType.TYPE_CLASS_NUMBER);
		alert.setView(edtQuantity);
		
		
		alert.setPositiveButton("Add", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				String temp = edtQuantity.getText().toString();

				// Empty input cancels the dialog without touching the database.
				if(!temp.equalsIgnoreCase("")){
					int quantity = Integer.parseInt(temp);

					// An existing row for this product gets the new quantity and a total of
					// Menu_price × quantity; e.g. price 12.5 and quantity 3 give 37.5.
					if(NotifDetail.dbhelper.isDataExist(Produk_ID)){
						NotifDetail.dbhelper.updateData(
								Produk_ID,
								quantity,
								(Menu_price*quantity));
					}else{
						// No row yet, so a new one is added with the product name, quantity and
						// the same total.
						NotifDetail.dbhelper.addData(
								Produk_ID,
								Menu_name,
								quantity,
								(quantity*Menu_price));
					} 
				} else {
					dialog.cancel();
				}
			}
		});
		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// Canceled.
				dialog.cancel();
			}
		});
		alert.show();
	}
	
	/**
	 * getDataTask class for fetching JSON, loading and removing data
	 * 
	 */
	public class getDataTask extends AsyncTask<Void, Void, Void>{
		
		/**
		 * Runs on the creating thread, the UI thread in onCreate, so it may touch views: shows the
		 * spinner and hides any earlier alert.
		 */
		getDataTask(){
			if(!prgLoading.isShown()){
				prgLoading.setVisibility(View.VISIBLE);
				txtAlert.setVisibility(View.GONE);
			}
		}
		
		@Override
		protected Void doInBackground(Void... params) {
			// Runs off the UI thread and only writes static fields; onPostExecute reads them after
			// this returns.
			parseJSONData();
			return null;
	      }
		
		@Override
		protected void onPostExecute(Void result){
			// Runs on the UI thread once the fetch finished, whether it succeeded or not.
			prgLoading.setVisibility(View.GONE);	
			
			// Product is tested first; if both the product name and the dakwah title equal the
			// notified name, the product layout wins.
			if (Menu_name != null && Menu_name.equals(Notif_Title) && IOConnect == 0){
				// Data yang pertama
				sclDetail.setVisibility(View.VISIBLE);
				
				// LayoutId "1" shows footers 2 and 3 with the order check button; "2" shows
				// footers 1 and 3 with the dakwah save button; other ids keep the layout's own
				// visibility.
				if (DefaultNotif.LayoutId.equals("1")){
					// Layout Style 1 is using
					lytFloatFoot1.setVisibility(View.GONE);
					lytFloatFoot2.setVisibility(View.VISIBLE);
					lytFloatFoot3.setVisibility(View.VISIBLE);	
					btnSavePic2.setVisibility(View.GONE);
					btnCekAdd.setVisibility(View.VISIBLE);
					
				} else if (DefaultNotif.LayoutId.equals("2")){
					// Layout Style 2 is using
					lytFloatFoot1.setVisibility(View.VISIBLE);
					lytFloatFoot2.setVisibility(View.GONE);
					lytFloatFoot3.setVisibility(View.VISIBLE);
					btnCekAdd.setVisibility(View.GONE);
					btnSavePic2.setVisibility(View.VISIBLE);
				}
								
				// Image paths from the server are relative and are prefixed with AdminPageURL.
				imageLoader.DisplayImage(Strings.AdminPageURL+Menu_image,NotifDetail.this, imgPreview); // pembatas			
				
				Utils.setTextViewStyle("text", txtText, Menu_name, 18, DefaultNotif.text16, false, true, false, false, 0, 0, 0, "");
				Utils.setTextViewStyle("text", txtSubText, "Status : "+Menu_serve, 15, DefaultNotif.text17, false, true, false, false, 0, 0, 0, "");
				Utils.setTextViewStyle("text", txtDescription, DefaultNotif.detail, 18, DefaultNotif.text4, false, true, false, false, 0, 0, 0, "");
				// PriceShowing picks which of the three *3 price strings is shown; any other value
				// leaves txtPriceText as Content left it.
				if (Strings.PriceShowing.equals("1"))
				{
					Utils.setTextViewStyle("text", txtPriceText, DefaultNotif.mata_uang+Menu_price3, 21, DefaultNotif.text15, false, true, false, false, 0, 0, 0, "");
				} else if (Strings.PriceShowing.equals("2")){
					Utils.setTextViewStyle("text", txtPriceText, DefaultNotif.mata_uang+Menu_price_res3, 21, DefaultNotif.text15, false, true, false, false, 0, 0, 0, "");
				} else if (Strings.PriceShowing.equals("3")){
					Utils.setTextViewStyle("text", txtPriceText, DefaultNotif.mata_uang+Menu_price_gro3, 21, DefaultNotif.text15, false, true, false, false, 0, 0, 0, "");
				}
				
				// Change the Weight of the sub text
				LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) txtSubText.getLayoutParams();
				// Product entries give the sub text 0.6 and the price 0.4 of the row; the dakwah
				// branch swaps these weights.
				lp2.weight=0.6f;
				txtSubText.refreshDrawableState();
				
				// Change the Weight of the Price Text
				LinearLayout.LayoutParams lp3 = (LinearLayout.LayoutParams) txtPriceText.getLayoutParams();
				lp3.weight=0.4f;
				txtPriceText.refreshDrawableState();
				
				// Web View content
				webviews.setBackgroundColor(Color.TRANSPARENT); 
				// Description is server HTML loaded straight into the web view, with no caching
				// and JavaScript enabled.
				webviews.loadData(Menu_description, "text/html; charset=utf-8", "utf-8");
				webviews.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
				webviews.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);	
				webviews.getSettings().setJavaScriptEnabled(true);
				
			} else if (Judul_dakwah != null && Judul_dakwah.equals(Notif_Title) && IOConnect == 0){
				// Data yang kedua, berhubungan dgn dakwah
				sclDetail.setVisibility(View.VISIBLE);
				lytFloatFoot1.setVisibility(View.GONE);
				lytFloatFoot2.setVisibility(View.GONE);
				lytFloatFoot3.setVisibility(View.VISIBLE);
				btnCekAdd.setVisibility(View.GONE);
				btnSavePic2.setVisibility(View.VISIBLE);
				
				imageLoader.DisplayImage(Strings.AdminPageURL+Dakwah_img,NotifDetail.this, imgPreview); // pembatas			
				
				Utils.setTextViewStyle("text", txtText, Judul_dakwah, 18, DefaultNotif.text16, false, true, false, false, 0, 0, 0, "");
				Utils.setTextViewStyle("text", txtSubText, "Author : "+Dakwah_author, 14, DefaultNotif.text17, false, true, false, false, 0, 0, 0, "");
				Utils.setTextViewStyle("text", txtPriceText, Dakwah_category, 18, DefaultNotif.text15, false, true, false, false, 0, 0, 0, "");
				Utils.setTextViewStyle("text", txtDescription, DefaultNotif.des_dakwah, 18, DefaultNotif.text4, false, true, false, false, 0, 0, 0, "");
				
				// Change the Weight of the sub text
				LinearLayout.LayoutParams lp3 = (LinearLayout.LayoutParams) txtSubText.getLayoutParams();
				lp3.weight=0.4f;
				txtSubText.refreshDrawableState();
				
				// Change the Weight of the Price Text
				LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) txtPriceText.getLayoutParams();
				lp2.weight=0.6f;
				txtPriceText.refreshDrawableState();
				
				// Web View content
				webviews.setBackgroundColor(Color.TRANSPARENT); 
				// Same web view setup as the product branch, fed with the dakwah description HTML.
				webviews.loadData(Dakwah_des, "text/html; charset=utf-8", "utf-8");
				webviews.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
				webviews.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);	
				webviews.getSettings().setJavaScriptEnabled(true);
			} else {
				// Show alert
				txtAlert.setVisibility(View.VISIBLE);
			}
		 }
	 }
	
	/**
	 * Fetches NotifyDetailAPI, joins the body into one string, parses it and copies the last
	 * element's fields into the static fields.
	 */
	public void parseJSONData(){


			// Fetching the JSON data using JSON class (JSONArray, JSONObject, HttpUriRequest, etc)
			try{
				// Fetching and preparing basic data
				HttpClient client = new DefaultHttpClient();
				// 15000 ms limits for connecting and for each read; a timeout arrives as an
				// IOException subclass and so sets IOConnect to 1.
				HttpConnectionParams.setConnectionTimeout(client.getParams(), 15000); // Timeout Limit
				HttpConnectionParams.setSoTimeout(client.getParams(), 15000); // Timeout Limit
				HttpUriRequest request = new HttpGet(NotifyDetailAPI);
				HttpResponse response = client.execute(request);  
	
	
				// Fetching the JSON data
				InputStream atomInputStream = response.getEntity().getContent();
				BufferedReader in = new BufferedReader(new InputStreamReader(atomInputStream));
				String line = "";
				String jsonText = "";
	
	
				// Lines are joined without their line breaks; JSON treats them as whitespace, so
				// parsing is unaffected.
				while ((line = in.readLine()) != null) {
					jsonText += line;
				}
				in.close();
	
	
				// Convert JSON String into JSONObject/ JSONArray
				JSONObject json = new JSONObject(jsonText);
				// Expects {"data":[{"Menu_detail":{...}}, ...]}; an empty array stores nothing and
				// leaves earlier values in place.
				JSONArray data = json.getJSONArray("data");
	
	
				// Retrieving JSON data and save it
				for (int i = 0; i < data.length(); i++){
					JSONObject feedEach = data.getJSONObject(i);
					// Each element overwrites the same fields, so the last element wins. A missing
					// key throws JSONException, leaving fields read earlier updated and later ones
					// unchanged.
					JSONObject items = feedEach.getJSONObject("Menu_detail");
					Menu_price2 = items.getString("Price2");
					Menu_price_res2 = items.getString("Price_res2");
					Menu_price_gro2 = items.getString("Price_gro2");
					
					Menu_price3 = items.getString("Price3");
					Menu_price_res3 = items.getString("Price_res3");
					Menu_price_gro3 = items.getString("Price_gro3");
					
					Menu_name = items.getString("Menu_name");
					
					Judul_dakwah = items.getString("Judul_dakwah");
					Dakwah_category = items.getString("Category_name");
					Dakwah_ctime = items.getString("Created_time");
					Dakwah_des = items.getString("Description_dakwah");
					Dakwah_author = items.getString("Author");
					Dakwah_img = items.getString("Dakwah_image");
					
					Menu_image = items.getString("Menu_image");
					// Each price is rounded through formatData and parsed back; e.g. 7.456 becomes
					// "7.46" and then 7.46.
					Menu_price = Double.valueOf(formatData.format(items.getDouble("Price")));
					Menu_price_res = Double.valueOf(formatData.format(items.getDouble("Price_res")));
					Menu_price_gro = Double.valueOf(formatData.format(items.getDouble("Price_gro")));
					
					Menu_serve = items.getString("Serve_for");
					Menu_description = items.getString("Description");
				}

			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				IOConnect=1;
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
	}
	
	/**
	 * Canonical paths resolve ".." and symbolic links; the trailing separator stops a sibling such
	 * as "/x/AppX/a.jpg" from matching base "/x/App/". Any IOException returns false, so the save
	 * is skipped.
	 */
	private static boolean isInsideFolder(File dir, File file) {
		try {
			String base = dir.getCanonicalPath() + File.separator;
			return file.getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			return false;
		}
	}
	
	@Override
	 public void onBackPressed() {
		 // super finishes this activity; DefaultActivity is then started and finish is called
		 // again.
		 super.onBackPressed();				              
		 Intent i = new Intent(NotifDetail.this, DefaultActivity.class);
		 startActivity(i);	
		 finish();
	 }
	
	// When the screen is rotated triggered the orientation
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	    // Called only for configuration changes the manifest declares as handled; otherwise
	    // Android recreates the activity and onCreate fetches again.
	    super.onConfigurationChanged(newConfig);
	}
	
	@Override
    protected void onPause() {
        super.onPause();
        // Leaving transition, the opposite pair of the one set in onCreate.
        overridePendingTransition(R.anim.activity_open_scale,R.anim.activity_close_translate); //set transaction animation
    }

	  
}
