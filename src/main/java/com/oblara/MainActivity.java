/*
 * Drives the registration screen. onCreate binds every view into static fields, builds the cover
 * and string API URLs, and opens the local database. If the "UserDetails" preferences already hold
 * a non-empty registration id, it forwards to Home and finishes. Otherwise the empty getInfo task
 * calls Content on the UI thread, which styles the views through Style, checks Play services and
 * then shows the form. Submitting runs RegisterUser, which validates the five fields, obtains a
 * GCM id in the background, saves the fields and id to preferences, then posts them to the app
 * server and opens Home on success.
 */
package com.oblara;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.SQLException;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.IOException;

// Activity Project
@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class MainActivity extends Activity {
	
	// Declaration
	static Button Login;
	// Static view references are assigned in onCreate; the static Style method reads them, so it
	// only works after onCreate has run, and they always point at the most recently created
	// instance's views.
	static TextView txtHelp, txtTitle, txtCopyright;
	static EditText emailET , namaET, teleponET, pinbbET, alamatET;
	static ImageView imgHome;
	static RelativeLayout lytBackground, lytTitlebar, lytCopyRight;
    static ScrollView sclDetail;
    static WebView imgCover;
	
	// GCM ID (getting ID by Google Cloud Messaging).
	private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
	// Created lazily by the first background registration and reused by later ones.
	static GoogleCloudMessaging gcmObj;
	// The application context, not the activity, is used for every Toast and Intent in this class.
	static Context applicationContext;
	// Written by the background GCM task and read by its onPostExecute and by storeRegIdinServer;
	// the local regId in onCreate shadows it.
	static String regId = "";
	AsyncTask<Void, Void, String> createRegIdTask;
	
	// var for http request
	static RequestParams params = new RequestParams();
	// Created in onCreate, shown before the server post and dismissed in both response callbacks.
	static ProgressDialog prgDialog;
	
	// SQLite Helper.
	static DBHelper dbhelper;
	
	// API URL
	static String CoverAPI, StringAPI;
	
	// Flag for first use/call
	static int IOConnect=0;
	
	// Loading Screen
	static RelativeLayout lytSplash;
	
	// UserDetails prefs.
	public static final String REG_ID = "regId";
	// Keys of the "UserDetails" preferences written together by storeRegIdinSharedPref; onCreate
	// reads REG_ID back to decide whether registration is needed.
	public static final String EMAIL_ID = "eMailId";
	public static final String NAMA_ID = "namaId";
	public static final String TELEPON_ID = "teleponId";
	public static final String PINBB_ID = "pinbbId";
	public static final String ALAMAT_ID = "alamatId";
	
	
	// Method Activity
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
			
			// Global Application Context
			applicationContext = getApplicationContext();
			
			// Initialize Layout
			lytBackground = (RelativeLayout) findViewById(R.id.lytBackground);
			lytSplash = (RelativeLayout) findViewById(R.id.Splash);			
			lytTitlebar = (RelativeLayout) findViewById(R.id.lytTitlebar);
			lytCopyRight = (RelativeLayout) findViewById(R.id.lytCopyRight);
			
			// Initialize Content
			imgHome = (ImageView) findViewById(R.id.imgHome);
			sclDetail = (ScrollView) findViewById(R.id.sclDetail);
			emailET = (EditText) findViewById(R.id.email);
			namaET = (EditText) findViewById(R.id.nama);
			teleponET = (EditText) findViewById(R.id.telepon);
			pinbbET = (EditText) findViewById(R.id.pinbb);
			alamatET = (EditText) findViewById(R.id.alamat);
			Login = (Button) findViewById(R.id.Login);
			imgCover = (WebView) findViewById(R.id.imgCover);
			txtTitle = (TextView) findViewById(R.id.txtTitle);
			txtHelp = (TextView) findViewById(R.id.txtHelp);		
			txtCopyright = (TextView) findViewById(R.id.txtCopyright);
	

	        // API Server Path
	        CoverAPI = Strings.CoverAPI+"?"+"accesskey="+Strings.AccessKey+"&user_id="+Strings.ProfileId;
	        // Both URLs append the access key and profile id as query parameters, giving the form
	        // base?accesskey=KEY&user_id=PROFILE.
	        StringAPI = Strings.StringAPI+"?"+"accesskey="+Strings.AccessKey+"&user_id="+Strings.ProfileId;

			
	        // Method Async Task
	        new getInfo().execute();
	        

			// Initialize DBHelper.
			dbhelper = new DBHelper(this);
			// The database must be created before it is opened, so the two try blocks run in this
			// order.
			try {
                dbhelper.createDataBase();
            } 
            catch (IOException e) {
                // Error is unchecked, so a failed creation aborts onCreate instead of continuing
                // with no database.
                throw new Error("Unable to create database");
            }
            try {
                dbhelper.openDataBase();
            } 
            catch (SQLException sqle) {
                // The SQLException is rethrown unchanged, so a failed open also ends onCreate.
                throw sqle;
            }
			
			// Initialize the progress dialog.
			prgDialog = new ProgressDialog(this);
			prgDialog.setMessage("Please wait...");
			// Not cancelable, so the user cannot dismiss it while the server post is pending.
			prgDialog.setCancelable(false);
			
			// Check if the details have been stored in Shared Preferences.
			SharedPreferences shared = getSharedPreferences("UserDetails",
					Activity.MODE_PRIVATE);
			// An empty default means no registration has completed yet.
			String regId = shared.getString(REG_ID, "");
			
			// A stored id means the user registered before, so the form is skipped; getInfo was
			// already started above, so Content is still queued.
			if (!TextUtils.isEmpty(regId)) {
				// If the GCM Id exists, launch the Home Activity.
				Intent i = new Intent(applicationContext, Home.class);
				// The extra key matches the REG_ID preference key, and the success path of
				// storeRegIdinServer passes the same extra.
				i.putExtra("regId", regId);
				startActivity(i);
				// Finishing removes this screen, so Back from Home does not return to the form.
				finish();
			}
	}
	
	
	   //////////////////////////////////////
	   // Set Content Layout               //
	   //////////////////////////////////////
	   public static void Style(String StyleId, Activity thisclass) {
		        // A 10dp gap used in the margin calls for all five fields and the button.
		        int marginEditext = Utils.dpToPx(10);
		        // Width, height, weight and top margin handed to LayoutScaleHeight to size the
		        // cover WebView.
		        int widthHelp = 1;
		        int heightHelp = 0;
		        int weightHelp = 2;
		        int topMargin = 0;
		        Utils.defaultHeader(DefaultActivity.BackgroundId1, DefaultActivity.BackgroundId2, lytBackground, 
		        					lytTitlebar, R.drawable.app_background, Color.parseColor(DefaultActivity.background1), 
		        					R.drawable.titlebar_background, Color.parseColor(DefaultActivity.titlebar1));
		        // Only background variant "2" re-centres the home image vertically; other values
		        // keep the layout file's placement.
		        if(DefaultActivity.BackgroundId2.equals("2")){
		        	Utils.setLayOfView("relative", imgHome, "center_vertical", imgHome);
		        }
		        // Loads the cover into the WebView from the CoverAPI URL built in onCreate.
		        Utils.coverSummoner("", imgCover, CoverAPI, thisclass);
		        // Each field and the button get the same background id and eight identical 7dp
		        // values, so changing their look means editing all six calls alike.
		        Utils.defaultEditTextBackground(DefaultActivity.BackgroundId4, emailET, DefaultActivity.editext1, Utils.dpToPx(7), Utils.dpToPx(7), Utils.dpToPx(7), Utils.dpToPx(7), Utils.dpToPx(7), Utils.dpToPx(7), Utils.dpToPx(7), Utils.dpToPx(7));
		        Utils.setMarginView("linear", emailET,marginEditext, marginEditext, marginEditext, 0);
		        Utils.defaultEditTextBackground(DefaultActivity.BackgroundId4, namaET, DefaultActivity.editext1, Utils.dpToPx(7), Utils.dpToPx(7), Utils.dpToPx(7), Utils.dpToPx(7), Utils.dpToPx(7), Utils.dpToPx(7), Utils.dpToPx(7), Utils.dpToPx(7));
		        Utils.setMarginView("linear", namaET,marginEditext, marginEditext, marginEditext, 0);
		        Utils.defaultEditTextBackground(DefaultActivity.BackgroundId4, teleponET, DefaultActivity.editext1, Utils.dpToPx(7), Utils.dpToPx(7), Utils.dpToPx(7), Utils.dpToPx(7), Utils.dpToPx(7), Utils.dpToPx(7), Utils.dpToPx(7), Utils.dpToPx(7));
		        Utils.setMarginView("linear", teleponET,marginEditext,marginEditext, marginEditext, 0);
		        Utils.defaultEditTextBackground(DefaultActivity.BackgroundId4, pinbbET, DefaultActivity.editext1, Utils.dpToPx(7), Utils.dpToPx(7), Utils.dpToPx(7), Utils.dpToPx(7), Utils.dpToPx(7), Utils.dpToPx(7), Utils.dpToPx(7), Utils.dpToPx(7));
		        Utils.setMarginView("linear",pinbbET, marginEditext, marginEditext, marginEditext, 0);
		        Utils.defaultEditTextBackground(DefaultActivity.BackgroundId4, alamatET, DefaultActivity.editext1, Utils.dpToPx(7), Utils.dpToPx(7), Utils.dpToPx(7), Utils.dpToPx(7), Utils.dpToPx(7), Utils.dpToPx(7), Utils.dpToPx(7), Utils.dpToPx(7));
		        Utils.setMarginView("linear",alamatET, marginEditext, marginEditext, marginEditext, 0);
		        Utils.defaultButtonBackground(DefaultActivity.BackgroundId4, Login, Strings.buttonstyle1, DefaultActivity.button3, DefaultActivity.button4, Utils.dpToPx(7), Utils.dpToPx(7), Utils.dpToPx(7), Utils.dpToPx(7), Utils.dpToPx(7), Utils.dpToPx(7), Utils.dpToPx(7), Utils.dpToPx(7));
		        Utils.setMarginView("linear", Login,marginEditext, marginEditext, marginEditext, 0);
		        Utils.LayoutScaleHeight(thisclass,imgCover,"linear",widthHelp,heightHelp,weightHelp,topMargin); 
		        Utils.setLayOfView("relative", txtCopyright, "center_horizontal", txtCopyright); 
	   }
	   
	   ////////////////////////////////////////
	   // Set Content Properties             //
	   ////////////////////////////////////////
	   public void Content(){
			// Style runs first so the views are styled before they are revealed at the end of this
			// method.
			Style(DefaultActivity.StyleId,this);
	        // The splash takes the app background colour while the title bar and form are hidden.
	        lytSplash.setBackgroundColor(Color.parseColor(DefaultActivity.background1));
	        lytSplash.setVisibility(View.VISIBLE);
	        lytTitlebar.setVisibility(View.GONE);
	        sclDetail.setVisibility(View.GONE);
	        
	        // Once Page load complete we get the CopyRight Layout Height ! and we set height
	        lytCopyRight.getViewTreeObserver().addOnGlobalLayoutListener(new MyGlobalListenerClass());
	        // Set Font Type
	        if (DefaultActivity.app_name != null && IOConnect==0) {   	
				// Runs only when app_name is set and IOConnect is zero. Each EditText gets one
				// "hint" call with its placeholder in colour text11 and one "text" call with an
				// empty string in colour text12.
				Utils.setTextViewStyle("text",txtTitle,DefaultActivity.app_name,18,DefaultActivity.text1,false,true,false,true,1.0f,1.0f,1.0f,DefaultActivity.shadow1);
				Utils.setTextViewStyle("text",txtHelp,DefaultActivity.textregister,13,DefaultActivity.text3,false,true,false,false,0.0f,0.0f,0.0f,"");
				Utils.setTextViewStyle("hint",emailET,DefaultActivity.mailholder,14,DefaultActivity.text11,false,false,false,false,0.0f,0.0f,0.0f,"");
				Utils.setTextViewStyle("text",emailET,"",14,DefaultActivity.text12,false,false,false,false,0.0f,0.0f,0.0f,"");
				Utils.setTextViewStyle("hint",namaET,DefaultActivity.namaholder,14,DefaultActivity.text11,false,false,false,false,0.0f,0.0f,0.0f,"");
				Utils.setTextViewStyle("text",namaET,"",14,DefaultActivity.text12,false,false,false,false,0.0f,0.0f,0.0f,"");
				Utils.setTextViewStyle("hint",teleponET,DefaultActivity.teleponholder,14,DefaultActivity.text11,false,false,false,false,0.0f,0.0f,0.0f,"");
				Utils.setTextViewStyle("text",teleponET,"",14,DefaultActivity.text12,false,false,false,false,0.0f,0.0f,0.0f,"");
				Utils.setTextViewStyle("hint",pinbbET,DefaultActivity.pinbbholder,14,DefaultActivity.text11,false,false,false,false,0.0f,0.0f,0.0f,"");
				Utils.setTextViewStyle("text",pinbbET,"",14,DefaultActivity.text12,false,false,false,false,0.0f,0.0f,0.0f,"");
				Utils.setTextViewStyle("hint",alamatET,DefaultActivity.alamatholder,14,DefaultActivity.text11,false,false,false,false,0.0f,0.0f,0.0f,"");
				Utils.setTextViewStyle("text",alamatET,"",14,DefaultActivity.text12,false,false,false,false,0.0f,0.0f,0.0f,"");	
				Utils.setTextViewStyle("text",Login,DefaultActivity.login,14,DefaultActivity.text13,false,true,false,false,0.0f,0.0f,0.0f,"");
				Utils.setTextViewStyle("text",txtCopyright,DefaultActivity.copyright,12,DefaultActivity.text3,false,false,false,false,0.0f,0.0f,0.0f,"");
			}	         

			// The result is ignored here; on failure checkPlayServices has already shown a dialog
			// or finished the activity.
			checkPlayServices();
	        
	        // The form is revealed only after styling and the Play services check.
	        lytSplash.setVisibility(View.GONE);
	        lytTitlebar.setVisibility(View.VISIBLE);  
	        sclDetail.setVisibility(View.VISIBLE);          
		} 
	   
	/******************************
	 * onClick method of Register User
	 * Getting fields data
	 * Then making Async task to
	 * register user to back-end
	 ******************************/
	public void RegisterUser(View view) {
		// Getting Data
		String emailID = emailET.getText().toString();
		// Text is read as typed, without trimming, so a field holding only spaces counts as
		// filled.
		String namaID = namaET.getText().toString();
		String teleponID = teleponET.getText().toString();
		String pinbbID = pinbbET.getText().toString();
		String alamatID = alamatET.getText().toString();


		// Check if fields are filled and the email is valid
		if (!TextUtils.isEmpty(emailID) && !TextUtils.isEmpty(namaID) && !TextUtils.isEmpty(teleponID) && !TextUtils.isEmpty(pinbbID) && !TextUtils.isEmpty(alamatID) && Utils.validate(emailID)) {
				
			// Check if Google Play Service is installed in Device
			// Play services is needed to handle GCM stuffs
			if (checkPlayServices()) {
				// Register with GCM, then store the user details
				registerInBackground(emailID,namaID,teleponID,pinbbID,alamatID);
			}
		}
		// When a field is empty or the email is invalid
		else {
			// One message covers every failure case here, whether a field is empty or the email
			// fails Utils.validate.
			Toast.makeText(applicationContext,DefaultActivity.alertregnofill, Toast.LENGTH_LONG).show();
		}
	}

	
	/******************************************
	 * Async task to register to GCM
	 ******************************************/
	@SuppressWarnings("unchecked")
	private void registerInBackground(final String emailID, final String namaID , final String teleponID, final String pinbbID, final String alamatID) {
		// The field values are final so the anonymous task can capture them for onPostExecute.
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				String msg = "";
				try {
					// The GCM object is created once and reused on later attempts.
					if (gcmObj == null) {
						gcmObj = GoogleCloudMessaging
								.getInstance(applicationContext);
					}
					// A blocking network call, so it runs in doInBackground off the UI thread.
					regId = gcmObj.register(Strings.GOOGLE_PROJ_ID);
					// An empty message on success, so the success toast shows alertsuccesslogin
					// alone.
					msg = "";
					
				} catch (IOException ex) {
					// The message is appended to the failure toast, giving alertfailedlogin
					// followed by "Error :" and the exception text.
					msg = "Error :" + ex.getMessage();
					// If any error occur...
				}
				// The returned message is passed to onPostExecute on the UI thread.
				return msg;
			}

			@Override
			protected void onPostExecute(String msg) {
				// Success is judged by whether regId is non-empty, not by the message.
				if (!TextUtils.isEmpty(regId)) {
					// Store RegId created by GCM Server in SharedPref
					storeRegIdinSharedPref(applicationContext, regId, emailID, namaID,teleponID,pinbbID,alamatID);
					// Storing in preferences happens before this toast and also starts the server
					// post.
					Toast.makeText(
							applicationContext,
							DefaultActivity.alertsuccesslogin
									+ msg, Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(
							applicationContext,
							DefaultActivity.alertfailedlogin
									+ msg, Toast.LENGTH_LONG).show();
				}
			}
		}.execute(null, null, null);
	}

	
	/*****************************************************
	 * Create a shared preference to save user details
	 * including Email_ID, Name, RegisterID
	 *****************************************************/
	private void storeRegIdinSharedPref(Context context, String regId,
			String emailID, String namaID, String teleponID, String pinbbID, String alamatID) {
		SharedPreferences prefs = getSharedPreferences("UserDetails",
				Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		// All six values go into one editor so they are committed together.
		editor.putString(REG_ID, regId);
		editor.putString(EMAIL_ID, emailID);
		editor.putString(NAMA_ID, namaID);
		editor.putString(TELEPON_ID, teleponID);
		editor.putString(PINBB_ID, pinbbID);
		editor.putString(ALAMAT_ID, alamatID);
		// commit writes synchronously, and it happens before the server call, so even if the post
		// fails the next onCreate finds the id and skips to Home.
		editor.commit();

		// The server post is chained here, so it only runs after the preferences have been
		// written.
		storeRegIdinServer(regId, emailID, namaID, teleponID, pinbbID, alamatID);

	}

	
	 /********************************************************
	 * Send the user details to the app server
	 *******************************************************/
	private void storeRegIdinServer(final String registrationId, final String emailID, final String namaID, final String teleponID, final String pinbbID, final String alamatID) {
		// The dialog stays up until either response callback dismisses it.
		prgDialog.show();

		// params is a static shared object, so each call overwrites the same keys with new values.
		params.put("emailId", emailID);
		params.put("namaId", namaID);
		params.put("teleponId", teleponID);
		params.put("pinbbId", pinbbID);
		params.put("alamatId", alamatID);
		params.put("userId", Strings.ProfileId);
		// Sends the static regId field rather than the registrationId parameter; onPostExecute
		// passes the same value into both.
		params.put("regId", regId);
		System.out.println("Email id = "+emailID);
		// Make RESTful webservice call using AsyncHttpClient object
		AsyncHttpClient client = new AsyncHttpClient();
		// The post is asynchronous; this method returns at once and the handler below decides what
		// happens next.
		client.post(Strings.APP_SERVER_URL,
				params, new AsyncHttpResponseHandler() {
					// When the response returned by REST has Http response code
					// '200'
					@Override
					public void onSuccess(String response) {
						prgDialog.hide();
						if (prgDialog != null) {
							prgDialog.dismiss();
						}
						// Launch Home Activity
						Intent i = new Intent(applicationContext,Home.class);
						i.putExtra("regId", regId);
						startActivity(i);
						// Finishing removes the registration screen from the back stack.
						finish();
					}

					// When the response returned by REST has Http response code
					// other than '200'
					@Override
					public void onFailure(int statusCode, Throwable error,String content) {
						// Hide Progress Dialog
						prgDialog.hide();
						if (prgDialog != null) {
							prgDialog.dismiss();
						}
						
						// Case of 404 error
						if (statusCode == 404) {
							Toast.makeText(applicationContext,DefaultActivity.server404,Toast.LENGTH_LONG).show();
						}
						// Case of 500 error
						else if (statusCode == 500) {
							Toast.makeText(applicationContext,DefaultActivity.server500,Toast.LENGTH_LONG).show();
						}
						// Other errors, Toast it
						else {
							Toast.makeText(applicationContext,DefaultActivity.servererrorother,Toast.LENGTH_LONG).show();
						}
					}
				});
	}

	
	 /**********************************
	 * Check the Device for Play Services APK.
	 **********************************/
	private boolean checkPlayServices() {
		// Returns true only when Play services reports SUCCESS.
		boolean result = true;
		int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
		
		if (resultCode != ConnectionResult.SUCCESS) {
			if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
				// A recoverable problem shows the Play services dialog with request code 9000, and
				// the method still returns false.
				GooglePlayServicesUtil.getErrorDialog(resultCode, this,PLAY_SERVICES_RESOLUTION_REQUEST).show();
			} else {
				Toast .makeText(applicationContext,DefaultActivity.notsupportgplay, Toast.LENGTH_LONG).show();
				// An unrecoverable problem ends this activity after the toast.
				finish();
				}
			result = false;
			}	
		
			else {
				// Success also shows a toast, so both Content and every valid submit display
				// supportgplay.
				Toast .makeText(applicationContext,DefaultActivity.supportgplay, Toast.LENGTH_LONG).show();			
			}
		
		return result;
	}

	
	/******************************
	 * On Resume Activity
	 ******************************/
	@Override
	protected void onResume() {
		super.onResume();

	}

	 /*************************
	 * Onclick of Back-key EXIT the App
	 *************************/
	@Override
	public void onBackPressed() {
		// Yes closes the database, sends the user to the home screen and kills the process; No has
		// a null listener and only closes the dialog.
		new AlertDialog.Builder(this)
		.setMessage(DefaultActivity.alertexit)
		.setCancelable(false)
		.setPositiveButton(DefaultActivity.yes,new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int id) {
			            		dbhelper.close();

								Intent intent = new Intent(Intent.ACTION_MAIN);
								intent.addCategory(Intent.CATEGORY_HOME);
								startActivity(intent);
							    // Killing the process ends the app entirely rather than just
							    // finishing this activity.
							    android.os.Process.killProcess(android.os.Process.myPid());
							}
						})
				.setNegativeButton(DefaultActivity.no,null).show();

	}
	
	//////////////////////////////////
	// New ImageView Layout Details //
	//////////////////////////////////
	class MyGlobalListenerClass implements ViewTreeObserver.OnGlobalLayoutListener
	{
	  public void onGlobalLayout()
	  {
	    View v = findViewById(R.id.lytCopyRight);
	    int heightLay = v.getHeight() ;
	    if (heightLay >= Utils.dpToPx(35)){
	    	int paddingCopyRight = Utils.dpToPx(5);
	    	lytCopyRight.getLayoutParams().height = Utils.dpToPx(35);
	    	txtCopyright.setPadding(paddingCopyRight,paddingCopyRight,paddingCopyRight,paddingCopyRight);
	    }
	    else {
	    	int paddingCopyRight = Utils.dpToPx(5);
	    	txtCopyright.setPadding(paddingCopyRight,paddingCopyRight,paddingCopyRight,paddingCopyRight);
	    } 
	     
	  }
	}
	
	// doInBackground does nothing; the task exists so that Content runs from onPostExecute on the
	// UI thread after onCreate has returned.
	public class getInfo extends AsyncTask<Void, Void, Void> {
        protected Void doInBackground(Void... voids) {

        	return null;
        }

        protected void onPostExecute(Void result) {
        	Content();
        } 
	}			
	
}
