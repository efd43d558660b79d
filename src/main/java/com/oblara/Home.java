/*
 * Runs the home screen: onCreate binds the views into static fields, builds request URLs from
 * Strings constants and saved preferences, opens the local database and starts a getInfo task. On
 * a worker thread, getInfo fetches the user session record and the home menu over HTTP into static
 * fields and parallel lists. Back on the UI thread it builds a GlobalListAdapter and calls
 * Content, which runs Style to lay out the screen by DefaultActivity.StyleId and then fills the
 * title and marquee texts. Style is static and reads the shared static views and mma, so it relies
 * on onCreate having bound the views and on getInfo having set the adapter first.
 */
package com.oblara;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.SQLException;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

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

@SuppressLint({"NewApi", "SetJavaScriptEnabled"})
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class Home extends Activity {	
	protected static final String[] String = null;
	// Four parallel lists with one entry per menu item at the same index. parseJSONDataMenu fills
	// them, clearData empties them, and the adapter and the click handlers read them. Being
	// static, they outlive a single Home instance.
	static ArrayList<Long> id_menu = new ArrayList<Long>();
	static ArrayList<String> val_menu = new ArrayList<String>();
	static ArrayList<String> name_menu = new ArrayList<String>();
	static ArrayList<String> des_menu = new ArrayList<String>();
	
	// Views are kept in static fields so that the static Style method can reach them; each
	// onCreate replaces them with the views of the newest instance.
	static RelativeLayout lytBackground, tv2, lytSplash, lytTitlebar, lytCopyRight;		
	static ImageView imgHome;
	static ImageButton imgSetting;
	static ListView listMainMenu;
	static GridView listMainMenu2;
	static LinearLayout boxfeatImage, boxfeatImage2;
	static WebView imgCover, featImage, featImage2;
	static ScrollView sclDetail;
	static TextView txtTitle, txtCaption, txtCopyright, txtUserSes;
	static DBHelper dbhelper;
	// Set to 1 when either fetch throws an IOException, and nothing in this class resets it. Once
	// it is 1, Content skips its text setup for this instance.
	int IOConnect = 0;
	// Full request URLs built once in onCreate; they are static so that Style can hand CoverAPI
	// and AdsAPI to coverSummoner.
	static String CoverAPI, AdsAPI, StringAPI, InfoAPI, UserSesAPI, MenuHomeAPI;
	// Session fields set by parseJSONDataUserSes and shown in the txtUserSes dialog; they stay
	// null until a fetch succeeds, and string concatenation then prints them as "null".
	static String id_user, nama_user, username_user, password_user, ListPara;
	// Created in getInfo.onPostExecute just before Content runs; Style attaches it to whichever of
	// the list or the grid the style shows.
	static GlobalListAdapter mma;
	static Context applicationContext;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);
		
		//Initial
		lytBackground = (RelativeLayout) findViewById(R.id.lytBackground);
		lytSplash = (RelativeLayout) findViewById(R.id.Splash);
		lytTitlebar = (RelativeLayout) findViewById(R.id.lytTitlebar);	
		lytCopyRight = (RelativeLayout) findViewById(R.id.lytCopyRight);		
		imgHome = (ImageView) findViewById(R.id.imgHome);
		sclDetail = (ScrollView) findViewById(R.id.sclDetail);
		txtTitle = (TextView) findViewById(R.id.txtTitle);
		imgSetting = (ImageButton) findViewById(R.id.imgSetting);		        
		listMainMenu = (ListView)findViewById(R.id.listMainMenu);
		listMainMenu2 = (GridView)findViewById(R.id.listMainMenu2);
		imgCover = (WebView) findViewById(R.id.imgCover);
		boxfeatImage = (LinearLayout) findViewById(R.id.boxfeatImage);
		featImage = (WebView) findViewById(R.id.featImage);
		boxfeatImage2 = (LinearLayout) findViewById(R.id.boxfeatImage2);
		featImage2 = (WebView) findViewById(R.id.featImage2);
		txtUserSes = (TextView) findViewById(R.id.txtUserSes);
		txtCaption = (TextView) findViewById(R.id.txtCaption);
			
		txtCopyright = (TextView) findViewById(R.id.txtCopyright);
		
		//Variable		
		SharedPreferences pref = getSharedPreferences("UserDetails", Context.MODE_PRIVATE);
		// The saved name is URI-encoded because it goes into UserSesAPI as a query value; it is
		// empty when no name has been saved.
		String nama = Uri.encode(pref.getString("namaId", ""));
		
		// Each URL appends accesskey and user_id query parameters built from Strings values, which
		// are not encoded here; the cover and ads URLs also add activity=home.
		CoverAPI = Strings.CoverAPI+"?accesskey="+Strings.AccessKey+"&user_id="+Strings.ProfileId+"&activity=home";
		AdsAPI = Strings.AdsAPI+"?accesskey="+Strings.AccessKey+"&user_id="+Strings.ProfileId+"&activity=home";
		InfoAPI = Strings.InfoAPI+"?accesskey="+Strings.AccessKey+"&user_id="+Strings.ProfileId;
		StringAPI = Strings.StringAPI+"?accesskey="+Strings.AccessKey+"&user_id="+Strings.ProfileId;
		// The session request identifies the user by the saved name and regId, both encoded,
		// instead of by ProfileId.
		UserSesAPI = Strings.UserSesAPI+"?accesskey="+Strings.AccessKey+"&name="+nama+"&reg_id="+Uri.encode(pref.getString("regId", ""));
		MenuHomeAPI	= Strings.MenuHomeAPI+"?accesskey="+Strings.AccessKey+"&user_id="+Strings.ProfileId;
		
		Utils.JikaError(Home.this, DefaultActivity.class);
		
		// The task can start before the database is opened because its background work touches
		// only the network and the static lists. Its onPostExecute is queued on the main thread,
		// so it runs only after onCreate returns and all views above are bound.
		new getInfo().execute();
	
		dbhelper = new DBHelper(this);	
		
		// With no network this only shows a toast; the task still runs, and its IOException sets
		// IOConnect.
		if (!Utils.isNetworkAvailable(this)) {
			//Internet Tidak Aktif
			Toast.makeText(this, DefaultActivity.no_internet, Toast.LENGTH_SHORT).show();
		}
		
		// createDataBase must run before openDataBase; an IOException here becomes an Error that
		// aborts onCreate.
		try {
 	 	    dbhelper.createDataBase();
 		} catch (IOException ioe) {
 			throw new Error("Unable to create database");
 		}
		
 		try {
 			dbhelper.openDataBase();
 		} catch(SQLException sqle){
		    throw sqle;
	    }
		
		// The list and the grid share the same handler because Style shows only one of them. The
		// position indexes val_menu and name_menu, which line up with the adapter rows because all
		// four lists are filled together.
		listMainMenu.setOnItemClickListener(new AdapterView.OnItemClickListener(){			
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				Utils.GlobalListIntent(Home.this, val_menu, name_menu, position, "home");
			}		
		});
		
		listMainMenu2.setOnItemClickListener(new AdapterView.OnItemClickListener(){			
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				Utils.GlobalListIntent(Home.this, val_menu, name_menu, position, "home");
			}		
		});

		imgSetting.setOnClickListener(new View.OnClickListener() {	        
			public void onClick(View v) {
				Intent iSetting=new Intent(Home.this,Setting.class);
	            startActivity(iSetting);   
			}
		});
		
		txtUserSes.setOnClickListener(new View.OnClickListener() { 
			// Builds a dialog whose custom title is styled from DefaultActivity colors and whose
			// message lists the session fields fetched by parseJSONDataUserSes.
			public void onClick(View arg0) {
				TextView title = new TextView(Home.this);
			    title.setText(DefaultActivity.akun_session);
		        title.setBackgroundColor(Color.parseColor(DefaultActivity.block1));
		        title.setPadding(10, 15, 10, 25);
		        title.setGravity(Gravity.CENTER);
		        Utils.setTextViewStyle("text",title,DefaultActivity.akun_session,22,DefaultActivity.text2,false,true,false,false,0,0,0,null);
		        
		        AlertDialog alertDialog = new AlertDialog.Builder(Home.this).create();

		        alertDialog.setCustomTitle(title);
		        alertDialog.setMessage("Nama = "+nama_user+"\nUsername = "+username_user+"\nPassword = "+password_user);
		        // The listener is empty; an AlertDialog button click dismisses the dialog anyway,
		        // so the button only closes it.
		        alertDialog.setButton("Tutup", new DialogInterface.OnClickListener() {

		            public void onClick(DialogInterface dialog, int which) {
		            }
		        });

		        alertDialog.show();
		        
		        // The message TextView is looked up only after show(), when the dialog has built
		        // its views, so it can be centred and turned white.
		        TextView messageText = (TextView)alertDialog.findViewById(android.R.id.message);
		        messageText.setGravity(Gravity.CENTER);
		        messageText.setTextColor(Color.WHITE);
		    }
		});
		
	}
	
	// Applies the same background header and settings-button background for every style, then
	// picks the menu layout from StyleId: 1 plain list, 2 list with spacing and side padding, 3
	// two-column grid, 4 and 5 an ads banner box with a three-column grid. A StyleId outside 1–5
	// attaches no adapter at all. Color.parseColor throws IllegalArgumentException on a malformed
	// colour string.
	public static void Style(Activity thisclass){
		// When BackgroundId2 is "2", imgHome is re-laid out centred vertically.
		if(DefaultActivity.BackgroundId2.equals("2")){
			Utils.setLayOfView("relative", imgHome, "center_vertical", imgHome);
		}	
				
		Utils.coverSummoner("clicked",imgCover,CoverAPI,thisclass);
				
	// These are separate ifs rather than else-ifs, but StyleId can equal only one value, so at
	// most one block runs.
	if(DefaultActivity.StyleId.equals("1")){	
			Utils.defaultHeader(DefaultActivity.BackgroundId1,DefaultActivity.BackgroundId2,lytBackground,lytTitlebar,
    				R.drawable.app_background,Color.parseColor(DefaultActivity.background1),R.drawable.titlebar_background,Color.parseColor(DefaultActivity.titlebar1));	
			Utils.defaultImageButtonBackground(DefaultActivity.BackgroundId2,imgSetting,Strings.buttontopstyle1,DefaultActivity.button1,DefaultActivity.button2,0,0,0,0,0,0,0,0);			
		
			listMainMenu2.setVisibility(View.GONE);
			listMainMenu.setVisibility(View.VISIBLE);
			
			listMainMenu.setAdapter(mma);	
	}
		
    if(DefaultActivity.StyleId.equals("2")){	
			Utils.defaultHeader(DefaultActivity.BackgroundId1,DefaultActivity.BackgroundId2,lytBackground,lytTitlebar,
    				R.drawable.app_background,Color.parseColor(DefaultActivity.background1),R.drawable.titlebar_background,Color.parseColor(DefaultActivity.titlebar1));	
			Utils.defaultImageButtonBackground(DefaultActivity.BackgroundId2,imgSetting,Strings.buttontopstyle1,DefaultActivity.button1,DefaultActivity.button2,0,0,0,0,0,0,0,0);			
		
			listMainMenu2.setVisibility(View.GONE);
			listMainMenu.setVisibility(View.VISIBLE);
			listMainMenu.setAdapter(mma);
			listMainMenu.setDividerHeight(Utils.pxToDp(5));
			listMainMenu.setPadding(Utils.pxToDp(5), 0, Utils.pxToDp(5), 0);
    }		
    
    if(DefaultActivity.StyleId.equals("3")){	
			Utils.defaultHeader(DefaultActivity.BackgroundId1,DefaultActivity.BackgroundId2,lytBackground,lytTitlebar,
    				R.drawable.app_background,Color.parseColor(DefaultActivity.background1),R.drawable.titlebar_background,Color.parseColor(DefaultActivity.titlebar1));	
			Utils.defaultImageButtonBackground(DefaultActivity.BackgroundId2,imgSetting,Strings.buttontopstyle1,DefaultActivity.button1,DefaultActivity.button2,0,0,0,0,0,0,0,0);			
		
			listMainMenu.setVisibility(View.GONE);
			listMainMenu2.setVisibility(View.VISIBLE);		
			listMainMenu2.setPadding(Utils.pxToDp(5), 0, Utils.pxToDp(5), 0);
			listMainMenu2.setNumColumns(2);
			listMainMenu2.setVerticalSpacing(Utils.pxToDp(5));
			listMainMenu2.setHorizontalSpacing(Utils.pxToDp(5));
			listMainMenu2.setAdapter(mma);
    }
    
    if(DefaultActivity.StyleId.equals("4")){	
		Utils.defaultHeader(DefaultActivity.BackgroundId1,DefaultActivity.BackgroundId2,lytBackground,lytTitlebar,
				R.drawable.app_background,Color.parseColor(DefaultActivity.background1),R.drawable.titlebar_background,Color.parseColor(DefaultActivity.titlebar1));	
		Utils.defaultImageButtonBackground(DefaultActivity.BackgroundId2,imgSetting,Strings.buttontopstyle1,DefaultActivity.button1,DefaultActivity.button2,0,0,0,0,0,0,0,0);			
	
		// Styles 4 and 5 hide the list and use the grid. Style 4 uses boxfeatImage/featImage, and
		// style 5 uses the second pair, both loaded from AdsAPI.
		listMainMenu.setVisibility(View.GONE);
		boxfeatImage.setVisibility(View.VISIBLE);
		featImage.setVisibility(View.VISIBLE);
	
		boxfeatImage.setPadding(Utils.pxToDp(4),Utils.pxToDp(4),Utils.pxToDp(4),Utils.pxToDp(4));
		boxfeatImage.setBackgroundColor(Color.parseColor(DefaultActivity.block1));
		Utils.coverSummoner("clicked",featImage,AdsAPI,thisclass);
		Utils.setMarginView("linear",featImage,Utils.pxToDp(4),Utils.pxToDp(4),Utils.pxToDp(4),Utils.pxToDp(4));
		
		listMainMenu2.setVisibility(View.VISIBLE);
		listMainMenu2.setBackgroundColor(Color.parseColor(DefaultActivity.block1));
		// Style 4 gives the grid a top margin, while style 5 gives it a bottom margin instead; the
		// rest of the two blocks is identical apart from the banner views they use.
		Utils.setMarginView("linear",listMainMenu2,0,Utils.pxToDp(4),0,0);
		listMainMenu2.setPadding(Utils.pxToDp(4), Utils.pxToDp(4), Utils.pxToDp(4), Utils.pxToDp(4));
		listMainMenu2.setNumColumns(3);
		listMainMenu2.setVerticalSpacing(Utils.pxToDp(4));
		listMainMenu2.setHorizontalSpacing(Utils.pxToDp(4));
		listMainMenu2.setAdapter(mma);
	}
    
    if(DefaultActivity.StyleId.equals("5")){	
		Utils.defaultHeader(DefaultActivity.BackgroundId1,DefaultActivity.BackgroundId2,lytBackground,lytTitlebar,
				R.drawable.app_background,Color.parseColor(DefaultActivity.background1),R.drawable.titlebar_background,Color.parseColor(DefaultActivity.titlebar1));	
		Utils.defaultImageButtonBackground(DefaultActivity.BackgroundId2,imgSetting,Strings.buttontopstyle1,DefaultActivity.button1,DefaultActivity.button2,0,0,0,0,0,0,0,0);			
	
		listMainMenu.setVisibility(View.GONE);
		boxfeatImage2.setVisibility(View.VISIBLE);
		featImage2.setVisibility(View.VISIBLE);
	
		boxfeatImage2.setPadding(Utils.pxToDp(4),Utils.pxToDp(4),Utils.pxToDp(4),Utils.pxToDp(4));
		boxfeatImage2.setBackgroundColor(Color.parseColor(DefaultActivity.block1));
		Utils.coverSummoner("clicked",featImage2,AdsAPI,thisclass);
		Utils.setMarginView("linear",featImage2,Utils.pxToDp(4),Utils.pxToDp(4),Utils.pxToDp(4),Utils.pxToDp(4));
		
		listMainMenu2.setVisibility(View.VISIBLE);
		listMainMenu2.setBackgroundColor(Color.parseColor(DefaultActivity.block1));
		Utils.setMarginView("linear",listMainMenu2,0,0,0,Utils.pxToDp(4));
		listMainMenu2.setPadding(Utils.pxToDp(4), Utils.pxToDp(4), Utils.pxToDp(4), Utils.pxToDp(4));
		listMainMenu2.setNumColumns(3);
		listMainMenu2.setVerticalSpacing(Utils.pxToDp(4));
		listMainMenu2.setHorizontalSpacing(Utils.pxToDp(4));
		listMainMenu2.setAdapter(mma);
	}

		// This runs for every style, including those where listMainMenu is hidden.
		Utils.setListViewHeightBasedOnChildren(listMainMenu);
		
		// set layout
		Utils.LayoutScaleHeight(thisclass,imgCover,"linear",1,0,2,0);
		Utils.LayoutScaleHeight(thisclass,boxfeatImage,"linear",1,0,3,10);
		Utils.LayoutScaleHeight(thisclass,featImage,"linear",1,0,3,10);
		Utils.LayoutScaleHeight(thisclass,boxfeatImage2,"linear",1,0,3,10);
		Utils.LayoutScaleHeight(thisclass,featImage2,"linear",1,0,3,10);
		
		Utils.setLayOfView("relative",txtCopyright,"center_horizontal",txtCopyright);	
	}
	
	// Called from getInfo.onPostExecute after mma is set, so Style can attach the adapter.
	// Everything here runs in one main-thread call, so what ends up on screen is the final state:
	// splash hidden, title bar and detail shown.
	public void Content(){
		Style(this);
		
		//Splash
		lytSplash.setBackgroundColor(Color.parseColor(DefaultActivity.background1));
		lytSplash.setVisibility(View.VISIBLE);
		lytTitlebar.setVisibility(View.GONE);
		sclDetail.setVisibility(View.GONE);
		
		// A new listener is added on every call to Content; it fires on each layout pass of the
		// view tree.
		lytCopyRight.getViewTreeObserver().addOnGlobalLayoutListener(new MyGlobalListenerClass());
	
		// Texts are set only when the app name has been loaded and neither fetch hit an
		// IOException.
		if(DefaultActivity.app_name!=null&&IOConnect==0){	
			Utils.setTextViewStyle("text",txtTitle,"",18,DefaultActivity.text1,false,true,false,true,1,1,1,DefaultActivity.shadow1);
			// status_aktif equal to "1" shows app_name; any other value shows akun_inactive
			// instead.
			if(DefaultActivity.status_aktif.equals("1")){ txtTitle.setText(DefaultActivity.app_name); }else{
				txtTitle.setText(DefaultActivity.akun_inactive);
			}
		
			//Getting user details from SharedPreferences
	        SharedPreferences pref = getSharedPreferences("UserDetails", Context.MODE_PRIVATE);
	        String name_user = pref.getString("namaId", "");			
			// The saved name is read raw here, not URI-encoded as in onCreate, and is placed
			// inside a font tag that Html.fromHtml renders.
			String textuserses = DefaultActivity.wellcome1+" <font color="+DefaultActivity.text2+">"+name_user+"</font> "+DefaultActivity.wellcome2;				
			Utils.setTextViewStyle("text",txtUserSes,"",16,DefaultActivity.text3,false,true,false,false,0,0,0,"");	
			txtUserSes.setText(Html.fromHtml(textuserses));
			// setSelected(true) is what starts the marquee scrolling on a TextView that has no
			// focus; it works together with the single-line and ellipsize settings below.
			txtUserSes.setSelected(true);
			txtUserSes.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			txtUserSes.setSingleLine(true);
			
			txtCaption.setVisibility(View.VISIBLE);
			Utils.setTextViewStyle("text",txtCaption,"",16,DefaultActivity.text3,false,true,false,false,0,0,0,"");	
			txtCaption.setText(Html.fromHtml(DefaultActivity.text_berjalan));
			txtCaption.setSelected(true);
			txtCaption.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			txtCaption.setSingleLine(true);
		
			Utils.setTextViewStyle("text",txtCopyright,DefaultActivity.copyright,12,DefaultActivity.text3,false,false,false,false,0,0,0,"");
		}
		
		lytSplash.setVisibility(View.GONE);
		lytTitlebar.setVisibility(View.VISIBLE);
		sclDetail.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	    super.onConfigurationChanged(newConfig);
	    // A change of orientation only shows a toast; nothing is re-laid out here.
	    if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
	    	Toast.makeText(this, "landscape", Toast.LENGTH_SHORT).show();
	    } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
	    	Toast.makeText(this, "portrait", Toast.LENGTH_SHORT).show();
	    }
	}
	
	// For StyleId 1 to 5 it makes the same defaultHeader2 call with the given background ids and
	// colours, and for any other value it does nothing. The check reads DefaultActivity.StyleId,
	// not the StyleId parameter.
	public static void defaultBackHead(String back1,String back2,String StyleId,String warna1,String warna2,RelativeLayout background,RelativeLayout titlebar){

		if(DefaultActivity.StyleId.equals("1")){	
			Utils.defaultHeader2(back1,back2,background,titlebar,
    				R.drawable.app_background,Color.parseColor(warna1),R.drawable.titlebar_background,Color.parseColor(warna2));	
		}
		
	    if(DefaultActivity.StyleId.equals("2")){	
	    	Utils.defaultHeader2(back1,back2,background,titlebar,
    				R.drawable.app_background,Color.parseColor(warna1),R.drawable.titlebar_background,Color.parseColor(warna2));	
	    }
	    
	    if(DefaultActivity.StyleId.equals("3")){	
	    	Utils.defaultHeader2(back1,back2,background,titlebar,
    				R.drawable.app_background,Color.parseColor(warna1),R.drawable.titlebar_background,Color.parseColor(warna2));	
	    }
	    
	    if(DefaultActivity.StyleId.equals("4")){	
	    	Utils.defaultHeader2(back1,back2,background,titlebar,
    				R.drawable.app_background,Color.parseColor(warna1),R.drawable.titlebar_background,Color.parseColor(warna2));	
	    }
	    
	    if(DefaultActivity.StyleId.equals("5")){	
	    	Utils.defaultHeader2(back1,back2,background,titlebar,
    				R.drawable.app_background,Color.parseColor(warna1),R.drawable.titlebar_background,Color.parseColor(warna2));	
	    }
	}
	
	class MyGlobalListenerClass implements ViewTreeObserver.OnGlobalLayoutListener {

		@Override
		public void onGlobalLayout() {
			// The view is looked up again on each layout pass rather than taken from the static
			// field.
			View v= findViewById(R.id.lytCopyRight);
			int heightLay=v.getHeight();
		    if(heightLay>=Utils.dpToPx(35)){
		    	lytCopyRight.getLayoutParams().height = Utils.dpToPx(35);
		    	txtCopyright.setPadding(Utils.dpToPx(5), Utils.dpToPx(5), Utils.dpToPx(5), Utils.dpToPx(5));
		    }else{
		    	txtCopyright.setPadding(Utils.dpToPx(5), Utils.dpToPx(5), Utils.dpToPx(5), Utils.dpToPx(5));
		    }
		}
	}
	
	@Override
		public void onBackPressed() {
	        // A non-cancellable exit prompt. "Yes" closes the database, brings up the launcher
	        // home screen and kills the process; "No" just dismisses the prompt.
	        new AlertDialog.Builder(Home.this)
	        .setMessage(DefaultActivity.alertexit)
	        .setCancelable(false)
	        .setPositiveButton(DefaultActivity.yes, new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int id) {             
					dbhelper.close();
					Intent intent = new Intent(Intent.ACTION_MAIN);
					intent.addCategory(Intent.CATEGORY_HOME);
					startActivity(intent);
					// Killing the process also discards every static list and view reference, so
					// the next launch starts from onCreate.
					android.os.Process.killProcess(android.os.Process.myPid());
	            }
	        })
	        .setNegativeButton( DefaultActivity.no, null)
	        .show();
		}
	
	// Called at the start of every menu parse so that repeated fetches replace the lists instead
	// of appending duplicates.
	void clearData(){
		id_menu.clear();
		val_menu.clear();
		name_menu.clear();
		des_menu.clear(); 
	}

	// Runs on getInfo's worker thread. It sends a GET with 15-second connect and read timeouts,
	// joins the body into one string, and reads User_Info from the first element of "data". An
	// empty data array throws JSONException and leaves the session fields unchanged.
	public void parseJSONDataUserSes() {
		try{
			HttpClient client = new DefaultHttpClient();
			HttpConnectionParams.setConnectionTimeout(client.getParams(), 15000);
			HttpConnectionParams.setSoTimeout(client.getParams(), 15000);
			HttpUriRequest request = new HttpGet(UserSesAPI);
			HttpResponse response = client.execute(request);
			InputStream atomInputStream = response.getEntity().getContent();
			BufferedReader in = new BufferedReader(new InputStreamReader(atomInputStream));
			String line = "";
			String str = "";
			// readLine drops the line breaks, which does not affect JSON parsing of the joined
			// text.
			while ((line = in.readLine()) != null) {
				str += line;
			}
			in.close();
			JSONObject jSesArray = new JSONObject(str);
			JSONArray menuArray = jSesArray.getJSONArray("data");
			JSONObject jRealData = menuArray.getJSONObject(0).getJSONObject("User_Info");
			id_user = jRealData.getString("ID");
			nama_user = jRealData.getString("Nama");
			username_user = jRealData.getString("Username");
			password_user = jRealData.getString("Password");
		}catch(MalformedURLException e){
			e.printStackTrace();
		}catch (IOException e) {
			IOConnect=1;
			e.printStackTrace();
		}catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// Same request pattern as the session fetch. Each element's Menu_home object appends id, val,
	// name and des to the four lists in step. If a JSONException occurs part-way, the lists keep
	// the items added before it.
	public void parseJSONDataMenu() {
		clearData();
		try{
			HttpClient client = new DefaultHttpClient();
			HttpConnectionParams.setConnectionTimeout(client.getParams(), 15000);
			HttpConnectionParams.setSoTimeout(client.getParams(), 15000);
			HttpUriRequest request = new HttpGet(MenuHomeAPI);
			HttpResponse response = client.execute(request);
			InputStream atomInputStream = response.getEntity().getContent();
			BufferedReader in = new BufferedReader(new InputStreamReader(atomInputStream));
			String line = "";
			String str = "";
			while ((line = in.readLine()) != null) {
				str += line;				
			}
			in.close();
			JSONObject jSyncArray = new JSONObject(str);
			JSONArray menuArray = jSyncArray.getJSONArray("data");
			for(int i=0;i<menuArray.length();i++){
				JSONObject jRealData = menuArray.getJSONObject(i).getJSONObject("Menu_home");
				// The id arrives as a string and is parsed to a long for id_menu.
				id_menu.add(Long.parseLong(jRealData.getString("id")));
				val_menu.add(jRealData.getString("val"));
				name_menu.add(jRealData.getString("name"));
				des_menu.add(jRealData.getString("des"));
			}
		}catch(MalformedURLException e){
			e.printStackTrace();
		}catch (IOException e) {
			IOConnect=1;
			e.printStackTrace();
		}catch (JSONException e) {
			e.printStackTrace();
		}	
	}
	
	
	// Runs both fetches one after the other off the UI thread, then builds the adapter and the
	// screen on the UI thread.
	public class getInfo extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {	
			parseJSONDataUserSes();
			parseJSONDataMenu();
			return null;
		}
	
		@Override
		protected void onPostExecute(Void result) {
			
			// Joins fourteen DefaultActivity values with commas in a fixed order (StyleId,
			// BackgroundId3, menu1 to menu6, text5 to text10) and passes them to the adapter as
			// one parameter string.
			ListPara = DefaultActivity.StyleId+","+DefaultActivity.BackgroundId3+","+DefaultActivity.menu1+","+DefaultActivity.menu2+","+DefaultActivity.menu3+","+DefaultActivity.menu4+","+DefaultActivity.menu5+","+DefaultActivity.menu6+","+DefaultActivity.text5+","+DefaultActivity.text6+","+DefaultActivity.text7+","+DefaultActivity.text8+","+DefaultActivity.text9+","+DefaultActivity.text10;
			
			// adapter
			mma = new GlobalListAdapter(Home.this,ListPara,"home",id_menu,name_menu,des_menu,null);
			
			// Content runs even when both fetches failed; the lists are then empty and the menu
			// shows no items.
			Content();
		}
	
	}
}
