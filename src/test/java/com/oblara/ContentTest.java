/*
 * Drives the content screens end to end: dakwah categories through to article detail, saving and
 * sharing a product picture, the info page, the contact screen, settings, and push messages
 * delivered through the GCM receive broadcast. Several tests point a static API address in Strings
 * at an unreachable local port to reach the failure path, then restore it in finally so that later
 * steps and tests load normally. Each test calls startApp first, so the shop's texts and values
 * are loaded before any screen opens. push and tap chain together: push returns the notification
 * that the intent service posts, and tap sends its content intent and opens the detail screen it
 * names.
 */
package com.oblara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** Dakwah, pictures, info pages, contact, settings and push. */
public class ContentTest extends AppTest {

	/**
	 * The intent is read from the application's record of started activities, and reading removes
	 * it, so each call returns the start made by this click or null if the click started nothing.
	 */
	static Intent startedIntent(View button) {
		button.performClick();
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void dakwahFromCategoriesToDetail() throws Exception {
		startApp();
		String categoryAPI = Strings.CategoryDakwahListAPI;
		// With this address the category load fails, so the screen must hide its progress bar and
		// show the alert; finally restores the address for the rest of the test.
		Strings.CategoryDakwahListAPI = "http://127.0.0.1:9/apis/get-all-category-dakwah.php";
		try {
			open(CategoryDakwahList.class, new Intent());
			// The wait is on the progress bar, not on the alert, because the alert's visibility is
			// what the next line asserts.
			waitUntil(() -> CategoryDakwahList.prgLoading.getVisibility() == View.GONE);
			assertShown(CategoryDakwahList.txtAlert);
		} finally {
			Strings.CategoryDakwahListAPI = categoryAPI;
		}
		// opened again with the server back, the screen shows the categories and refreshes them
		CategoryDakwahList c = open(CategoryDakwahList.class, new Intent());
		waitForRows(CategoryDakwahList.listCategory);
		// A refresh reloads the list; the row check after it shows that the reloaded data matches.
		CategoryDakwahList.imgRefresh.performClick();
		waitForRows(CategoryDakwahList.listCategory);
		assertEquals("Akhlak | Dakwah tentang akhlak", rowText(CategoryDakwahList.listCategory, 0));
		ShopTest.click(CategoryDakwahList.listCategory, 0);
		DakwahList d = follow(c, DakwahList.class);
		// waitForCount is used rather than waitForRows because later steps change the count, and a
		// stale non-empty list would let the wait pass too soon.
		waitForCount(DakwahList.listDakwah, 2);
		assertEquals("Akhlak", DakwahList.txtTitle.getText().toString());
		DakwahList.imgRefresh.performClick();
		waitForCount(DakwahList.listDakwah, 2);
		DakwahList.edtKeyword.setText("jujur");
		DakwahList.btnSearch.performClick();
		waitForCount(DakwahList.listDakwah, 1);
		// show-all asks for every article, whatever was searched before
		DakwahList.btnAll.performClick();
		waitForCount(DakwahList.listDakwah, 3);
		DakwahList.btnSearch.performClick();
		waitForCount(DakwahList.listDakwah, 1);
		ShopTest.click(DakwahList.listDakwah, 0);
		follow(d, DakwahDetail.class);
		// The test takes the scroll view turning visible as the sign that the article has loaded
		// and its texts are filled in.
		waitUntil(() -> DakwahDetail.sclDetail.getVisibility() == View.VISIBLE);
		assertEquals("Jujur dalam Berdagang", DakwahDetail.txtText.getText().toString());
		assertEquals("Author : Ust. Yusuf", DakwahDetail.txtSubText.getText().toString());
		assertEquals("Akhlak", DakwahDetail.txtPriceText.getText().toString());
		// The share button starts a chooser whose wrapped EXTRA_INTENT carries the text. That text
		// must end with the title, the dakwah share phrase, and a link built from the API domain
		// and the article id.
		Intent share = startedIntent(DakwahDetail.imgShare).getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("Jujur dalam Berdagang" + DefaultActivity.kata_share_dak2
				+ Strings.domain_apis + "/share/dakwah_data.php?id=2"));
		assertEquals("http://line.example/ti/p/sinarjaya", startedIntent(DakwahDetail.btnChat).getDataString());
	}

