/*
 * Shows the cart stored by DBHelper and sends it as an order. showOrders copies every database row
 * into four static parallel lists that the list adapter reads and sums the totals; deleting one
 * row, clearing all or a successful send changes the database first and then calls showOrders
 * again, so the list and total follow it. sendReservation checks the cart and the required fields,
 * flattens the orders into one text block and posts it with the form to the server. The database
 * helper opened in onCreate is closed when leaving through back or the navigation button.
 */
package com.oblara;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.SQLException;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * The cart the detail screens fill through DBHelper: lists the orders with their total, removes
 * one or all, and sends them with the reservation form to Strings.SendDataAPI.
 */
public class YourOrder extends Activity {

	static RelativeLayout lytBackground, lytTitlebar;
	static TextView txtTitle, txtOrderList, txtAlert, txtTotal, txtReservation, txtOrderLater;
	static ImageButton imgNavBack, imgHome;
	static ListView listOrder;
	static EditText edtName, edtPhone, edtPinBB, edtComment;
	static CheckBox chkLater;
	static Button btnClear, btnSend;

	// Parallel lists: index i in each one describes the same order.
	static ArrayList<Integer> Order_ID = new ArrayList<Integer>();
	static ArrayList<String> Order_name = new ArrayList<String>();
	static ArrayList<Integer> Order_quantity = new ArrayList<Integer>();
	static ArrayList<Double> Order_total = new ArrayList<Double>();
	/**
	 * Holds the static lists, so clearing and refilling them in showOrders changes what it shows.
	 */
	static YourOrderListAdapter mola;
	static DBHelper dbhelper;
	/**
	 * At most two decimals and no trailing zeros: 7.126 prints as 7.13 and 10.0 as 10.
	 */
	DecimalFormat formatData = new DecimalFormat("#.##");

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
		setContentView(R.layout.your_order);

		lytBackground = (RelativeLayout) findViewById(R.id.lytBackground);
		lytTitlebar = (RelativeLayout) findViewById(R.id.lytTitlebar);
		imgNavBack = (ImageButton) findViewById(R.id.imgNavBack);
		imgHome = (ImageButton) findViewById(R.id.imgHome);
		txtTitle = (TextView) findViewById(R.id.txtTitle);
		txtOrderList = (TextView) findViewById(R.id.txtOrderList);
		listOrder = (ListView) findViewById(R.id.listOrder);
		txtAlert = (TextView) findViewById(R.id.txtAlert);
		txtTotal = (TextView) findViewById(R.id.txtTotal);
		btnClear = (Button) findViewById(R.id.btnClear);
		txtReservation = (TextView) findViewById(R.id.txtReservation);
		edtName = (EditText) findViewById(R.id.edtName);
		edtPhone = (EditText) findViewById(R.id.edtPhone);
		edtPinBB = (EditText) findViewById(R.id.edtPinBB);
		edtComment = (EditText) findViewById(R.id.edtComment);
		txtOrderLater = (TextView) findViewById(R.id.txtOrderLater);
		chkLater = (CheckBox) findViewById(R.id.chkLater);
		btnSend = (Button) findViewById(R.id.btnSend);

		dbhelper = new DBHelper(this);
		try {
			// Opens or creates the cart database up front; a failure propagates out of onCreate.
			dbhelper.openDataBase();
		} catch (SQLException sqle) {
			throw sqle;
		}

		// Crashes restart the app at DefaultActivity.
		Utils.JikaError(YourOrder.this, DefaultActivity.class);
		Style(YourOrder.this);
		Content();

		listOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				new AlertDialog.Builder(YourOrder.this)
				.setTitle(DefaultActivity.confirm)
				.setMessage(DefaultActivity.clear_one_order)
				.setCancelable(false)
				.setPositiveButton(DefaultActivity.yes, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Position maps to the row id through Order_ID; the list and total are
						// then reloaded from the database.
						dbhelper.deleteData(Order_ID.get(position));
						showOrders();
					}
				})
				.setNegativeButton(DefaultActivity.no, null)
				.show();
			}
		});

		btnClear.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				new AlertDialog.Builder(YourOrder.this)
				.setTitle(DefaultActivity.confirm)
				.setMessage(DefaultActivity.clear_all_order)
				.setCancelable(false)
				.setPositiveButton(DefaultActivity.yes, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Clears every cart row, then reloads so the alert replaces the list.
						dbhelper.deleteAllData();
						showOrders();
					}
				})
				.setNegativeButton(DefaultActivity.no, null)
				.show();
			}
		});

		btnSend.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				sendReservation();
			}
		});

		imgNavBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Closes the helper before leaving; the system back key is handled in
				// onBackPressed.
				dbhelper.close();
				finish();
			}
		});

		imgHome.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Goes to the app's launch screen, clearing the screens above it if it is already
				// in the stack.
				Intent i = getBaseContext().getPackageManager()
						.getLaunchIntentForPackage(getBaseContext().getPackageName());
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
			}
		});
	}

	public static void Style(Activity thisclass) {
		String ListPara = DefaultActivity.StyleId + "," + DefaultActivity.BackgroundId3 + "," + DefaultActivity.menu1 + "," + DefaultActivity.menu2 + "," + DefaultActivity.menu3 + "," + DefaultActivity.menu4 + "," + DefaultActivity.menu5 + "," + DefaultActivity.menu6 + "," + DefaultActivity.text5 + "," + DefaultActivity.text6 + "," + DefaultActivity.text7 + "," + DefaultActivity.text8 + "," + DefaultActivity.text9 + "," + DefaultActivity.text10;
		// Order_total is not passed; the adapter gets the id, name and quantity lists.
		mola = new YourOrderListAdapter(thisclass, ListPara, "orderlist", Order_ID, Order_name, Order_quantity, null);

		Home.defaultBackHead(DefaultActivity.BackgroundId1, DefaultActivity.BackgroundId2, DefaultActivity.StyleId, DefaultActivity.background1, DefaultActivity.titlebar1, lytBackground, lytTitlebar);
		Utils.defaultImageButtonBackground(DefaultActivity.BackgroundId2, imgNavBack, Strings.buttontopstyle1, DefaultActivity.button1, DefaultActivity.button2, 0, 0, 0, 0, 0, 0, 0, 0);

		EditText[] fields = { edtName, edtPhone, edtPinBB, edtComment };
		// All four fields share the same rounded background with 15 px corners.
		for (EditText field : fields) {
			Utils.defaultEditTextBackground(DefaultActivity.BackgroundId4, field, DefaultActivity.editext1, 15, 15, 15, 15, 15, 15, 15, 15);
		}
		Utils.defaultButtonBackground(DefaultActivity.BackgroundId4, btnClear, Strings.buttonstyle2, DefaultActivity.button5, DefaultActivity.button6, 15, 15, 15, 15, 15, 15, 15, 15);
		Utils.defaultButtonBackground(DefaultActivity.BackgroundId4, btnSend, Strings.buttonstyle1, DefaultActivity.button3, DefaultActivity.button4, 15, 15, 15, 15, 15, 15, 15, 15);
	}

	public void Content() {
		Utils.setTextViewStyle("text", txtTitle, DefaultActivity.my_order, 18, DefaultActivity.text1, false, true, false, true, 1, 1, 1, DefaultActivity.shadow1);
		Utils.setTextViewStyle("text", txtOrderList, DefaultActivity.order_list, 16, DefaultActivity.text4, false, true, false, false, 0, 0, 0, "");
		Utils.setTextViewStyle("text", txtAlert, DefaultActivity.order_alert, 14, DefaultActivity.text3, false, false, false, false, 0, 0, 0, "");
		Utils.setTextViewStyle("text", btnClear, DefaultActivity.clear_order, 14, DefaultActivity.text14, false, true, false, false, 0, 0, 0, "");
		Utils.setTextViewStyle("text", txtReservation, DefaultActivity.reservation, 16, DefaultActivity.text4, false, true, false, false, 0, 0, 0, "");
		Utils.setTextViewStyle("hint", edtName, DefaultActivity.your_name, 14, DefaultActivity.text11, false, false, false, false, 0, 0, 0, "");
		Utils.setTextViewStyle("hint", edtPhone, DefaultActivity.phone_number, 14, DefaultActivity.text11, false, false, false, false, 0, 0, 0, "");
		Utils.setTextViewStyle("hint", edtPinBB, DefaultActivity.pin_bb, 14, DefaultActivity.text11, false, false, false, false, 0, 0, 0, "");
		Utils.setTextViewStyle("hint", edtComment, DefaultActivity.add_comment, 14, DefaultActivity.text11, false, false, false, false, 0, 0, 0, "");
		Utils.setTextViewStyle("text", txtOrderLater, DefaultActivity.order_later, 14, DefaultActivity.text3, false, true, false, false, 0, 0, 0, "");
		Utils.setTextViewStyle("text", chkLater, DefaultActivity.check_order_later, 14, DefaultActivity.text3, false, false, false, false, 0, 0, 0, "");
		Utils.setTextViewStyle("text", btnSend, DefaultActivity.send_reservation, 14, DefaultActivity.text13, false, true, false, false, 0, 0, 0, "");
		showOrders();
	}

	// Reloads the orders from the cart and shows them with their total, or order_alert when there
	// are none.
	void showOrders() {
		// Cleared first so repeated calls rebuild the lists instead of appending.
		Order_ID.clear();
		Order_name.clear();
		Order_quantity.clear();
		Order_total.clear();
		double total = 0;
		for (ArrayList<Object> row : dbhelper.getAllData()) {
			// getAllData returns ids as Long and totals as Double, so these casts follow its
			// column order.
			Order_ID.add(((Long) row.get(0)).intValue());
			Order_name.add((String) row.get(1));
			Order_quantity.add((Integer) row.get(2));
			Order_total.add((Double) row.get(3));
			total += (Double) row.get(3);
		}
		// Setting the adapter again makes the list redraw from the refilled lists; its height is
		// then fixed to the sum of its rows.
		listOrder.setAdapter(mola);
		Utils.setListViewHeightBasedOnChildren(listOrder);
		txtAlert.setVisibility(Order_ID.isEmpty() ? View.VISIBLE : View.GONE);
		// Example: rows totalling 10.0 and 2.5 show total_order, a space, mata_uang and 12.5.
		Utils.setTextViewStyle("text", txtTotal, DefaultActivity.total_order + " " + DefaultActivity.mata_uang + formatData.format(total), 16, DefaultActivity.text15, false, true, false, false, 0, 0, 0, "");
	}

	void sendReservation() {
		String name = edtName.getText().toString();
		String phone = edtPhone.getText().toString();
		// Checked before the form, so an empty cart never reaches the server.
		if (Order_ID.isEmpty()) {
			Toast.makeText(this, DefaultActivity.order_alert, Toast.LENGTH_LONG).show();
			return;
		}
		// Name and phone are required; PIN and comment may be empty.
		if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone)) {
			Toast.makeText(this, DefaultActivity.form_alert, Toast.LENGTH_LONG).show();
			return;
		}
		String orders = "";
		for (int i = 0; i < Order_ID.size(); i++) {
			// One line per order: the name, " : ", the quantity, des_order, " = ", the currency
			// and the formatted line total such as 7.13.
			orders += Order_name.get(i) + " : " + Order_quantity.get(i) + DefaultActivity.des_order + " = "
					+ DefaultActivity.mata_uang + formatData.format(Order_total.get(i)) + "\n";
		}
		RequestParams params = new RequestParams();
		params.put("accesskey", Strings.AccessKey);
		params.put("user_id", Strings.UserId);
		// The email comes from the UserDetails preferences and is sent as an empty string when
		// none is stored.
		params.put("email", getSharedPreferences("UserDetails", MODE_PRIVATE).getString(MainActivity.EMAIL_ID, ""));
		params.put("name", name);
		params.put("phone", phone);
		params.put("pin_bb", edtPinBB.getText().toString());
		params.put("comment", edtComment.getText().toString());
		// The checkbox is sent as "1" or "0".
		params.put("order_later", chkLater.isChecked() ? "1" : "0");
		params.put("order_list", orders);

		Toast.makeText(this, DefaultActivity.sending_alert, Toast.LENGTH_SHORT).show();
		// The request runs asynchronously; the cart stays untouched until the server answers.
		new AsyncHttpClient().post(Strings.SendDataAPI, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(String response) {
				// The cart is emptied only after success, so on failure it stays for another
				// attempt.
				dbhelper.deleteAllData();
				showOrders();
				AlertDialog alertDialog = new AlertDialog.Builder(YourOrder.this).create();
				alertDialog.setTitle(DefaultActivity.title_ok_alert);
				alertDialog.setMessage(DefaultActivity.ok_alert);
				// A null listener means the button only dismisses the dialog.
				alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, DefaultActivity.continue_order, (DialogInterface.OnClickListener) null);
				alertDialog.show();
			}

			@Override
			public void onFailure(int statusCode, Throwable error, String content) {
				Toast.makeText(YourOrder.this, DefaultActivity.failed_alert, Toast.LENGTH_LONG).show();
			}
		});
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Closed after super.onBackPressed has started finishing the screen.
		dbhelper.close();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Plays the reverse transition when this screen leaves the foreground.
		overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
	}
}
