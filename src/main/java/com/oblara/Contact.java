/*
 * Shows the shop's contact screen: its name and address text, a Google map with a marker at the
 * shop, and buttons that call, email or open chat and social links, all drawing their values from
 * static fields on DefaultActivity. onCreate binds every view into static fields, sizes the map
 * frame and sets up the map, then runs Content. Content styles the text and buttons, applies Style
 * and fills in the info text. The fields are static so the static Style method can reach the
 * views, which means Style only works after onCreate has bound them. Custom transition animations
 * are set when the screen opens and again on pause.
 */
package com.oblara;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class Contact extends FragmentActivity {

    /** Declare View Id **/
	static RelativeLayout lytBackground, lytTitlebar ;
    static TextView txtTitle, txtText, txtSubText;
	static FrameLayout lytMap;
    static ImageButton imgNavBack, logoFB, logoTwitter, logoInstagram, logoLine;
    static ImageView imgHome;
    static Button btnCall, btnChat, btnEmail;
    
    // Declare map value
    GoogleMap map;
    SupportMapFragment fragMap; 
    /**
     * Shared map options object; setUpMap writes its settings here.
     */
    GoogleMapOptions options = new GoogleMapOptions();
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies these animations instead of the default transition into this screen.
        overridePendingTransition(R.anim.activity_open_translate,R.anim.activity_close_scale);
        setContentView(R.layout.contact);
        
        // Set Id
        lytBackground = (RelativeLayout)findViewById(R.id.lytBackground);
        lytTitlebar = (RelativeLayout)findViewById(R.id.lytTitlebar);
        txtTitle = (TextView)findViewById(R.id.txtTitle);
        imgNavBack = (ImageButton)findViewById(R.id.imgNavBack);
        imgHome = (ImageView)findViewById(R.id.imgHome);
        logoFB = (ImageButton)findViewById(R.id.logoFB);
        logoTwitter = (ImageButton)findViewById(R.id.logoTwitter);
        logoInstagram = (ImageButton)findViewById(R.id.logoInstagram);
        logoLine = (ImageButton)findViewById(R.id.logoLine);
        txtText = (TextView)findViewById(R.id.txtText);
        txtSubText = (TextView)findViewById(R.id.txtSubText);
    	btnCall = (Button) findViewById(R.id.btnCall);
    	btnChat = (Button) findViewById(R.id.btnChat);
    	btnEmail = (Button) findViewById(R.id.btnEmail);
       	lytMap = (FrameLayout)findViewById(R.id.lytMap);
       	
       	// Set fragment for map
       	fragMap = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
       	
       	// Set map frame layout size
       	DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int wPix =  dm.widthPixels; 
		// The map frame is as wide as the screen and half that width plus 50 pixels tall; a
		// 1080-pixel-wide display gives 1080 by 590.
		int hPix = (wPix/2)+50;
		// The width and height are written into the frame's existing LayoutParams object.
		LayoutParams lp = lytMap.getLayoutParams();
		lp.width = wPix;
		lp.height = hPix;

        // Call Function setup google map
        setUpMapIfNeeded();
        
        // Calls Content
        Content();
        
        imgNavBack.setOnClickListener(new OnClickListener() {
 			   @Override
 			   public void onClick(View arg0) {
 				   finish();
 			   }
 		});
        
        imgHome.setOnClickListener(new OnClickListener() {
 			   @Override
 			   public void onClick(View arg0) {
 				   // Restarts the app's own launcher activity; with FLAG_ACTIVITY_CLEAR_TOP, if
 				   // that activity is already in the task, everything stacked above it, including
 				   // this screen, is closed.
 				   Intent i = getBaseContext().getPackageManager().getLaunchIntentForPackage( getBaseContext().getPackageName() );
		           i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		           startActivity(i);
 			   }
 		});
        
        btnCall.setOnClickListener(new OnClickListener() {
 			   @Override
 			   public void onClick(View arg0) {
 				   TelephonyManager telephonyManager = 
						  (TelephonyManager)getSystemService( Context.TELEPHONY_SERVICE ); 
					// Devices with no telephony radio get a toast instead of a call attempt.
					if ( telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE ) {
						Toast.makeText(Contact.this, DefaultActivity.no_phone, Toast.LENGTH_SHORT).show();
					}
					else {
						String number = "tel:" + DefaultActivity.phone;
				        // ACTION_CALL dials the tel: URI at once without showing the dialer first,
				        // which needs the CALL_PHONE permission; DefaultActivity.phone is appended
				        // unchanged after the tel: prefix.
				        Intent iCall = new Intent(Intent.ACTION_CALL, Uri.parse(number));
				        startActivity(iCall);
					}
					
 			   }
 		});
        
        btnChat.setOnClickListener(new OnClickListener() {
 			   @Override
 			   public void onClick(View arg0) {
 				   // Opens the same line_app URI as the logoLine button below, in whatever app
 				   // handles ACTION_VIEW for it.
 				   Intent openBrowser = new Intent( Intent.ACTION_VIEW, Uri.parse(DefaultActivity.line_app)); 
 				   startActivity(openBrowser); 
 			   }
 		});
        
        btnEmail.setOnClickListener(new OnClickListener() {
 			   @Override
 			   public void onClick(View arg0) {
 				   // EXTRA_EMAIL expects an array of addresses, so the single address is wrapped
 				   // in one.
 				   String[] email = {DefaultActivity.email};
 				   Intent iSend = new Intent(Intent.ACTION_SEND);
				   iSend.putExtra(Intent.EXTRA_EMAIL, email);
				   iSend.putExtra(Intent.EXTRA_SUBJECT, "");
				   // The text/plain type lets any app that accepts plain-text sends receive the
				   // intent, not only mail apps.
				   iSend.setType("text/plain");
				   iSend.putExtra(Intent.EXTRA_TEXT, "");
				   startActivity(iSend);
 			   }
 		});
        
        logoFB.setOnClickListener(new OnClickListener() {
 			   @Override
 			   public void onClick(View arg0) {
 				   Intent openBrowser = new Intent( Intent.ACTION_VIEW, Uri.parse(DefaultActivity.fb)); 
 				   startActivity(openBrowser); 
 			   }
 		});
        
        logoTwitter.setOnClickListener(new OnClickListener() {
 			   @Override
 			   public void onClick(View arg0) {
 				   Intent openBrowser = new Intent( Intent.ACTION_VIEW, Uri.parse(DefaultActivity.twitter)); 
 				   startActivity(openBrowser); 
 			   }
 		});
        
        logoInstagram.setOnClickListener(new OnClickListener() {
 			   @Override
 			   public void onClick(View arg0) {
 				   Intent openBrowser = new Intent( Intent.ACTION_VIEW, Uri.parse(DefaultActivity.instagram)); 
 				   startActivity(openBrowser); 
 			   }
 		});
        
        logoLine.setOnClickListener(new OnClickListener() {
 			   @Override
 			   public void onClick(View arg0) {
 				   Intent openBrowser = new Intent( Intent.ACTION_VIEW, Uri.parse(DefaultActivity.line_app)); 
 				   startActivity(openBrowser); 
 			   }
 		});
    }
    
  /**
   * Styles the title, name, sub-text and three buttons through Utils.setTextViewStyle, then
   * applies Style and fills in the info text. showInfo runs last, so any text the styling calls
   * set on txtText or txtSubText is replaced by the shop name and details.
   */
  public void Content() {
	 
	 // Set text style
   Utils.setTextViewStyle("text", txtTitle, 
		   DefaultActivity.contact, 
		   18f, 
		   DefaultActivity.text1, 
		   false, 
		   true, 
		   false, 
		   true, 
		   1f, 
		   1f, 
		   1f,
		   DefaultActivity.shadow1);
	 
   Utils.setTextViewStyle("text", txtText, 
		   DefaultActivity.contact, 
           18f, 
           DefaultActivity.text3, 
           false, 
           true, 
           false, 
           false, 
           0f, 
           0f, 
           0f,
           "");
   
   Utils.setTextViewStyle("text", txtSubText, 
		   DefaultActivity.contact, 
           14f, 
           DefaultActivity.text4, 
           false, 
           false, 
           false, 
           false, 
           0f, 
           0f, 
           0f,
           "");
    
   Utils.setTextViewStyle("text", btnCall, 
		   DefaultActivity.callus, 
           14f, 
           DefaultActivity.text13, 
           false, 
           false, 
           false, 
           false, 
           0f, 
           0f, 
           0f,
           "");
   
   Utils.setTextViewStyle("text", btnChat, 
		   DefaultActivity.chatus, 
           14f, 
           DefaultActivity.text14, 
           false, 
           false, 
           false, 
           false, 
           0f, 
           0f, 
           0f,
           "");
   
   Utils.setTextViewStyle("text", btnEmail, 
		   DefaultActivity.emailus, 
           14f, 
           DefaultActivity.text13, 
           false, 
           false, 
           false, 
           false, 
           0f, 
           0f, 
           0f,
           "");
    
   // Call style function
    Style(DefaultActivity.StyleId, this); 
    
    // Show info
    showInfo();
  } 
	 	 
  /**
   * Applies the background and title-bar colours through Home.defaultBackHead and the button
   * backgrounds through Utils, taking every value from DefaultActivity and Strings and the views
   * from the static fields. It must run after onCreate has bound those fields, or the views passed
   * along are null. The call and email buttons share buttonstyle1 with button3 and button4, while
   * the chat button uses buttonstyle2 with button5 and button6.
   */
  public static void Style(String StyleId, Activity thisclass) {
			 
	 // Color Template 
	 Home.defaultBackHead(DefaultActivity.BackgroundId1, 
				DefaultActivity.BackgroundId2, 
				DefaultActivity.StyleId, 
                DefaultActivity.background1, 
                DefaultActivity.titlebar1,
                lytBackground, 
				lytTitlebar);	 
			 
	 // Button Template
	 Utils.defaultImageButtonBackground(DefaultActivity.BackgroundId2,
			 imgNavBack, 
			 Strings.buttontopstyle1,
			 DefaultActivity.button1,
			 DefaultActivity.button2,
			 0,0,0,0,0,0,0,0);
	 
	 // Button Bottom
	 Utils.defaultButtonBackground(DefaultActivity.BackgroundId4,
			 btnCall, 
			 Strings.buttonstyle1,
			 DefaultActivity.button3,
			 DefaultActivity.button4,
			 15,15,15,15,15,15,15,15);
	 
	 Utils.defaultButtonBackground(DefaultActivity.BackgroundId4,
			 btnChat, 
			 Strings.buttonstyle2,
			 DefaultActivity.button5,
			 DefaultActivity.button6,
			 15,15,15,15,15,15,15,15);
	 
	 Utils.defaultButtonBackground(DefaultActivity.BackgroundId4,
			 btnEmail, 
			 Strings.buttonstyle1,
			 DefaultActivity.button3,
			 DefaultActivity.button4,
			 15,15,15,15,15,15,15,15);
  }
  
  // ==================================== Google map ===================================
  
  private void setUpMapIfNeeded() {
      // Do a null check to confirm that we have not already instantiated the map.
      if (map == null) {
          // Try to obtain the map from the SupportMapFragment.
    	  map = fragMap.getMap(); 
          // Check if we were successful in obtaining the map.
          if (map != null) {
              // Both steps need a non-null map; when getMap returns null, nothing is set up and no
              // marker is placed, and because map stays null a later call would try again.
              setUpMap();
              showLocation();
          }
      }
  }
  
  /**
   * Sets the normal map type and turns off the compass, rotate and tilt gestures and zoom controls
   * on the options field, then builds a new SupportMapFragment from those options.
   */
  void setUpMap() {
	  options.mapType(GoogleMap.MAP_TYPE_NORMAL);
	  options.compassEnabled(false);
	  options.rotateGesturesEnabled(false);
	  options.tiltGesturesEnabled(false);
	  options.zoomControlsEnabled(false);
	  SupportMapFragment.newInstance(options);
  }
  
  /**
   * Sets the shop name, then a block with the address followed by four labelled lines for phone,
   * email, BBM and website, each ending in a newline. A null value is joined in as the text null.
   */
  void showInfo() {
	  txtText.setText(DefaultActivity.shop_name);
	  
	  txtSubText.setText(DefaultActivity.address  + "\n" + 
			             "HP/WA   : " + DefaultActivity.phone_admin + "\n" + 
			  			 "Email      : " + DefaultActivity.email+ "\n" +
			  			 "BBM        : " + DefaultActivity.bbm_admin+ "\n" +
			  			 "Website  : " + DefaultActivity.website + "\n"
			  			 );
	  
  }
  
  void showLocation() {
	  // Double.parseDouble throws NumberFormatException if the stored latitude or longitude is not
	  // a number, and NullPointerException if it is null; this only runs when the map was
	  // obtained.
	  double Latitude  = Double.parseDouble(DefaultActivity.latitude);
	  double Longitude = Double.parseDouble(DefaultActivity.longitude);
	  LatLng latlng = new LatLng(Latitude, Longitude);
		  
	  // Add marker
	  map.addMarker(new MarkerOptions()
      .title(DefaultActivity.shop_name)
      .snippet(DefaultActivity.address)
      .position(latlng)
      .icon(BitmapDescriptorFactory.fromResource(R.drawable.location_icon)));

	  // Animate the camera to the location with a zoom of 15.
	  map.animateCamera(CameraUpdateFactory.newLatLngZoom(latlng, 15));
      
  }
  
  // ===================================================================================
  @Override 
  protected void onPause() {
	  super.onPause();
	  // Sets the animation pair for the transition out of this screen; it runs on every pause,
	  // including when another activity opens on top.
	  overridePendingTransition(R.anim.activity_open_scale,R.anim.activity_close_translate);
  }
}
