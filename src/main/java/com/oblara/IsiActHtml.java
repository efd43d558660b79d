/*
 * Shows an HTML page in a WebView under a styled title bar. onCreate binds the views into static
 * fields and runs Content, which sets the title text and calls the static Style to colour the
 * background, title bar and back button. It then reads the "value", "name" and "act" extras and
 * passes them, with the title view, to Utils.IsiWebView, whose returned string is loaded as the
 * page. Back closes the screen, and home relaunches the app's own launch activity.
 */
package com.oblara;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class IsiActHtml extends Activity{
	
	/**
	 * Static so that the static Style method can reach the views; they are only set once onCreate
	 * has run findViewById, so Style must not run before that.
	 */
	static RelativeLayout lytBackground, lytTitlebar;
	static TextView txtTitle;
	static ImageButton imgNavBack, imgHome;
	static WebView webviews;
	static String val, name, act, isiwebview;
	static String isiweb;
	
	@SuppressWarnings("deprecation")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);  
		overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
		setContentView(R.layout.isi_html);
		
		lytBackground = (RelativeLayout) findViewById(R.id.lytBackground);
		lytTitlebar = (RelativeLayout) findViewById(R.id.lytTitlebar);
		txtTitle = (TextView) findViewById(R.id.txtTitle);
		imgNavBack = (ImageButton) findViewById(R.id.imgNavBack);
		imgHome = (ImageButton) findViewById(R.id.imgHome);
		webviews = (WebView)findViewById(R.id.webviews);
		
		// Runs before the intent is read, so txtTitle already holds the styled contact text when
		// it is handed to Utils.IsiWebView below.
		Content();
		
		Intent iGet = getIntent();
		val = iGet.getStringExtra("value");
		name = iGet.getStringExtra("name");
		act = iGet.getStringExtra("act");
    
        isiwebview = Utils.IsiWebView(act,val,name,txtTitle);
        
        txtTitle.setTextColor(Color.parseColor(DefaultActivity.text1));
        
        // The MIME type carries the charset, so the returned string is decoded as UTF-8.
        webviews.loadData(isiwebview, "text/html; charset=utf-8", "utf-8");
        webviews.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webviews.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webviews.getSettings().setJavaScriptEnabled(true);
        // Transparent so the background applied by Style shows behind the page.
        webviews.setBackgroundColor(Color.TRANSPARENT);
		
		imgNavBack.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				finish();
			}
		});
		
		imgHome.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				// The launch intent of this app's own package; with FLAG_ACTIVITY_CLEAR_TOP, any
				// activities above it in the task are finished if it is already running.
				Intent i = getBaseContext().getPackageManager()
				.getLaunchIntentForPackage( getBaseContext().getPackageName() );
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
			}
		});
		
	}
	
	public static void Style(String StyleId, Activity thisclass) {

		Home.defaultBackHead(DefaultActivity.BackgroundId1, DefaultActivity.BackgroundId2, DefaultActivity.StyleId, DefaultActivity.background1, DefaultActivity.titlebar1,
				lytBackground, lytTitlebar);

		Utils.defaultImageButtonBackground(DefaultActivity.BackgroundId2, imgNavBack, 
				Strings.buttontopstyle1, DefaultActivity.button1, DefaultActivity.button2,0,0,0,0,0,0,0,0);
		
	}
	
	public void Content() {

		//Content
		Utils.setTextViewStyle("text", txtTitle, DefaultActivity.contact, 18, DefaultActivity.text1, false, true, false, true, 1, 1, 1, DefaultActivity.shadow1);
		
		//Default
		Style(DefaultActivity.StyleId, this);
		
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Plays the reverse of the transition pair set in onCreate when the screen is left.
		overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
	}
	
}
