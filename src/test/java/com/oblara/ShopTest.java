/*
 * Walks a shopper's path through the app: registering on the first screen, the home menu, the
 * catalogue from categories to item detail, and the cart in DBHelper through to sending a
 * reservation. Screens are opened by following the intents that the previous screen starts, and
 * their static views are driven directly; ContentTest reuses the list and dialog helpers here.
 * Tests that need a failing request point a static address in Strings at an unreachable local port
 * and restore it in finally, so the rest of the test and later tests reach the normal server.
 */
package com.oblara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Registration, home, catalogue and cart, as a shopper goes through them. */
public class ShopTest extends AppTest {

	static void click(ListView list, int position) {
		// performItemClick needs a row view, so a freshly built row is passed in; the position
		// doubles as the row id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	static AlertDialog latestDialog() {
		// Robolectric records the most recently shown dialog; the cast throws if that dialog is
		// not an AlertDialog.
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	static void pressYes(AlertDialog dialog) {
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs any work that the positive button posted before the caller
		// checks the result.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String dialogMessage() {
		// AlertDialog has no getter for its message, so the text is read from the platform message
		// view.
		return ((TextView) latestDialog().findViewById(android.R.id.message)).getText().toString();
	}

	static void fillForm(String email, String name) {
		// Only the e-mail and the name vary between calls; phone, PIN and address are always
		// filled with the same values.
		MainActivity.emailET.setText(email);
		MainActivity.namaET.setText(name);
		MainActivity.teleponET.setText("08111222333");
		MainActivity.pinbbET.setText("7B7B7B7B");
		MainActivity.alamatET.setText("Jl. Mawar 3");
	}

	@Test
	public void registrationSendsTheUserAndOpensHome() throws Exception {
		final MainActivity m = startApp();
		waitUntil(() -> MainActivity.sclDetail.getVisibility() == View.VISIBLE);
		assertEquals(DefaultActivity.login, MainActivity.Login.getText().toString());

		// Back on the first screen asks for confirmation instead of closing; dismissing the dialog
		// returns the test to the form.
		m.onBackPressed();
		assertEquals(DefaultActivity.alertexit, dialogMessage());
		latestDialog().dismiss();

		// An address without a domain and an empty name each get the same fill-in toast, and no
		// screen opens.
		fillForm("budi@", "Budi Santoso");
		MainActivity.Login.performClick();
		assertEquals(DefaultActivity.alertregnofill.toString(), ShadowToast.getTextOfLatestToast());
		fillForm("budi@example.com", "");
		MainActivity.Login.performClick();
		assertEquals(DefaultActivity.alertregnofill.toString(), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(m).peekNextStartedActivity());

		fillForm("budi@example.com", "Budi Santoso");
		MainActivity.Login.performClick();
		// A complete form registers and starts Home; the intent is kept so Home can be opened once
		// the server holds a second user.
		Intent home = nextStarted(m, Home.class);
		// another shopper of the same name registers on another device
		HttpURLConnection other = (HttpURLConnection) new URL(Strings.APP_SERVER_URL).openConnection();
		other.setDoOutput(true);
		other.getOutputStream().write("namaId=Budi+Santoso&emailId=budi2@example.com&regId=other-device".getBytes("UTF-8"));
		assertEquals(200, other.getResponseCode());
		open(Home.class, home);
		SharedPreferences user = m.getSharedPreferences("UserDetails", Context.MODE_PRIVATE);
		// Only the prefix of the saved registration id is checked: the package followed by the
		// project id.
		assertTrue(user.getString(MainActivity.REG_ID, "").startsWith("com.oblara:" + Strings.GOOGLE_PROJ_ID));
		assertEquals("Budi Santoso", user.getString(MainActivity.NAMA_ID, ""));
		assertEquals("Jl. Mawar 3", user.getString(MainActivity.ALAMAT_ID, ""));

		// the server now holds the user: Home's account dialog fetches this device's account
		waitForRows(Home.listMainMenu);
		// Tapping the user line opens the account dialog, which must show the name, the e-mail as
		// username, and a password that is not the text null.
		Home.txtUserSes.performClick();
		String account = dialogMessage();
		assertTrue(account, account.startsWith("Nama = Budi Santoso\nUsername = budi@example.com\nPassword = "));
		assertFalse(account.endsWith("null"));

		// a saved regId skips the form
		nextStarted(startApp(), Home.class);
	}

	/**
	 * The xxhdpi qualifier sets density to 3, so one dp is 3 pixels and 5 dp comes to 15.
	 */
	@Test
	@Config(qualifiers = "xxhdpi")
	public void copyrightBarKeepsItsTextOnDenseScreens() throws Exception {
		startApp();
		waitUntil(() -> MainActivity.sclDetail.getVisibility() == View.VISIBLE);
		// 5 dp of padding around the copyright, measured in pixels
		assertEquals(15, MainActivity.txtCopyright.getPaddingTop());
	}

	@Test
	public void homeShowsTheShopMenuAndEachRowOpensItsScreen() throws Exception {
		startApp();
		Home h = open(Home.class, new Intent());
		waitForRows(Home.listMainMenu);
		// Six rows whose order fixes the screens listed below; two of the info rows open
		// IsiActHtml.
		assertEquals(6, Home.listMainMenu.getAdapter().getCount());
		assertEquals("Daftar Produk | Cari produk favoritmu di sini", rowText(Home.listMainMenu, 0));
		assertEquals(DefaultActivity.akun_inactive, Home.txtTitle.getText().toString());
		assertTrue(Home.txtCaption.getText().toString().startsWith("Diskon 10%"));
		// The cover must be loaded from Home.CoverAPI, as read back from the view's shadow.
		assertEquals(Home.CoverAPI, shadowOf(Home.imgCover).getLastLoadedUrl());

		Class<?>[] screens = { CategoryList.class, YourOrder.class, IsiActHtml.class, Contact.class, IsiActHtml.class, CategoryDakwahList.class };
		for (int i = 0; i < screens.length; i++) {
			click(Home.listMainMenu, i);
			nextStarted(h, screens[i]);
		}
		Home.imgSetting.performClick();
		nextStarted(h, Setting.class);
	}

	@Test
	public void catalogueFromCategoriesToItemDetail() throws Exception {
		startApp();
		String categoryAPI = Strings.CategoryAPI;
		Strings.CategoryAPI = "http://127.0.0.1:9/apis/get-all-category-data.php";
		try {
			open(CategoryList.class, new Intent());
			// The progress bar disappearing marks that the failed load has finished.
			waitUntil(() -> CategoryList.prgLoading.getVisibility() == View.GONE);
			assertShown(CategoryList.txtAlert);
		} finally {
			Strings.CategoryAPI = categoryAPI;
		}
		// opened again with the server back, the screen shows the categories and refreshes them
		CategoryList c = open(CategoryList.class, new Intent());
		waitForRows(CategoryList.listCategory);
		CategoryList.imgRefresh.performClick();
		waitForRows(CategoryList.listCategory);
		assertEquals("Pakaian | Busana muslim pria dan wanita", rowText(CategoryList.listCategory, 0));
		click(CategoryList.listCategory, 0);
		SubcategoryList s = follow(c, SubcategoryList.class);
		waitForRows(SubcategoryList.listCategory);
		assertEquals(DefaultActivity.subcategory_list, SubcategoryList.txtTitle.getText().toString());
		// Subcategory rows show the name and how many products are ready: 3 in the first row, 1 in
		// the second.
		assertEquals("Kemeja | Ready : 3 produk", rowText(SubcategoryList.listCategory, 0));
		assertEquals("Gamis | Ready : 1 produk", rowText(SubcategoryList.listCategory, 1));

		click(SubcategoryList.listCategory, 0);
		final ItemList i = follow(s, ItemList.class);
		final ListView list = ItemList.listMenu;
		// The chosen subcategory starts with three items; waitForCount is used because the buttons
		// below change the count.
		waitForCount(list, 3);
		assertEquals("Kemeja", ItemList.txtTitle.getText().toString());
		// Item rows show the price with the currency prefix and comma decimals, for example
		// 135.000,00.
		assertEquals("Kemeja Koko Putih | Rp 135.000,00", rowText(list, 0));
		final ImageView thumb = (ImageView) list.getAdapter().getView(0, null, list).findViewById(R.id.image1);
		// Thumbnails load in the background, and the row built for position 0 must end up with a
		// decoded bitmap.
		waitUntil(() -> thumb.getDrawable() instanceof BitmapDrawable);

		ItemList.imgRefresh.performClick();
		waitForCount(list, 3);
		// Show-all gives five items against three, and PO gives one, so each button replaces the
		// list with its own query.
		ItemList.btnAll.performClick();
		waitForCount(list, 5);
		// each button asks for its own items, whatever was asked before
		ItemList.btnPO.performClick();
		waitForCount(list, 1);
		assertEquals("Kemeja Batik Biru | Rp 160.000,00", rowText(list, 0));
		// The upper-case keyword matches titles written in mixed case, giving two rows; after
		// show-all, the same search gives two again.
		ItemList.edtKeyword.setText("KOKO");
		ItemList.btnSearch.performClick();
		waitForCount(list, 2);
		ItemList.btnAll.performClick();
		waitForCount(list, 5);
		ItemList.btnSearch.performClick();
		waitForCount(list, 2);
		// A price of zero still formats with decimals, as 0,00.
		assertEquals("Kemeja Koko Hitam | Rp 0,00", rowText(list, 1));

		click(list, 1);
		follow(i, ItemDetail.class);
		waitUntil(() -> ItemDetail.sclDetail.getVisibility() == View.VISIBLE);
		assertEquals("Kemeja Koko Hitam", ItemDetail.txtText.getText().toString());
		assertEquals("Status : Ready", ItemDetail.txtSubText.getText().toString());
		// The detail shows the price without decimals; tapping it opens a dialog with the retail
		// price.
		assertEquals("Rp 0", ItemDetail.txtPriceText.getText().toString());
		ItemDetail.txtPriceText.performClick();
		assertEquals("Rp 155.000,00 (Ecer)", dialogMessage());

		assertEquals("tel:0221234567", ContentTest.startedIntent(ItemDetail.btnCall).getDataString());
		assertEquals("admin@sinarjaya.example", ContentTest.startedIntent(ItemDetail.btnSendEmail).getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals("http://line.example/ti/p/sinarjaya", ContentTest.startedIntent(ItemDetail.btnChat).getDataString());
		Intent share = ContentTest.startedIntent(ItemDetail.imgShare).getParcelableExtra(Intent.EXTRA_INTENT);
		// The share link carries the item id and a user_id.
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("Kemeja Koko Hitam" + DefaultActivity.kata_share2
				+ Strings.domain_apis + "/share/produk.php?id=103&user_id=1"));
	}

	static ItemDetail addToCart(long id, final String quantity) throws Exception {
		// Opens the detail for the item id, waits for it to load, then types the quantity into the
		// add dialog, whose custom view must be an EditText.
		ItemDetail d = open(ItemDetail.class, new Intent().putExtra("Item_ID", id));
		waitUntil(() -> ItemDetail.sclDetail.getVisibility() == View.VISIBLE);
		ItemDetail.btnAdd.performClick();
		AlertDialog dialog = latestDialog();
		((EditText) shadowOf(dialog).getView()).setText(quantity);
		pressYes(dialog);
		return d;
	}

	static ArrayList<ArrayList<Object>> cart() {
		// Reads the cart straight from the database, one list per order holding id, name, quantity
		// and total.
		return new DBHelper(RuntimeEnvironment.getApplication()).getAllData();
	}

	@Test
	public void cartKeepsTheOrdersAndSendsTheReservation() throws Exception {
		startApp();
		// Adding 2 and then 3 of the same item leaves a single row of quantity 3, so a repeat add
		// replaces the earlier quantity; the total 450000.0 is 3 × 150000.
		addToCart(101, "2");
		// a device whose numbers take a decimal comma reads the prices too
		Locale locale = Locale.getDefault();
		Locale.setDefault(new Locale("in", "ID"));
		try {
			addToCart(101, "3");
		} finally {
			Locale.setDefault(locale);
		}
		assertEquals("[[101, Kemeja Koko Putih, 3, 450000.0]]", cart().toString());
		ItemDetail d = addToCart(201, "1");
		ItemDetail.btnCekAdd.performClick();
		// btnCekAdd leads to the order screen.
		follow(d, YourOrder.class);
		assertEquals(2, YourOrder.listOrder.getAdapter().getCount());
		View row = YourOrder.listOrder.getAdapter().getView(0, null, YourOrder.listOrder);
		assertEquals("3 pcs", ((TextView) row.findViewById(R.id.text2)).getText().toString());
		// 485000 is 450000 for item 101 plus 35000 for one of item 201.
		assertEquals("Total pesanan : Rp 485000", YourOrder.txtTotal.getText().toString());

		YourOrder.edtPhone.setText("0812");
		// A phone without a name gets the form alert, and both orders stay in the cart.
		YourOrder.btnSend.performClick();
		assertEquals(DefaultActivity.form_alert, ShadowToast.getTextOfLatestToast());
		assertEquals(2, cart().size());

		YourOrder.edtName.setText("Budi");
		YourOrder.chkLater.setChecked(true);
		YourOrder.btnSend.performClick();
		// The send finishes in the background, so the test waits for the result dialog before
		// reading it.
		waitUntil(() -> latestDialog() != null && latestDialog().isShowing());
		assertEquals(DefaultActivity.ok_alert, dialogMessage());
		assertTrue(cart().isEmpty());
		assertShown(YourOrder.txtAlert);
	}

	@Test
	public void ordersAreRemovedOneOrAll() throws Exception {
		startApp();
		DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
		// Orders are written straight to the database so that the screen opens with two rows.
		db.addData(101, "Kemeja Koko Putih", 1, 150000);
		db.addData(201, "Peci Rajut", 2, 70000);
		open(YourOrder.class, new Intent());
		// Tapping a row asks to remove that single order; confirming drops only the second row.
		click(YourOrder.listOrder, 1);
		assertEquals(DefaultActivity.clear_one_order, dialogMessage());
		pressYes(latestDialog());
		assertEquals("[[101, Kemeja Koko Putih, 1, 150000.0]]", cart().toString());
		assertEquals(1, YourOrder.listOrder.getAdapter().getCount());

		String sendAPI = Strings.SendDataAPI;
		Strings.SendDataAPI = "http://127.0.0.1:9/apis/add-reservation.php";
		try {
			YourOrder.edtName.setText("Budi");
			YourOrder.edtPhone.setText("0812");
			YourOrder.btnSend.performClick();
			// A failed send only shows the failure toast; the order stays in the cart.
			waitUntil(() -> DefaultActivity.failed_alert.equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			Strings.SendDataAPI = sendAPI;
		}
		assertEquals(1, cart().size());

		// Clearing everything also asks for confirmation first; after it the cart is empty and the
		// empty-list alert is shown.
		YourOrder.btnClear.performClick();
		assertEquals(DefaultActivity.clear_all_order, dialogMessage());
		pressYes(latestDialog());
		assertTrue(cart().isEmpty());
		assertShown(YourOrder.txtAlert);
		// With the cart empty, sending is refused with the order alert.
		YourOrder.btnSend.performClick();
		assertEquals(DefaultActivity.order_alert, ShadowToast.getTextOfLatestToast());
	}
}
