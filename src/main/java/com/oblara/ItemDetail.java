/*
 * Shows one product's details. onCreate binds the views into static fields, styles them with
 * Content and Style, builds the detail URL from the "Item_ID" extra and starts getDataTask.
 * getDataTask fetches JSON off the UI thread through parseJSONData, which fills the Menu_* fields,
 * then onPostExecute renders them or shows the alert text. Button handlers read those same fields
 * to share, call, email, save the picture, show the price dialog or add a quantity to the order
 * table through DBHelper, so they only see real data once the fetch has finished.
 */
package com.oblara;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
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
import android.os.Build;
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
 * Activity for a single item; its UI helpers and image loader come from the Utils, Home and
 * ImageLoader classes in this program.
 */
@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class ItemDetail extends Activity {

	/**
	 * Static view references that each onCreate overwrites; the static Style method reads them, so
	 * it only works after findViewById has run.
	 */
	static ImageButton imgNavBack;
	static ImageButton imgHome;
	static ImageButton imgShare;
	static ImageView imgPreview;
	static TextView txtText;
	static TextView txtSubText;
	static TextView txtDescription;
	static TextView txtAlert;
	static TextView txtPriceText;
	static TextView txtLine;
	static TextView txtLine2;
	static Button btnCall;
	static Button btnSendEmail;
	static Button btnAdd;
	static Button btnCekAdd;
	static Button btnSavePic;
	static Button btnSavePic2;
	static Button btnChat;
	static TextView txtTitle;

	static ProgressBar prgLoading;
	static WebView webviews;
	static RelativeLayout lytBackground;
	static RelativeLayout lytTitlebar;
	static LinearLayout lytFloatFoot1;
	static LinearLayout lytFloatFoot2;
	static LinearLayout lytFloatFoot3;
	static ScrollView sclDetail;

	/**
	 * Full request URL built in onCreate; parseJSONData reads it.
	 */
	String ItemDetailAPI;
	String Menu_image;
	String Menu_name;
	/**
	 * Numeric prices rounded to at most two decimals in parseJSONData; only Menu_price is used for
	 * order totals.
	 */
	double Menu_price;
	double Menu_price_res;
	double Menu_price_gro;
	/**
	 * Price strings from the server; the *2 strings feed the price dialog, where "0,00" marks a
	 * price to hide, and the *3 strings feed the headline price.
	 */
	String Menu_price2;
	String Menu_price_res2;
	String Menu_price_gro2;
	String Menu_price3;
	String Menu_price_res3;
	String Menu_price_gro3;
	String Menu_description;
	String Menu_serve;
	/**
	 * Locale.US forces '.' as the decimal sign, so the formatted text parses back with
	 * Double.valueOf in any device locale; for example 3.14159 becomes "3.14".
	 */
	DecimalFormat formatData = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US));
	/**
	 * Item id from the launching intent; it defaults to 0 when the "Item_ID" extra is absent.
	 */
	long Produk_ID;
	ImageLoader imageLoader;
	/**
	 * Set to 1 by parseJSONData on an IOException; onPostExecute treats any nonzero value as a
	 * failed load.
	 */
	int IOConnect = 0;

	/**
	 * Static, shared by every instance; onCreate replaces it and the back handlers close it.
	 */
	static DBHelper dbhelper;

	/**
	 * Order matters here: every view must be bound before Content runs, because Content ends by
	 * calling the static Style, which dereferences the static view fields.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.activity_open_translate,
				R.anim.activity_close_scale);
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
		prgLoading = (ProgressBar) findViewById(R.id.prgLoading);
		txtAlert = (TextView) findViewById(R.id.txtAlert);
		webviews = (WebView) findViewById(R.id.webviews);

		// The image loader is used both to display the preview and to fetch the bitmap for the
		// first save button.
		imageLoader = new ImageLoader(this);
		dbhelper = new DBHelper(this);

		Intent In_item = getIntent();
		Produk_ID = In_item.getLongExtra("Item_ID", 0);

		// Query string carries the access key, the user id and the product id; with no extra it
		// ends in "&produk_id=0".
		ItemDetailAPI = Strings.ItemDetailAPI + "?accesskey="
				+ Strings.AccessKey + "&user_id=" + Strings.UserId
				+ "&produk_id=" + Produk_ID;
		Content();

		// The task's constructor runs here on the UI thread, so the progress bar appears before
		// the background fetch begins.
		new getDataTask().execute();

		// Opens the full image view with the current name and image path; before the fetch ends,
		// these extras are still null.
		imgPreview.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(ItemDetail.this, ImageDetail.class);
				i.putExtra("menu_image", Menu_image);
				i.putExtra("menu_name", Menu_name);
				i.putExtra("target", "produk");
				i.putExtra("from", "item");
				i.putExtra("pro_id", Produk_ID);
				startActivity(i);

			}
		});

		// Closes the shared database helper before leaving, the same way onBackPressed does.
		imgNavBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dbhelper.close();
				finish();
			}
		});

		// Relaunches the app's launch activity with FLAG_ACTIVITY_CLEAR_TOP, which removes
		// activities above it when it is already in the task.
		imgHome.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i = getBaseContext()
						.getPackageManager()
						.getLaunchIntentForPackage(
								getBaseContext().getPackageName());
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
			}

		});

		// Share text joins fixed phrases from DefaultActivity with the item name and a sharing URL
		// built from the product id and user id.
		imgShare.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent ishare = new Intent();
				ishare.setAction(Intent.ACTION_SEND);
				ishare.setType("text/plain");
				ishare.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
				ishare.putExtra(Intent.EXTRA_SUBJECT, "");
				ishare.putExtra(
						Intent.EXTRA_TEXT,
						DefaultActivity.kata_share + Menu_name
								+ DefaultActivity.kata_share2
								+ DefaultActivity.pointing_domain
								+ Strings.ItemSharingAPI
								+ "?id=" + Produk_ID + "&user_id="
								+ Strings.UserId);
				startActivity(Intent.createChooser(ishare,
						DefaultActivity.judul_share));
			}
		});

		// Devices that report PHONE_TYPE_NONE only see a toast; all others get an ACTION_CALL
		// intent for the configured number.
		btnCall.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				TelephonyManager telManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
				int PhoneType = telManager.getPhoneType();
				switch (PhoneType) {
				case (TelephonyManager.PHONE_TYPE_NONE):
					Toast.makeText(ItemDetail.this, DefaultActivity.no_phone,
							Toast.LENGTH_SHORT).show();
					break;
				default:
					String number = "tel:" + DefaultActivity.phone;
					Intent callIntent = new Intent(Intent.ACTION_CALL,
							Uri.parse(number));
					startActivity(callIntent);
					break;
				}
			}
		});

		// The recipient goes in as an array, because EXTRA_EMAIL expects String[]; subject and
		// body stay empty.
		btnSendEmail.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				String[] rec = { DefaultActivity.email };

				Intent iSend = new Intent(Intent.ACTION_SEND);
				iSend.putExtra(Intent.EXTRA_EMAIL, rec);
				iSend.putExtra(Intent.EXTRA_SUBJECT, "");
				iSend.setType("text/plain");
				iSend.putExtra(Intent.EXTRA_TEXT, "");
				startActivity(iSend);
			}
		});

		btnAdd.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				inputDialog();
			}
		});
		
		btnCekAdd.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
					Intent i = new Intent(ItemDetail.this, YourOrder.class);
					startActivity(i);
			}
		});

		// The second save button hands the whole save to Utils.SavePicture; the first one writes
		// the file itself below.
		btnSavePic2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Utils.SavePicture(Menu_image, Menu_name,
						DefaultActivity.app_name, ItemDetail.this);
			}
		});

		btnSavePic.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {

				// The bitmap comes from the image loader using the same URL that onPostExecute
				// displayed.
				Bitmap bitmap = imageLoader
						.dapatkanBitmap(Strings.AdminPageURL + Menu_image);
				File filepath = Environment.getExternalStorageDirectory();
				File dir = new File(filepath.getAbsolutePath() + "/"
						+ DefaultActivity.app_name + "/");
				// Creates the app folder on external storage if needed; the return value is not
				// checked.
				dir.mkdirs();
				File file = new File(dir, Menu_name + ".jpg");
				// Because the file name is the item name, a name holding "../" could resolve
				// outside dir; comparing canonical paths stops the save silently in that case.
				try {
					if (!file.getCanonicalPath().startsWith(
							dir.getCanonicalPath() + File.separator)) {
						return;
					}
				} catch (IOException e) {
					e.printStackTrace();
					return;
				}
				// JPEG at quality 100; any exception during writing is only printed, so the user
				// sees no toast.
				try {
					FileOutputStream out = new FileOutputStream(file);
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
					out.flush();
					out.close();
					// The media scanner broadcast makes the new file visible to gallery apps
					// without waiting for a rescan.
					sendBroadcast(new Intent(
							Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
									.parse("file://" + file)));
					Toast.makeText(ItemDetail.this,
							DefaultActivity.after_down + DefaultActivity.app_name,
							Toast.LENGTH_SHORT).show();
				}

				catch (Exception e) {
					e.printStackTrace();
				}

			}
		});

		// Opens the configured chat link with ACTION_VIEW, so whichever app handles that URI takes
		// it.
		btnChat.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent openBrowser = new Intent(Intent.ACTION_VIEW,
						Uri.parse(DefaultActivity.line_app));
				startActivity(openBrowser);
			}
		});

		// Builds a dialog that lists every non-zero tier price, each with its own label, under a
		// styled custom title.
		txtPriceText.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				TextView title = new TextView(ItemDetail.this);
				title.setText(DefaultActivity.title_det_harga);
				title.setBackgroundColor(Color.parseColor(DefaultActivity.block1));
				title.setPadding(10, 15, 10, 25);
				title.setGravity(Gravity.CENTER);
				Utils.setTextViewStyle("text", title,
						DefaultActivity.title_det_harga, 22,
						DefaultActivity.text2, false, true, false, false, 0, 0,
						0, null);

				AlertDialog alertDialog = new AlertDialog.Builder(
						ItemDetail.this).create();
				alertDialog.setCustomTitle(title);

				String Harga1;
				String Harga2;
				String Harga3;
				// Short aliases for the three dialog price strings; the last branch below uses the
				// full field names for the same values.
				String h1 = Menu_price2;
				String h2 = Menu_price_res2;
				String h3 = Menu_price_gro2;
				// The newline after a price is set only when another non-zero price follows it.
				// Trace h1="10,00", h2="0,00", h3="5,00": the branch for non-zero first and third
				// applies, l1="\n", and the message reads price 1, a newline, then price 3.
				String l1 = "";
				String l2 = "";
				String l3 = "";

				// Line breaks between the prices that are not zero
				if (h1.equals("0,00") && h2.equals("0,00")
						&& h3.equals("0,00")) {
					l1 = "";
					l2 = "";
					l3 = "";
				} else if (h1.equals("0,00") && h2.equals("0,00")
						&& !"0,00".equals(h3)) {
					l1 = "";
					l2 = "";
					l3 = "";
				} else if (h1.equals("0,00") && !"0,00".equals(h2)
						&& !"0,00".equals(h3)) {
					l1 = "";
					l2 = "\n";
					l3 = "";
				} else if (h1.equals("0,00") && !"0,00".equals(h2)
						&& h3.equals("0,00")) {
					l1 = "";
					l2 = "";
					l3 = "";
				} else if (!"0,00".equals(h1) && !"0,00".equals(h2)
						&& h3.equals("0,00")) {
					l1 = "\n";
					l2 = "";
					l3 = "";
				} else if (!"0,00".equals(h1) && !"0,00".equals(h2)
						&& !"0,00".equals(h3)) {
					l1 = "\n";
					l2 = "\n";
					l3 = "";
				} else if (!"0,00".equals(h1) && h2.equals("0,00")
						&& !"0,00".equals(h3)) {
					l1 = "\n";
					l2 = "";
					l3 = "";
				} else if (!"0,00".equals(Menu_price2)
						&& Menu_price_res2.equals("0,00")
						&& Menu_price_gro2.equals("0,00")) {
					l1 = "";
					l2 = "";
					l3 = "";
				}

				// A price equal to "0,00" becomes an empty string, so it is dropped from the
				// message along with its label.
				if (Menu_price2.equals("0,00")) {
					Harga1 = "";
				} else {
					Harga1 = DefaultActivity.mata_uang + Menu_price2 + " "
							+ DefaultActivity.ket_harga1 + l1;
				}

				if (Menu_price_res2.equals("0,00")) {
					Harga2 = "";
				} else {
					Harga2 = DefaultActivity.mata_uang + Menu_price_res2 + " "
							+ DefaultActivity.ket_harga2 + l2;
				}

				if (Menu_price_gro2.equals("0,00")) {
					Harga3 = "";
				} else {
					Harga3 = DefaultActivity.mata_uang + Menu_price_gro2 + " "
							+ DefaultActivity.ket_harga3 + l3;
				}

				// Concatenation without separators; the l1/l2 newlines chosen above are the only
				// line breaks.
				alertDialog.setMessage(Harga1 + Harga2 + Harga3);

				// The "Tutup" button has an empty listener; pressing it just dismisses the dialog.
				alertDialog.setButton("Tutup",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
							}
						});

				alertDialog.setIcon(R.drawable.ic_launcher);

				alertDialog.show();

				// The message view exists only after show(), which is why it is fetched and
				// restyled after the dialog appears.
				TextView messageText = (TextView) alertDialog
						.findViewById(android.R.id.message);

				messageText.setGravity(Gravity.CENTER);
				messageText.setPadding(10, 40, 10, 15);
				Utils.setTextViewStyle("text", messageText, Harga1 + Harga2
						+ Harga3, 20, DefaultActivity.text15, false, true,
						false, false, 0, 0, 0, null);
			}

		});
	}

	/**
	 * Applies theme backgrounds and button styles, then picks the footer layout. It is static and
	 * uses only the static view fields, so it needs an earlier onCreate; its parameters are not
	 * read.
	 */
	public static void Style(String StyleId, Activity thisclass) {

		Home.defaultBackHead(DefaultActivity.BackgroundId1,
				DefaultActivity.BackgroundId2, DefaultActivity.StyleId,
				DefaultActivity.background1, DefaultActivity.titlebar1,
				lytBackground, lytTitlebar);

		Utils.defaultImageButtonBackground(DefaultActivity.BackgroundId2,
				imgNavBack, Strings.buttontopstyle1, DefaultActivity.button1,
				DefaultActivity.button2, 0, 0, 0, 0, 0, 0, 0, 0);

		Utils.defaultImageButtonBackground(DefaultActivity.BackgroundId2,
				imgShare, Strings.buttontopstyle1, DefaultActivity.button1,
				DefaultActivity.button2, 0, 0, 0, 0, 0, 0, 0, 0);

		Utils.defaultButtonBackground(DefaultActivity.BackgroundId4, btnCall,
				Strings.buttonstyle1, DefaultActivity.button3,
				DefaultActivity.button4, 15, 15, 15, 15, 15, 15, 15, 15);

		Utils.defaultButtonBackground(DefaultActivity.BackgroundId4,
				btnSendEmail, Strings.buttonstyle1, DefaultActivity.button3,
				DefaultActivity.button4, 15, 15, 15, 15, 15, 15, 15, 15);

		Utils.defaultButtonBackground(DefaultActivity.BackgroundId4, btnAdd,
				Strings.buttonstyle1, DefaultActivity.button3,
				DefaultActivity.button4, 15, 15, 15, 15, 15, 15, 15, 15);
		
		Utils.defaultButtonBackground(DefaultActivity.BackgroundId4, btnCekAdd,
				Strings.buttonstyle1, DefaultActivity.button3,
				DefaultActivity.button4, 15, 15, 15, 15, 15, 15, 15, 15);

		Utils.defaultButtonBackground(DefaultActivity.BackgroundId4, btnChat,
				Strings.buttonstyle2, DefaultActivity.button5,
				DefaultActivity.button6, 15, 15, 15, 15, 15, 15, 15, 15);

		Utils.defaultButtonBackground(DefaultActivity.BackgroundId4, btnSavePic,
				Strings.buttonstyle1, DefaultActivity.button3,
				DefaultActivity.button4, 15, 15, 15, 15, 15, 15, 15, 15);

		Utils.defaultButtonBackground(DefaultActivity.BackgroundId4,
				btnSavePic2, Strings.buttonstyle1, DefaultActivity.button3,
				DefaultActivity.button4, 15, 15, 15, 15, 15, 15, 15, 15);

		// LayoutId "1" shows footers 2 and 3 with the order-check button; any other value shows
		// footers 1 and 3 with the second save button.
		if (DefaultActivity.LayoutId.equals("1")) {
			lytFloatFoot1.setVisibility(View.GONE);
			lytFloatFoot2.setVisibility(View.VISIBLE);
			lytFloatFoot3.setVisibility(View.VISIBLE);
			btnSavePic2.setVisibility(View.GONE);
			btnCekAdd.setVisibility(View.VISIBLE);
		} else {
			lytFloatFoot1.setVisibility(View.VISIBLE);
			lytFloatFoot2.setVisibility(View.GONE);
			lytFloatFoot3.setVisibility(View.VISIBLE);
			btnCekAdd.setVisibility(View.GONE);
			btnSavePic2.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Sets labels, fonts, colours and divider lines from DefaultActivity values, then applies the
	 * theme through Style.
	 */
	public void Content() {

		Utils.setTextViewStyle("text", txtTitle, DefaultActivity.detail, 18,
				DefaultActivity.text1, false, true, false, true, 1, 1, 1,
				DefaultActivity.shadow1);
		Utils.setTextViewStyle("text", txtAlert, DefaultActivity.alert, 14,
				DefaultActivity.text3, false, false, false, false, 0, 0, 0, "");

		txtLine.setBackgroundColor(Color.parseColor(DefaultActivity.line1));
		txtLine2.setBackgroundColor(Color.parseColor(DefaultActivity.line1));

		Utils.setTextViewStyle("text", btnCall, DefaultActivity.callus, 14,
				DefaultActivity.text13, false, true, false, false, 0, 0, 0, "");

		Utils.setTextViewStyle("text", btnSendEmail, DefaultActivity.emailus,
				14, DefaultActivity.text13, false, true, false, false, 0, 0, 0,
				"");

		Utils.setTextViewStyle("text", btnAdd, DefaultActivity.add, 14,
				DefaultActivity.text13, false, true, false, false, 0, 0, 0, "");

		Utils.setTextViewStyle("text", btnCekAdd, DefaultActivity.Cekadd, 14,
				DefaultActivity.text13, false, true, false, false, 0, 0, 0, "");

		Utils.setTextViewStyle("text", btnSavePic, DefaultActivity.savePic_btn,
				14, DefaultActivity.text13, false, true, false, false, 0, 0, 0,
				"");

		Utils.setTextViewStyle("text", btnSavePic2,
				DefaultActivity.savePic_btn, 14, DefaultActivity.text13, false,
				true, false, false, 0, 0, 0, "");

		Utils.setTextViewStyle("text", btnChat, DefaultActivity.chat_btn, 14,
				DefaultActivity.text14, false, true, false, false, 0, 0, 0, "");

		Style(DefaultActivity.StyleId, ItemDetail.this);
	}

	/**
	 * Opens the database, then asks for a quantity and writes it into the order table for this
	 * product.
	 */
	void inputDialog() {
		try {
			// An SQLException from opening the database is rethrown unchanged, so it leaves
			// inputDialog before any dialog is built.
			dbhelper.openDataBase();
		} catch (SQLException sqle) {
			throw sqle;
		}
		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		alert.setTitle(DefaultActivity.order);
		alert.setMessage(DefaultActivity.number_order);
		// Not cancelable, so the dialog closes only through its two buttons.
		alert.setCancelable(false);

		final EditText edtQuantity = new EditText(this);
		Utils.SetFocusEditext(edtQuantity, "show", ItemDetail.this);
		// The number input type only allows digits, so an empty string is the only blank case
		// checked below; a value past int range still makes parseInt throw NumberFormatException.
		edtQuantity.setInputType(InputType.TYPE_CLASS_NUMBER);
		alert.setView(edtQuantity);

		alert.setPositiveButton("Add", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				String temp = edtQuantity.getText().toString();
				if (!temp.equalsIgnoreCase("")) {
					int quantity = Integer.parseInt(temp);

					// An existing row gets the new quantity and total instead of a second row; for
					// example quantity 3 at price 12.5 stores a total of 37.5.
					if (dbhelper.isDataExist(Produk_ID)) {

						dbhelper.updateData(Produk_ID, quantity, Menu_price
								* quantity);

					} else {
						dbhelper.addData(Produk_ID, Menu_name, quantity,
								quantity * Menu_price);
					}

				} else {
					// An empty quantity just closes the dialog without writing.
					dialog.cancel();
				}
			}
		});

		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.cancel();
					}
				});

		alert.show();
	}

	/**
	 * Runs on the background thread from getDataTask. It fills the Menu_* fields that
	 * onPostExecute and the click handlers read afterwards.
	 */
	public void parseJSONData() {
		try {
			HttpClient httpclient = new DefaultHttpClient();
			// Both connect and read timeouts are 15000 ms; a timeout arrives as an IOException and
			// sets IOConnect.
			HttpConnectionParams.setConnectionTimeout(httpclient.getParams(),
					15000);
			HttpConnectionParams.setSoTimeout(httpclient.getParams(), 15000);

			HttpUriRequest request = new HttpGet(ItemDetailAPI);
			HttpResponse response = httpclient.execute(request);
			// Lines are joined without their line breaks, which does not change how the JSON
			// parses.
			InputStream atomInputStream = response.getEntity().getContent();

			BufferedReader in = new BufferedReader(new InputStreamReader(
					atomInputStream));
			String line = "";
			String result = "";
			while ((line = in.readLine()) != null) {
				result += line;
			}
			in.close();

			JSONObject json = new JSONObject(result);
			JSONArray data = json.getJSONArray("data");

			// Each entry overwrites the same fields, so with several entries the last one wins; an
			// empty "data" array leaves Menu_name null, and onPostExecute then shows the alert.
			for (int i = 0; i < data.length(); i++) {
				JSONObject e = data.getJSONObject(i);
				JSONObject menu = e.getJSONObject("Menu_detail");
				Menu_price2 = menu.getString("Price2");
				Menu_price_res2 = menu.getString("Price_res2");
				Menu_price_gro2 = menu.getString("Price_gro2");
				Menu_price3 = menu.getString("Price3");
				Menu_price_res3 = menu.getString("Price_res3");
				Menu_price_gro3 = menu.getString("Price_gro3");
				Menu_image = menu.getString("Menu_image");
				Menu_name = menu.getString("Menu_name");
				// Each numeric price is formatted and parsed again to round it; for example 12.5
				// stays 12.5 and 3.14159 becomes 3.14.
				Menu_price = Double.valueOf(formatData.format(menu
						.getDouble("Price")));
				Menu_price_res = Double.valueOf(formatData.format(menu
						.getDouble("Price_res")));
				Menu_price_gro = Double.valueOf(formatData.format(menu
						.getDouble("Price_gro")));
				Menu_serve = menu.getString("Serve_for");
				Menu_description = menu.getString("Description");
			}

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException io) {
			// Only I/O failures set the flag; a JSON error is just printed and relies on Menu_name
			// staying null.
			IOConnect = 1;
			io.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public class getDataTask extends AsyncTask<Void, Void, Void> {

		/**
		 * Runs on the thread that creates the task, here the UI thread in onCreate; it shows the
		 * spinner and hides any earlier alert.
		 */
		getDataTask() {
			if (!prgLoading.isShown()) {

				prgLoading.setVisibility(View.VISIBLE);
				txtAlert.setVisibility(View.GONE);
			}
		}

		@Override
		protected Void doInBackground(Void... params) {
			parseJSONData();
			return null;
		}

		@SuppressLint("SetJavaScriptEnabled")
		@Override
		protected void onPostExecute(Void result) {
			// Runs on the UI thread after parseJSONData returns, so updating views here is
			// allowed.
			prgLoading.setVisibility(View.GONE);

			// Success needs both a parsed name and no I/O error; otherwise only the alert text is
			// shown.
			if (Menu_name != null && IOConnect == 0) {

				sclDetail.setVisibility(View.VISIBLE);
				imageLoader.DisplayImage(Strings.AdminPageURL + Menu_image,
						ItemDetail.this, imgPreview);
				Utils.setTextViewStyle("text", txtText, Menu_name, 18,
						DefaultActivity.text16, false, true, false, false, 0,
						0, 0, "");
				Utils.setTextViewStyle("text", txtSubText, "Status : "
						+ Menu_serve, 15, DefaultActivity.text17, false, true,
						false, false, 0, 0, 0, "");
				Utils.setTextViewStyle("text", txtDescription,
						DefaultActivity.detail, 18, DefaultActivity.text4,
						false, true, false, false, 0, 0, 0, "");
				// PriceShowing "1", "2" or "3" picks Price3, Price_res3 or Price_gro3; any other
				// value leaves the price text unset.
				if (Strings.PriceShowing.equals("1")) {
					Utils.setTextViewStyle("text", txtPriceText,
							DefaultActivity.mata_uang + Menu_price3, 21,
							DefaultActivity.text15, false, true, false,
							false, 0, 0, 0, "");
				} else if (Strings.PriceShowing.equals("2")) {
					Utils.setTextViewStyle("text", txtPriceText,
							DefaultActivity.mata_uang + Menu_price_res3, 21,
							DefaultActivity.text15, false, true, false,
							false, 0, 0, 0, "");
				} else if (Strings.PriceShowing.equals("3")) {
					Utils.setTextViewStyle("text", txtPriceText,
							DefaultActivity.mata_uang + Menu_price_gro3, 21,
							DefaultActivity.text15, false, true, false,
							false, 0, 0, 0, "");
				}

				// Gives the status text 0.6 and the price 0.4 of their shared row; this assumes
				// both sit in a LinearLayout, since the cast requires it.
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) txtSubText
						.getLayoutParams();
				params.weight = 0.6f;
				txtSubText.refreshDrawableState();

				LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) txtPriceText
						.getLayoutParams();
				params2.weight = 0.4f;
				txtPriceText.refreshDrawableState();

				// The description is rendered as HTML with JavaScript enabled and a transparent
				// background, so the screen's theme shows behind it.
				webviews.loadData(Menu_description, "text/html; charset=utf-8",
						"utf-8");
				webviews.getSettings().setRenderPriority(
						WebSettings.RenderPriority.HIGH);
				webviews.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
				webviews.getSettings().setJavaScriptEnabled(true);
				webviews.setBackgroundColor(Color.TRANSPARENT);

			} else {
				txtAlert.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Closes the shared database helper after the default back handling, matching the back button
	 * in the title bar.
	 */
	public void onBackPressed() {
		super.onBackPressed();
		dbhelper.close();
		finish();
	}

	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Sets the closing transition; onCreate sets the matching opening one.
	 */
	protected void onPause() {
		super.onPause();
		overridePendingTransition(R.anim.activity_open_scale,
				R.anim.activity_close_translate);
	}
}