	@Test
	@Config(shadows = DeviceEnvironment.class)
	public void previewOpensThePictureToSaveAndShare() throws Exception {
		startApp();
		ItemDetail item = open(ItemDetail.class, new Intent().putExtra("Item_ID", 101L));
		// The preview must have been fetched and decoded into a BitmapDrawable before it is saved.
		waitUntil(() -> ItemDetail.imgPreview.getDrawable() instanceof BitmapDrawable);
		// The saved file is named after the product and placed in the folder that the save toast
		// names.
		File saved = new File(Environment.getExternalStorageDirectory(), "SinarJaya/Kemeja Koko Putih.jpg");
		ItemDetail.btnSavePic.performClick();
		assertTrue(saved.length() > 0);
		assertEquals(DefaultActivity.after_down + "SinarJaya", ShadowToast.getTextOfLatestToast());
		// Deleting the file means the later save from the image screen is checked against a fresh
		// write to the same path.
		saved.delete();

		ItemDetail.imgPreview.performClick();
		ImageDetail image = follow(item, ImageDetail.class);
		final ImageView view = (ImageView) image.findViewById(R.id.imageView);
		waitUntil(() -> view.getDrawable() instanceof BitmapDrawable);
		// a picture that cannot be had is not reported saved
		String adminPage = Strings.AdminPageURL;
		// With this address unreachable the picture cannot be had. reset clears the earlier save
		// toast, so a stale message cannot satisfy the null check.
		Strings.AdminPageURL = "http://127.0.0.1:9/";
		try {
			ShadowToast.reset();
			ImageDetail.btnSavePic.performClick();
			assertNull(ShadowToast.getTextOfLatestToast());
		} finally {
			Strings.AdminPageURL = adminPage;
		}
		// With the address restored, this save writes to the same path that the preview save used.
		ImageDetail.btnSavePic.performClick();
		byte[] head = new byte[2];
		new java.io.FileInputStream(saved).read(head);
		// The first two bytes must be ff d8, the JPEG start-of-image marker.
		assertEquals("ffd8", String.format("%02x%02x", head[0], head[1]));

		Intent chooser = startedIntent(ImageDetail.imgShare);
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		// The share attaches the saved file as its stream, so this check depends on the save above
		// having run.
		assertEquals(Uri.fromFile(saved), share.getParcelableExtra(Intent.EXTRA_STREAM));
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Kemeja Koko Putih"));
	}

	@Test
	public void infoRowShowsTheShopsPage() throws Exception {
		startApp();
		Home h = open(Home.class, new Intent());
		waitForRows(Home.listMainMenu);
		// The third home row opens IsiActHtml with the bank and shipping page.
		ShopTest.click(Home.listMainMenu, 2);
		follow(h, IsiActHtml.class);
		assertEquals("Daftar Bank & Ekspedisi", IsiActHtml.txtTitle.getText().toString());
		// The page reaches the web view through loadData, so the check reads the shadow's last
		// loadData call.
		assertTrue(shadowOf(IsiActHtml.webviews).getLastLoadData().data.contains("BCA 123-456-7890"));
	}

	@Test
	public void contactShowsTheShopAndReachesIt() throws Exception {
		startApp();
		Contact c = open(Contact.class, new Intent());
		assertEquals("Toko Sinar Jaya", Contact.txtText.getText().toString());
		assertTrue(Contact.txtSubText.getText().toString().startsWith("Jl. Melati No. 12, Bandung\nHP/WA   : 081234567890"));
		// The map fragment is found by its layout id; its view's first child is a TextView that
		// holds the name, the address and the coordinates, one per line.
		ViewGroup map = (ViewGroup) c.getSupportFragmentManager().findFragmentById(R.id.map).getView();
		assertEquals("Toko Sinar Jaya\nJl. Melati No. 12, Bandung\n-6.914744, 107.60981\n", ((TextView) map.getChildAt(0)).getText().toString());

		// Dial and link buttons carry their target as data, while the e-mail button carries the
		// address in EXTRA_EMAIL.
		assertEquals("tel:0221234567", startedIntent(Contact.btnCall).getDataString());
		assertEquals("http://line.example/ti/p/sinarjaya", startedIntent(Contact.btnChat).getDataString());
		assertEquals("admin@sinarjaya.example", startedIntent(Contact.btnEmail).getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals("http://facebook.example/sinarjaya", startedIntent(Contact.logoFB).getDataString());
		assertEquals("http://twitter.example/sinarjaya", startedIntent(Contact.logoTwitter).getDataString());
		assertEquals("http://instagram.example/sinarjaya", startedIntent(Contact.logoInstagram).getDataString());
		assertEquals("http://line.example/ti/p/sinarjaya", startedIntent(Contact.logoLine).getDataString());
	}

	@Test
	public void settingsUpdateAndCleanTheCache() throws Exception {
		startApp();
		Setting s = open(Setting.class, new Intent());
		// Three rows in order: update from the store, download the APK, and clean the cache; the
		// clicks below rely on this order.
		assertEquals(3, Setting.listSetting.getAdapter().getCount());
		assertEquals("Update via Google Play | " + DefaultActivity.versisekarang + "1.0", rowText(Setting.listSetting, 0));

		ShopTest.click(Setting.listSetting, 0);
		assertEquals("market://details?id=com.oblara", shadowOf(s).getNextStartedActivity().getDataString());
		ShopTest.click(Setting.listSetting, 1);
		assertEquals(Strings.domain_apis + "/final/SinarJaya.apk", shadowOf(s).getNextStartedActivity().getDataString());

		// One file in the cache dir and one in the files dir show that cleaning removes cache
		// files but leaves the app's own files.
		File stale = new File(s.getCacheDir(), "stale.txt");
		stale.createNewFile();
		File kept = new File(s.getFilesDir(), "kept.txt");
		kept.createNewFile();
		ShopTest.click(Setting.listSetting, 2);
		// Cleaning runs only after the confirm dialog's positive button. After it, the screen
		// finishes and shows the done toast.
		ShopTest.pressYes(ShopTest.latestDialog());
		assertTrue(!stale.exists());
		assertTrue(kept.exists());
		assertTrue(s.isFinishing());
		assertEquals(DefaultActivity.ok_clean, ShadowToast.getTextOfLatestToast());
	}

	/** Delivers a push message as GCM does and returns the notification it posts. */
	static Notification push(String message) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// the device's notification tone
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
		// The message travels under the "m" extra; the receiver must hand it on by starting
		// GCMNotificationIntentService.
		app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("m", message));
		// The broadcast is delivered on the main looper, so idling runs the receiver before the
		// started service is read.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		Intent work = shadowOf(app).getNextStartedService();
		assertEquals(GCMNotificationIntentService.class.getName(), work.getComponent().getClassName());
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Notifications already posted are snapshotted so that the new one can be picked out by
		// difference, even while earlier pushes are still shown.
		List<Notification> posted = new ArrayList<Notification>(shadowOf(nm).getAllNotifications());
		// The service is built with the same intent and onHandleIntent is called directly, so the
		// notification is posted synchronously here.
		Robolectric.buildService(GCMNotificationIntentService.class, work).create().get().onHandleIntent(work);
		List<Notification> now = new ArrayList<Notification>(shadowOf(nm).getAllNotifications());
		now.removeAll(posted);
		// If the service posted nothing, get(0) throws and the test fails.
		return now.get(0);
	}

	/** Taps the notification and waits for the screen it opens to load. */
	static NotifDetail tap(Notification n) throws Exception {
		// Sending the PendingIntent records the activity start it wraps; that intent opens
		// DefaultNotif, which in turn must start NotifDetail.
		n.contentIntent.send();
		Intent tap = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		NotifDetail detail = follow(open(DefaultNotif.class, tap), NotifDetail.class);
		// The detail counts as loaded once its progress bar is gone, whether the load worked or
		// failed.
		waitUntil(() -> NotifDetail.prgLoading.getVisibility() == View.GONE);
		return detail;
	}

	@Test
	public void pushMessageOpensTheProductOrDakwahItNames() throws Exception {
		startApp();
		String product = "{\"dataId\":\"5\",\"dataMsg\":\"Kemeja Koko Putih\"}";
		// a failed load shows the alert and still shares, as on a new start; a later push loads
		NotifDetail.Judul_dakwah = null;
		String notifyAPI = Strings.NotifyDetailAPI;
		Strings.NotifyDetailAPI = "http://127.0.0.1:9/apis/get-notif-detail.php";
		try {
			tap(push(product));
			assertShown(NotifDetail.txtAlert);
			assertEquals(Intent.ACTION_CHOOSER, startedIntent(NotifDetail.imgShare).getAction());
		} finally {
			Strings.NotifyDetailAPI = notifyAPI;
		}

		// two messages before either is tapped: each opens its own
		Notification first = push(product);
		Notification second = push("{\"dataId\":\"6\",\"dataMsg\":\"Jujur dalam Berdagang\"}");
		tap(second);
		assertShown(NotifDetail.sclDetail);
		assertEquals("Jujur dalam Berdagang", NotifDetail.txtText.getText().toString());
		assertEquals("Author : Ust. Yusuf", NotifDetail.txtSubText.getText().toString());

		// on a device whose numbers take a decimal comma
		Locale locale = Locale.getDefault();
		// The Indonesian locale formats numbers with a decimal comma. finally restores the default
		// locale so other tests are unaffected.
		Locale.setDefault(new Locale("in", "ID"));
		try {
			tap(first);
		} finally {
			Locale.setDefault(locale);
		}
		assertShown(NotifDetail.sclDetail);
		assertEquals("Kemeja Koko Putih", NotifDetail.txtText.getText().toString());
		assertEquals("Status : Ready", NotifDetail.txtSubText.getText().toString());
		assertEquals("Rp 135.000", NotifDetail.txtPriceText.getText().toString());
	}
}
