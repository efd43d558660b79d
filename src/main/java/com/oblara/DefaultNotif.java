/*
 * Refreshes the app's theme, UI text and store settings from three server endpoints, then opens
 * the detail screen for a notification. onCreate stores the notification's id and message from the
 * "notifjson" extra, builds the three request URLs and starts getTheme. getTheme's background step
 * calls parseJSONTheme, parseJSONText and parseJSONDataString in that order. Each fills the
 * class's static fields from the first element of its response's "data" array and sets IOConnect
 * to 1 on an I/O failure. Back on the UI thread, onPostExecute either saves every field to the
 * "UserTheme", "AppText" and "AppValue" preference files, reads them back and hands the
 * notification to NotifDetail, or shows the splash layout so that tapping the logo reruns the
 * whole fetch.
 */
package com.oblara;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity whose state lives almost entirely in static fields, so values parsed by one instance
 * stay in memory for later instances in the same process and for other code in the package. The
 * public String constants serve as preference keys, and the TEXT group also serves as JSON keys.
 */
public class DefaultNotif extends Activity {
	
	// SharedPreferences keys
	public static final String APPVAL1 = "app_val1";
	/**
	 * The keys onPostExecute writes and reads back in "UserTheme", "AppText" and "AppValue". They
	 * are shared with DefaultActivity's files, so changing one orphans the value stored under it.
	 */
	public static final String APPVAL10 = "app_val10";
	public static final String APPVAL11 = "app_val11";
	public static final String APPVAL12 = "app_val12";
	public static final String APPVAL13 = "app_val13";
	public static final String APPVAL14 = "app_val14";
	public static final String APPVAL15 = "app_val15";
	public static final String APPVAL16 = "app_val16";
	public static final String APPVAL17 = "app_val17";
	public static final String APPVAL18 = "app_val18";
	public static final String APPVAL19 = "app_val19";
	public static final String APPVAL2 = "app_val2";
	public static final String APPVAL20 = "app_val20";
	public static final String APPVAL21 = "app_val21";
	public static final String APPVAL22 = "app_val22";
	public static final String APPVAL23 = "app_val23";
	public static final String APPVAL24 = "app_val24";
	public static final String APPVAL25 = "app_val25";
	public static final String APPVAL26 = "app_val26";
	public static final String APPVAL3 = "app_val3";
	public static final String APPVAL4 = "app_val4";
	public static final String APPVAL5 = "app_val5";
	public static final String APPVAL6 = "app_val6";
	public static final String APPVAL7 = "app_val7";
	public static final String APPVAL8 = "app_val8";
	public static final String APPVAL9 = "app_val9";
	/**
	 * Keys under which the six background ids are written to and read back from the "UserTheme"
	 * file. They are not JSON keys; parseJSONTheme spells those out as literals such as
	 * "BackgroundId1".
	 */
	public static final String BACKID_1 = "backId_1";
	public static final String BACKID_2 = "backId_2";
	public static final String BACKID_3 = "backId_3";
	public static final String BACKID_4 = "backId_4";
	public static final String BACKID_5 = "backId_5";
	public static final String BACKID_6 = "backId_6";
	public static final String BACK_1 = "back_1";
	public static final String BLOCK_1 = "block_1";
	public static final String BUTTON_1 = "button_1";
	public static final String BUTTON_2 = "button_2";
	public static final String BUTTON_3 = "button_3";
	public static final String BUTTON_4 = "button_4";
	public static final String BUTTON_5 = "button_5";
	public static final String BUTTON_6 = "button_6";
	public static final String EDITEXT_1 = "editext_1";
	public static final String LAY_ID = "layId";
	public static final String LINE_1 = "line_1";
	public static final String MENU_1 = "menu_1";
	public static final String MENU_2 = "menu_2";
	public static final String MENU_3 = "menu_3";
	public static final String MENU_4 = "menu_4";
	public static final String MENU_5 = "menu_5";
	public static final String MENU_6 = "menu_6";
	public static final String SHADOW_1 = "shadow_1";
	/**
	 * Preference key for StyleId, whose non-null value is half of onPostExecute's success test.
	 * The JSON key read for it is the literal "StyleId", not this constant.
	 */
	public static final String STYLE_ID = "styleId";
	/**
	 * TEXT1 to TEXT90 have two roles. parseJSONText looks each one up as a key of the response's
	 * "Text" object, and onPostExecute stores the matching field under the same name in "AppText".
	 * Renaming one therefore changes both the server field it expects and the stored key. The
	 * constants are listed in string order, so TEXT10 sits next to TEXT1 here, but it pairs with
	 * alertfailedlogin, not with the tenth field.
	 */
	public static final String TEXT1 = "text1";
	public static final String TEXT10 = "text10";
	public static final String TEXT11 = "text11";
	public static final String TEXT12 = "text12";
	public static final String TEXT13 = "text13";
	public static final String TEXT14 = "text14";
	public static final String TEXT15 = "text15";
	public static final String TEXT16 = "text16";
	public static final String TEXT17 = "text17";
	public static final String TEXT18 = "text18";
	public static final String TEXT19 = "text19";
	public static final String TEXT2 = "text2";
	public static final String TEXT20 = "text20";
	public static final String TEXT21 = "text21";
	public static final String TEXT22 = "text22";
	public static final String TEXT23 = "text23";
	public static final String TEXT24 = "text24";
	public static final String TEXT25 = "text25";
	public static final String TEXT26 = "text26";
	public static final String TEXT27 = "text27";
	public static final String TEXT28 = "text28";
	public static final String TEXT29 = "text29";
	public static final String TEXT3 = "text3";
	public static final String TEXT30 = "text30";
	public static final String TEXT31 = "text31";
	public static final String TEXT32 = "text32";
	public static final String TEXT33 = "text33";
	public static final String TEXT34 = "text34";
	public static final String TEXT35 = "text35";
	public static final String TEXT36 = "text36";
	public static final String TEXT37 = "text37";
	public static final String TEXT38 = "text38";
	public static final String TEXT39 = "text39";
	public static final String TEXT4 = "text4";
	public static final String TEXT40 = "text40";
	public static final String TEXT41 = "text41";
	public static final String TEXT42 = "text42";
	public static final String TEXT43 = "text43";
	public static final String TEXT44 = "text44";
	public static final String TEXT45 = "text45";
	public static final String TEXT46 = "text46";
	public static final String TEXT47 = "text47";
	public static final String TEXT48 = "text48";
	public static final String TEXT49 = "text49";
	public static final String TEXT5 = "text5";
	public static final String TEXT50 = "text50";
	public static final String TEXT51 = "text51";
	public static final String TEXT52 = "text52";
	public static final String TEXT53 = "text53";
	public static final String TEXT54 = "text54";
	public static final String TEXT55 = "text55";
	public static final String TEXT56 = "text56";
	public static final String TEXT57 = "text57";
	public static final String TEXT58 = "text58";
	public static final String TEXT59 = "text59";
	public static final String TEXT6 = "text6";
	public static final String TEXT60 = "text60";
	public static final String TEXT61 = "text61";
	public static final String TEXT62 = "text62";
	public static final String TEXT63 = "text63";
	public static final String TEXT64 = "text64";
	public static final String TEXT65 = "text65";
	public static final String TEXT66 = "text66";
	public static final String TEXT67 = "text67";
	public static final String TEXT68 = "text68";
	public static final String TEXT69 = "text69";
	public static final String TEXT7 = "text7";
	public static final String TEXT70 = "text70";
	public static final String TEXT71 = "text71";
	public static final String TEXT72 = "text72";
	public static final String TEXT73 = "text73";
	public static final String TEXT74 = "text74";
	public static final String TEXT75 = "text75";
	public static final String TEXT76 = "text76";
	public static final String TEXT77 = "text77";
	public static final String TEXT78 = "text78";
	public static final String TEXT79 = "text79";
	public static final String TEXT8 = "text8";
	public static final String TEXT80 = "text80";
	public static final String TEXT81 = "text81";
	public static final String TEXT82 = "text82";
	public static final String TEXT83 = "text83";
	public static final String TEXT84 = "text84";
	public static final String TEXT85 = "text85";
	public static final String TEXT86 = "text86";
	public static final String TEXT87 = "text87";
	public static final String TEXT88 = "text88";
	public static final String TEXT89 = "text89";
	public static final String TEXT9 = "text9";
	public static final String TEXT90 = "text90";
	/**
	 * TEXT_1 to TEXT_17, with an underscore, are "UserTheme" keys for the theme fields text1 to
	 * text17. They differ from the TEXT1 group only by the underscore, so mixing the two up writes
	 * a value into the other preference group.
	 */
	public static final String TEXT_1 = "text_1";
	public static final String TEXT_10 = "text_10";
	public static final String TEXT_11 = "text_11";
	public static final String TEXT_12 = "text_12";
	public static final String TEXT_13 = "text_13";
	public static final String TEXT_14 = "text_14";
	public static final String TEXT_15 = "text_15";
	public static final String TEXT_16 = "text_16";
	public static final String TEXT_17 = "text_17";
	public static final String TEXT_2 = "text_2";
	public static final String TEXT_3 = "text_3";
	public static final String TEXT_4 = "text_4";
	public static final String TEXT_5 = "text_5";
	public static final String TEXT_6 = "text_6";
	public static final String TEXT_7 = "text_7";
	public static final String TEXT_8 = "text_8";
	public static final String TEXT_9 = "text_9";
	public static final String TITLEBAR_1 = "titlebar_1";
	
	/**
	 * Theme fields start from the Strings defaults and are replaced by parseJSONTheme when its
	 * response parses. Because they are static, a value fetched earlier in the process stays in
	 * place when a later fetch fails partway.
	 */
	static String StyleId = Strings.StyleId; //style id
	static String LayoutId = Strings.LayoutId; //layout id
	static String BackgroundId1 = Strings.BackgroundId1; //background id
	static String BackgroundId2 = Strings.BackgroundId2; //background id
	static String BackgroundId3 = Strings.BackgroundId3; //background id
	static String BackgroundId4 = Strings.BackgroundId4; //background id
	static String BackgroundId5 = Strings.BackgroundId5; //background id
	static String BackgroundId6 = Strings.BackgroundId6; //background id
	static String background1 = Strings.background1; // page Background
	static String background2 = Strings.background2; // page Background
	static String titlebar1 = Strings.titlebar1; //top bar
	static String block1 = Strings.block1; //block 1
	static String line1 = Strings.line1; //line 1
	static String text1 = Strings.text1; // text 1
	static String text2 = Strings.text2; // text 2
	static String text3 = Strings.text3; // text 3
	static String text4 = Strings.text4; // text 4
	static String text5 = Strings.text5; // text 5
	static String text6 = Strings.text6; // text 6
	static String text7 = Strings.text7; // text 7
	static String text8 = Strings.text8; // text 8
	static String text9 = Strings.text9; // text 9
	static String text10 = Strings.text10; // text 10
	static String text11 = Strings.text11; // text 11
	static String text12 = Strings.text12; // text 12
	static String text13 = Strings.text13; // text 13
	static String text14 = Strings.text14; // text 14
	static String text15 = Strings.text15; // text 15
	static String text16 = Strings.text16; // text 16
	static String text17 = Strings.text17; // text 17
	static String shadow1 = Strings.shadow1; // shadow 1
	static String editext1 = Strings.editext1; // editext 1
	static String button1 = Strings.button1; // button 1
	static String button2 = Strings.button2; // button 2
	static String button3 = Strings.button3; // button 3
	static String button4 = Strings.button4; // button 4
	static String button5 = Strings.button5; // button 5
	static String button6 = Strings.button6; // button 6
	static String menu1 = Strings.menu1; // menu 1
	static String menu2 = Strings.menu2; // menu 2
	static String menu3 = Strings.menu3; // menu 3
	static String menu4 = Strings.menu4; // menu 4
	static String menu5 = Strings.menu5; // menu 5
	static String menu6 = Strings.menu6; // menu 6
	/**
	 * UI text fields start as the built-in literals below and are replaced one by one by
	 * parseJSONText. If its response lacks a key, the JSONException stops the run at that key, so
	 * fields before it carry server text and those after it keep their current values.
	 */
	static String login = "Lanjutkan"; // text form
	static String mailholder = "Masukkan Email Anda"; // text form
	static String namaholder = "Nama Anda / Nama OL Shop"; // text form
	static String teleponholder = "Nomer Telepon / HP / WA"; // text form
	static String pinbbholder = "Pin BB Anda"; // text form
	static String alamatholder = "Alamat"; // text form
	static String alertexit = "Apakah anda yakin ingin keluar"; // alert
	/**
	 * These eight fields are declared as CharSequence rather than String. onPostExecute therefore
	 * wraps them in String.valueOf before putString, which only takes a String, while a String
	 * from getString or ThemePara assigns to them directly.
	 */
	public static CharSequence alertregnofill = "Mohon isi data yang tersedia dengan benar";
	public static CharSequence alertsuccesslogin = "Anda berhasil masuk."; // alert login
	public static CharSequence alertfailedlogin = "Anda gagal masuk.\nSilahkan coba lagi..."; // alert login
	public static CharSequence server404 = "Mohon maaf sedang terjadi masalah pada server kami";
	public static CharSequence server500 = "Mohon terjadi kesalahan karena ada masalah pada server kami";
	public static CharSequence servererrorother = "Maaf anda tertahan masuk karena tidak terdapat koneksi internet..";
	public static CharSequence supportgplay = "Selamat! Perangkat anda mendukung Play services, Aplikasi akan berjalan normal";
	public static CharSequence notsupportgplay = "Maaf, Perangkat anda tidak mendukung Play services, akan terdapat masalah pada Aplikasi";
	static String gambartitle = "Detail Gambar"; // image detail menu bar title
	static String versisekarang = "Versi saat ini: ";
	static String ok_clean = "Cache Berhasil Terhapus"; // alert
	static String des_clean = "Bersihkan Sampah Aplikasi";
	static String mes_clean = "Apakah anda yakin, data-data termuat (Sesi Login, Pesanan, Foto, Detail, dll) pada aplikasi akan terhapus dan disarankan melakukan ini hanya apabila terjadi error yang biasanya terjadi setelah update aplikasi."; // alert
	static String wellcome1 = "Selamat Datang";
	static String wellcome2 = "..!! ";
	static String akun_inactive = "This Account is not Active";
	static String akun_session = "Informasi Akun Anda";
	static String des_order = " pcs";
	static String des_subcat = "Ready : ";
	static String des_subcat2 = " produk";
	static String semua_pro = "Semua Produk";
	static String button_all = "Semua Produk";
	static String item_val_ft = "Pre-Order"; 
	static String button_ft = "Produk Pre Order";
	static String item_ft = "Produk PO (Pre Order)";
	static String semua_dak = "Semua Dakwah";
	static String judul_share = "Bagikan produk ini!"; // share
	static String judul_share_dak = "Sebarkan Dakwah!"; // share
    static String kata_share = "Cekidot New Produk, Grab it fast..\n\n"; // share
	static String kata_share2 = "\n\nLink Produk : "; // share
	static String kata_share_dak = "Bismillahirrahmanirrahim.. \n\n"; // share
	static String kata_share_dak2 = "\n\nLink Dakwah : "; // share
	static String after_down = "Gambar Berhasil Tersimpan di folder "; // gambar
	static String title_det_harga = "Detail Harga"; //harga
	static String ket_harga1 = "(Ecer)"; //harga
	static String ket_harga2 = "(Reseller)"; //harga
	static String ket_harga3 = "(Grosir)"; //harga
	static String title_ok_alert = "  Alhamdulillah! Pesanan terkirim"; // alert
	static String ok_alert = "Silahkan Hubungi Admin untuk Konfirmasi Ongkos Kirim dan Pembayaran"; // alert
	static String failed_alert = "Pesanan gagal terkirim, Silahkan cek internet anda."; // alert
	/**
	 * Built from two literals joined with +, so the default text keeps the embedded \n breaks. A
	 * server value under TEXT48 replaces the whole string, not just one part.
	 */
	static String add_comment = "Silahkan isi detail pengiriman, dengan format :\n(Nama / OL Shop Pengirim - No Telepon/HP Pengirim - Nama Penerima - No Telepon/HP Penerima - Alamat Lengkap Penerima)," +
			"\n\nContoh :\nBudi - 0800000001 - Sari - 0800000002 - Jl Contoh 1 No.1, RT/RW: 01/01, Kelurahan Contoh, Kecamatan Contoh. Kota Contoh. 00000";
	static String textregister = "Silahkan kirimkan detail informasi Anda / OL Shop pada form dibawah ini, terima kasih atas kerja samanya. \nInformasi lebih lengkap silahkan hubungi kami di";
	static String yes = "Ya";
	static String no = "Tidak";
	static String no_phone = "Perangkat anda tidak support untuk panggilan telepon";
	static String no_internet = "Silahkan aktifkan internet anda terlebih dahulu"; // internet
	static String category_list = "Pilih Kategori"; // kategori
	static String subcategory_list = "Pilih Sub Kategori"; // sub kategori
	static String search_pro = "Cari Produk"; // search produk
	static String search_dak = "Cari Dakwah"; // search dakwah
	static String detail = "Detail Produk"; // detail
	static String add = "Tambahkan produk";
	static String Cekadd = "Cek Pesanan";
	static String savePic_btn = "Simpan Gambar";
	static String chat_btn = "Chat via LINE";
	static String contact = "Kontak";
	static String callus = "Call Us";
	static String chatus = "Chat via LINE";
	static String setting = "Pengaturan"; // setting
	static String emailus = "Kirim Email";
	static String alert = "Belum ada data, atau Cek Koneksi Internet."; // alert
	static String number_order = "Jumlah Pesanan : ";
	static String order = "Pesanan";
	static String my_order = "Pesanan Saya";
    static String total_order = "Total pesanan :";
	static String clear_order = "Hapus Riwayat Pesanan";
	static String clear_all_order = "Apakah anda yakin untuk menghapus riwayat pesanan?"; // alert
	static String clear_one_order = "Apakah anda yakin untuk menghapus pesanan ini?"; // alert
	static String confirm = "Konfirmasi"; // alert
	static String continue_order = "Lanjutkan Pemesanan";
	static String reservation = "Formulir Pemesanan";
	static String history_dakwah = "Detail";
	static String des_dakwah = "Isi Dakwah";
	static String your_name = "Nama Anda"; // text form
	static String phone_number = "No HP / Whatsapp"; // text form
	static String pin_bb = "Pin BB"; // text form
	static String order_list = "Daftar Pesanan"; // text form
	static String send_reservation = "Kirim Pemesanan";
	static String form_alert = "Mohon, isi formulir dengan lengkap.";
	static String sending_alert = "Sedang mengirim data. Tunggu sebentar...";
	static String order_alert = "Anda belum melakukan pemesanan";
	static String check_order_later = "Checklist agar pesanan segera di proses";
	static String order_later = "Ingin Langsung di Proses";
	
	/**
	 * Store settings have no default and stay null until parseJSONDataString reaches them.
	 * onPostExecute treats a null app_name as a failed load, so on a first run in the process, a
	 * response missing "string_app" or "app_name" sends it to the retry branch.
	 */
	static String app_name; //output
	static String shop_name; //output
	static String address; //output
	static String phone; //output
	static String phone_admin; //output
	static String bbm_admin; //output
	static String email; //output
	static String website; //output
	static String latitude; //output
	static String longitude; //output
	static String fb; //output
	static String twitter; //output
	static String instagram; //output
	static String line_app; //output
	static String copyright; //output
	static String status_aktif; //output
	static String pointing_domain; //output
	static String mata_uang; //output
	static String cover_app1;
	static String cover_app2;
	static String cover_app3;
	static String isi_bank;
	static String isi_tos;
	static String isi_ourteam;
	static String isi_aboutus;
	static String text_berjalan;

	static String nama_user; //output
	static String username_user; //output
	static String id_user; //output
	static String password_user; //output
	
	/**
	 * Full request URLs, assembled in onCreate from a Strings base address followed by accesskey
	 * and user_id query parameters appended as plain text. The parse methods read these fields, so
	 * onCreate must set them before getTheme runs.
	 */
	static String TextAPI;
	static String ThemeAPI;
	static String StringAPI;
	
	/**
	 * Static references to the views of the most recently created instance. onCreate reassigns
	 * them after setContentView, and onPostExecute toggles lytSplash.
	 */
	static ImageView imgLogo;
	static RelativeLayout lytSplash;
	
	/**
	 * Notification target handed to NotifDetail as "Item_ID" and "Item_name". These fields are
	 * static, so if the current intent has no "notifjson" extra, or its JSON fails to parse, the
	 * values left by an earlier notification in the process are sent instead (0 and null on a
	 * first run).
	 */
	static long Notif_ID;
	static String Notif_Title;

	Context applicationContext;

	/**
	 * Failure flag shared by the three parse methods. Each sets it to 1 on an IOException and none
	 * clears it, so one failed request out of three is enough to send onPostExecute to the retry
	 * branch. It starts at 0 for each new instance and is reset only by the logo click.
	 */
	int IOConnect = 0;
	
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    
	// JSON text passed in by whatever launched this activity. It is null when the intent has no
	// such extra, and the notification fields then keep their prior values.
	String jsonText = getIntent().getStringExtra("notifjson");
    // ambil SharedPreferences
    SharedPreferences sharedPref = getSharedPreferences("UserDetails", MODE_PRIVATE);
    
	if (jsonText != null)
	{
		try {
		// The constructor and both getString calls can throw a JSONException, and any of them
		// aborts before commit. A missing "dataMsg" therefore also discards the already staged
		// "dataid". getString also accepts a JSON number and returns its text, so
		// {"dataId":42,"dataMsg":"Promo"} stores "42" and "Promo".
		JSONObject jsonObj = new JSONObject(jsonText);
		SharedPreferences.Editor editor = sharedPref.edit();
		// ambil data dari notif
		editor.putString("dataid", jsonObj.getString("dataId"));
		editor.putString("datamsg", jsonObj.getString("dataMsg"));
		// commit() writes synchronously, so the two reads below see the values just put rather
		// than older ones already in "UserDetails". With the example above, Notif_ID becomes 42L
		// and Notif_Title becomes "Promo".
		editor.commit();
		Notif_ID = Long.valueOf(sharedPref.getString("dataid", ""));
		Notif_Title = sharedPref.getString("datamsg", "");
		} catch (JSONException e) {
			// A parse failure is only logged. Startup continues with the layout and the theme
			// fetch, using whatever notification values are already held.
			e.printStackTrace();
		}
	}
    
	// Must come before the findViewById calls, which only find views in the layout set here.
	setContentView(R.layout.home);
	lytSplash = (RelativeLayout) findViewById(R.id.Splash);	
	imgLogo = (ImageView) findViewById(R.id.imgLogo);
	// Each URL has the shape base?accesskey=<AccessKey>&user_id=<ProfileId>, with the base taken
	// from Strings. The three endpoints share the same key and profile id.
	ThemeAPI = Strings.ThemeAPI + "?accesskey=" + Strings.AccessKey + "&user_id=" + Strings.ProfileId;
	TextAPI = Strings.TextAPI + "?accesskey=" + Strings.AccessKey + "&user_id=" + Strings.ProfileId;
	StringAPI = Strings.StringAPI + "?accesskey=" + Strings.AccessKey + "&user_id=" + Strings.ProfileId;
	// The splash stays hidden while loading. Only the failure branches of onPostExecute show it,
	// which turns the screen into the retry prompt.
	lytSplash.setVisibility(View.GONE);
	// Starts the fetch on a background thread. A fresh getTheme instance is created for each run
	// because an AsyncTask can be executed only once.
	new getTheme().execute();
	
	imgLogo.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			// Clearing the flag before retrying matters. Without it, a failure from the previous
			// attempt would keep onPostExecute in the retry branch even when every new request
			// succeeds.
			IOConnect = 0;
				new getTheme().execute();
		}
	});
  }
      
  /**
   * Inner AsyncTask that runs the three fetches off the UI thread, then persists their results and
   * leaves for NotifDetail on the UI thread. It reads and writes the outer class's static fields
   * and IOConnect directly, so no result object is passed between its steps.
   */
  public class getTheme extends AsyncTask<Void, Void, Void>
  {

	@Override
	protected Void doInBackground(Void... arg0) {
		// The three requests run one after another on the same worker thread, each bounded by the
		// timeouts set in its method. A failure in one does not stop the next; it only leaves its
		// fields untouched and may set IOConnect.
		parseJSONTheme();
		parseJSONText();
		parseJSONDataString();
		return null;
	}
	
        @Override
        protected void onPostExecute(Void result) {
			// Jika query tabel berhasil
			if (StyleId != null && app_name != null)
			{	
				// Reached only when StyleId and app_name are both non-null. IOConnect then tells a
				// full success apart from a run in which at least one request hit an IOException,
				// even though the checked fields were already set, for example by an earlier run
				// in the process.
				if (IOConnect == 0)
				{ // jika sukses masukin data
				// mengambil pengaturan style
				
				SharedPreferences sharedTheme = getSharedPreferences("UserTheme", MODE_PRIVATE);
				// Each of the three groups follows the same pattern: stage all fields into one
				// preference file, commit, then reassign every field from Utils.ThemePara with the
				// same key and file name. Passing a null field to putString works like remove for
				// that key, so a setting never received is cleared rather than stored.
				SharedPreferences.Editor editor = sharedTheme.edit();
				// Storing Data using SharedPreferences
				editor.putString(STYLE_ID, StyleId);
				editor.putString(LAY_ID, LayoutId);
				editor.putString(BACKID_1, BackgroundId1);
				editor.putString(BACKID_2, BackgroundId2);
				editor.putString(BACKID_3, BackgroundId3);
				editor.putString(BACKID_4, BackgroundId4);
				editor.putString(BACKID_5, BackgroundId5);
				editor.putString(BACKID_6, BackgroundId6);
				editor.putString(BACK_1, background1);
				editor.putString(TITLEBAR_1, titlebar1);
				editor.putString(BLOCK_1, block1);
				editor.putString(LINE_1, line1);
				editor.putString(TEXT_1, text1);
				editor.putString(TEXT_2, text2);
				editor.putString(TEXT_3, text3);
				editor.putString(TEXT_4, text4);
				editor.putString(TEXT_5, text5);
				editor.putString(TEXT_6, text6);
				editor.putString(TEXT_7, text7);
				editor.putString(TEXT_8, text8);
				editor.putString(TEXT_9, text9);
				editor.putString(TEXT_10, text10);
				editor.putString(TEXT_11, text11);
				editor.putString(TEXT_12, text12);
				editor.putString(TEXT_13, text13);
				editor.putString(TEXT_14, text14);
				editor.putString(TEXT_15, text15);
				editor.putString(TEXT_16, text16);
				editor.putString(TEXT_17, text17);
				editor.putString(SHADOW_1, shadow1);
				editor.putString(EDITEXT_1, editext1);
				editor.putString(BUTTON_1, button1);
				editor.putString(BUTTON_2, button2);
				editor.putString(BUTTON_3, button3);
				editor.putString(BUTTON_4, button4);
				editor.putString(BUTTON_5, button5);
				editor.putString(BUTTON_6, button6);
				editor.putString(MENU_1, menu1);
				editor.putString(MENU_2, menu2);
				editor.putString(MENU_3, menu3);
				editor.putString(MENU_4, menu4);
				editor.putString(MENU_5, menu5);
				editor.putString(MENU_6, menu6);
				// commit() finishes the write before the read-backs below start, so each ThemePara
				// call is given a key whose new value is already in "UserTheme".
				editor.commit();
								
				// After these assignments the static fields hold whatever Utils.ThemePara returns
				// for the keys just written, rather than the raw parsed values.
				StyleId = Utils.ThemePara(DefaultNotif.this,STYLE_ID, "UserTheme");
				LayoutId = Utils.ThemePara(DefaultNotif.this,LAY_ID, "UserTheme");
				BackgroundId1 = Utils.ThemePara(DefaultNotif.this,BACKID_1, "UserTheme");
				BackgroundId2 = Utils.ThemePara(DefaultNotif.this,BACKID_2, "UserTheme");
				BackgroundId3 = Utils.ThemePara(DefaultNotif.this,BACKID_3, "UserTheme");
				BackgroundId4 = Utils.ThemePara(DefaultNotif.this,BACKID_4, "UserTheme");
				BackgroundId5 = Utils.ThemePara(DefaultNotif.this,BACKID_5, "UserTheme");
				BackgroundId6 = Utils.ThemePara(DefaultNotif.this,BACKID_6, "UserTheme");
				background1 = Utils.ThemePara(DefaultNotif.this,BACK_1, "UserTheme");				
				titlebar1 = Utils.ThemePara(DefaultNotif.this,TITLEBAR_1, "UserTheme");
				block1 = Utils.ThemePara(DefaultNotif.this,BLOCK_1, "UserTheme");
				line1 = Utils.ThemePara(DefaultNotif.this,LINE_1, "UserTheme");
				text1 = Utils.ThemePara(DefaultNotif.this,TEXT_1, "UserTheme");
				text2 = Utils.ThemePara(DefaultNotif.this,TEXT_2, "UserTheme");
				text3 = Utils.ThemePara(DefaultNotif.this,TEXT_3, "UserTheme");
				text4 = Utils.ThemePara(DefaultNotif.this,TEXT_4, "UserTheme");
				text5 = Utils.ThemePara(DefaultNotif.this,TEXT_5, "UserTheme");
				text6 = Utils.ThemePara(DefaultNotif.this,TEXT_6, "UserTheme");
				text7 = Utils.ThemePara(DefaultNotif.this,TEXT_7, "UserTheme");
				text8 = Utils.ThemePara(DefaultNotif.this,TEXT_8, "UserTheme");
				text9 = Utils.ThemePara(DefaultNotif.this,TEXT_9, "UserTheme");
				text10 = Utils.ThemePara(DefaultNotif.this,TEXT_10, "UserTheme");
				text11 = Utils.ThemePara(DefaultNotif.this,TEXT_11, "UserTheme");
				text12 = Utils.ThemePara(DefaultNotif.this,TEXT_12, "UserTheme");
				text13 = Utils.ThemePara(DefaultNotif.this,TEXT_13, "UserTheme");
				text14 = Utils.ThemePara(DefaultNotif.this,TEXT_14, "UserTheme");
				text15 = Utils.ThemePara(DefaultNotif.this,TEXT_15, "UserTheme");
				text16 = Utils.ThemePara(DefaultNotif.this,TEXT_16, "UserTheme");
				text17 = Utils.ThemePara(DefaultNotif.this,TEXT_17, "UserTheme");
				shadow1 = Utils.ThemePara(DefaultNotif.this,SHADOW_1, "UserTheme");
				editext1 = Utils.ThemePara(DefaultNotif.this,EDITEXT_1, "UserTheme");
				button1 = Utils.ThemePara(DefaultNotif.this,BUTTON_1, "UserTheme");
				button2 = Utils.ThemePara(DefaultNotif.this,BUTTON_2, "UserTheme");
				button3 = Utils.ThemePara(DefaultNotif.this,BUTTON_3, "UserTheme");
				button4 = Utils.ThemePara(DefaultNotif.this,BUTTON_4, "UserTheme");
				button5 = Utils.ThemePara(DefaultNotif.this,BUTTON_5, "UserTheme");
				button6 = Utils.ThemePara(DefaultNotif.this,BUTTON_6, "UserTheme");
				menu1 = Utils.ThemePara(DefaultNotif.this,MENU_1, "UserTheme");
				menu2 = Utils.ThemePara(DefaultNotif.this,MENU_2, "UserTheme");
				menu3 = Utils.ThemePara(DefaultNotif.this,MENU_3, "UserTheme");
				menu4 = Utils.ThemePara(DefaultNotif.this,MENU_4, "UserTheme");
				menu5 = Utils.ThemePara(DefaultNotif.this,MENU_5, "UserTheme");
				menu6 = Utils.ThemePara(DefaultNotif.this,MENU_6, "UserTheme");
								
				// mengambil kata-kata
				
				SharedPreferences sharedText = getSharedPreferences("AppText", MODE_PRIVATE);
				SharedPreferences.Editor editor2 = sharedText.edit();
				// Storing Data using SharedPreferences
				editor2.putString(TEXT1, login);
				editor2.putString(TEXT2, mailholder);
				editor2.putString(TEXT3, namaholder);
				editor2.putString(TEXT4, teleponholder);
				editor2.putString(TEXT5, pinbbholder);
				editor2.putString(TEXT6, alamatholder);
				editor2.putString(TEXT7, alertexit);
				// String.valueOf on a CharSequence turns null into the text "null" and stores it.
				// The plain String fields elsewhere instead remove the key when null.
				editor2.putString(TEXT8, String.valueOf(alertregnofill));
				editor2.putString(TEXT9, String.valueOf(alertsuccesslogin));
				editor2.putString(TEXT10, String.valueOf(alertfailedlogin));
				editor2.putString(TEXT11, String.valueOf(server404));
				editor2.putString(TEXT12, String.valueOf(server500));
				editor2.putString(TEXT13, String.valueOf(servererrorother));
				editor2.putString(TEXT14, String.valueOf(supportgplay));
				editor2.putString(TEXT15, String.valueOf(notsupportgplay));
				editor2.putString(TEXT16, gambartitle);
				editor2.putString(TEXT17, versisekarang);
				editor2.putString(TEXT18, ok_clean);
				editor2.putString(TEXT19, des_clean);
				editor2.putString(TEXT20, mes_clean);	
				editor2.putString(TEXT21, wellcome1);
				editor2.putString(TEXT22, wellcome2);
				editor2.putString(TEXT23, akun_inactive);
				editor2.putString(TEXT24, akun_session);
				editor2.putString(TEXT25, des_order);	
				editor2.putString(TEXT26, des_subcat);
				editor2.putString(TEXT27, des_subcat2);	
				editor2.putString(TEXT28, semua_pro);
				editor2.putString(TEXT29, button_all);
				editor2.putString(TEXT30, item_val_ft);
				editor2.putString(TEXT31, button_ft);
				editor2.putString(TEXT32, item_ft);
				editor2.putString(TEXT33, semua_dak);
				editor2.putString(TEXT34, judul_share);
				editor2.putString(TEXT35, judul_share_dak);
			    editor2.putString(TEXT36, kata_share);
				editor2.putString(TEXT37, kata_share2);	
				editor2.putString(TEXT38, kata_share_dak);
				editor2.putString(TEXT39, kata_share_dak2);
				editor2.putString(TEXT40, after_down);
				editor2.putString(TEXT41, title_det_harga);
				editor2.putString(TEXT42, ket_harga1);
				editor2.putString(TEXT43, ket_harga2);
				editor2.putString(TEXT44, ket_harga3);
				editor2.putString(TEXT45, title_ok_alert);
				editor2.putString(TEXT46, ok_alert);
				editor2.putString(TEXT47, failed_alert);
				editor2.putString(TEXT48, add_comment);
				editor2.putString(TEXT49, textregister);
				editor2.putString(TEXT50, yes);
				editor2.putString(TEXT51, no);
				editor2.putString(TEXT52, no_phone);
				editor2.putString(TEXT53, no_internet);
				editor2.putString(TEXT54, category_list);
				editor2.putString(TEXT55, subcategory_list);
				editor2.putString(TEXT56, search_pro);
				editor2.putString(TEXT57, search_dak);
				editor2.putString(TEXT58, detail);
				editor2.putString(TEXT59, add);	
				editor2.putString(TEXT60, Cekadd);	
				editor2.putString(TEXT61, savePic_btn);	
				editor2.putString(TEXT62, chat_btn);
				editor2.putString(TEXT63, contact);
				editor2.putString(TEXT64, callus);	
				editor2.putString(TEXT65, chatus);
				editor2.putString(TEXT66, setting);	
				editor2.putString(TEXT67, emailus);	
				editor2.putString(TEXT68, alert);
				editor2.putString(TEXT69, number_order);
				editor2.putString(TEXT70, order);	
				editor2.putString(TEXT71, my_order);
				editor2.putString(TEXT72, total_order);	
				editor2.putString(TEXT73, clear_order);
				editor2.putString(TEXT74, clear_all_order);	
				editor2.putString(TEXT75, clear_one_order);
				editor2.putString(TEXT76, confirm);	
				editor2.putString(TEXT77, continue_order);
				editor2.putString(TEXT78, reservation);
				editor2.putString(TEXT79, history_dakwah);
				editor2.putString(TEXT80, des_dakwah);
				editor2.putString(TEXT81, your_name);
				editor2.putString(TEXT82, phone_number);
				editor2.putString(TEXT83, pin_bb);
				editor2.putString(TEXT84, order_list);
				editor2.putString(TEXT85, send_reservation);
				editor2.putString(TEXT86, form_alert);
				editor2.putString(TEXT87, sending_alert);
				editor2.putString(TEXT88, order_alert);
				editor2.putString(TEXT89, check_order_later);
				editor2.putString(TEXT90, order_later);
				// Synchronous write, so the AppText read-backs below see these values.
				editor2.commit();
							
				// Replaces each text field with what Utils.ThemePara returns for its TEXT key in
				// "AppText". The eight CharSequence fields receive that result directly.
				login = Utils.ThemePara(DefaultNotif.this,TEXT1, "AppText");
				mailholder = Utils.ThemePara(DefaultNotif.this,TEXT2, "AppText");
				namaholder = Utils.ThemePara(DefaultNotif.this,TEXT3, "AppText");
				teleponholder = Utils.ThemePara(DefaultNotif.this,TEXT4, "AppText");
				pinbbholder = Utils.ThemePara(DefaultNotif.this,TEXT5, "AppText");
				alamatholder = Utils.ThemePara(DefaultNotif.this,TEXT6, "AppText");
				alertexit = Utils.ThemePara(DefaultNotif.this,TEXT7, "AppText");
				alertregnofill = Utils.ThemePara(DefaultNotif.this,TEXT8, "AppText");
				alertsuccesslogin = Utils.ThemePara(DefaultNotif.this,TEXT9, "AppText");
				alertfailedlogin = Utils.ThemePara(DefaultNotif.this,TEXT10, "AppText");
				server404 = Utils.ThemePara(DefaultNotif.this,TEXT11, "AppText");
				server500 = Utils.ThemePara(DefaultNotif.this,TEXT12, "AppText");
				servererrorother = Utils.ThemePara(DefaultNotif.this,TEXT13, "AppText");
				supportgplay = Utils.ThemePara(DefaultNotif.this,TEXT14, "AppText");
				notsupportgplay = Utils.ThemePara(DefaultNotif.this,TEXT15, "AppText");
				gambartitle = Utils.ThemePara(DefaultNotif.this,TEXT16, "AppText");
				versisekarang = Utils.ThemePara(DefaultNotif.this,TEXT17, "AppText");
				ok_clean = Utils.ThemePara(DefaultNotif.this,TEXT18, "AppText");
				des_clean = Utils.ThemePara(DefaultNotif.this,TEXT19, "AppText");
				mes_clean = Utils.ThemePara(DefaultNotif.this,TEXT20, "AppText");
				wellcome1 = Utils.ThemePara(DefaultNotif.this,TEXT21, "AppText");
				wellcome2 = Utils.ThemePara(DefaultNotif.this,TEXT22, "AppText");
				akun_inactive = Utils.ThemePara(DefaultNotif.this,TEXT23, "AppText");
				akun_session = Utils.ThemePara(DefaultNotif.this,TEXT24, "AppText");
				des_order = Utils.ThemePara(DefaultNotif.this,TEXT25, "AppText");
				des_subcat = Utils.ThemePara(DefaultNotif.this,TEXT26, "AppText");
				des_subcat2 = Utils.ThemePara(DefaultNotif.this,TEXT27, "AppText");
				semua_pro = Utils.ThemePara(DefaultNotif.this,TEXT28, "AppText");
				button_all = Utils.ThemePara(DefaultNotif.this,TEXT29, "AppText");
				item_val_ft = Utils.ThemePara(DefaultNotif.this,TEXT30, "AppText");
				button_ft = Utils.ThemePara(DefaultNotif.this,TEXT31, "AppText");
				item_ft = Utils.ThemePara(DefaultNotif.this,TEXT32, "AppText");
				semua_dak = Utils.ThemePara(DefaultNotif.this,TEXT33, "AppText");
				judul_share = Utils.ThemePara(DefaultNotif.this,TEXT34, "AppText");
				judul_share_dak = Utils.ThemePara(DefaultNotif.this,TEXT35, "AppText");
				kata_share = Utils.ThemePara(DefaultNotif.this,TEXT36, "AppText");
				kata_share2 = Utils.ThemePara(DefaultNotif.this,TEXT37, "AppText");
			    kata_share_dak = Utils.ThemePara(DefaultNotif.this,TEXT38, "AppText");
				kata_share_dak2 = Utils.ThemePara(DefaultNotif.this,TEXT39, "AppText");
				after_down = Utils.ThemePara(DefaultNotif.this,TEXT40, "AppText");
				title_det_harga = Utils.ThemePara(DefaultNotif.this,TEXT41, "AppText");	
				ket_harga1 = Utils.ThemePara(DefaultNotif.this,TEXT42, "AppText");
				ket_harga2 = Utils.ThemePara(DefaultNotif.this,TEXT43, "AppText");
				ket_harga3 = Utils.ThemePara(DefaultNotif.this,TEXT44, "AppText");	
				title_ok_alert = Utils.ThemePara(DefaultNotif.this,TEXT45, "AppText");
				ok_alert = Utils.ThemePara(DefaultNotif.this,TEXT46, "AppText");
				failed_alert = Utils.ThemePara(DefaultNotif.this,TEXT47, "AppText");
				add_comment = Utils.ThemePara(DefaultNotif.this,TEXT48, "AppText");
				textregister = Utils.ThemePara(DefaultNotif.this,TEXT49, "AppText");
				yes = Utils.ThemePara(DefaultNotif.this,TEXT50, "AppText");
				no = Utils.ThemePara(DefaultNotif.this,TEXT51, "AppText");
				no_phone = Utils.ThemePara(DefaultNotif.this,TEXT52, "AppText");
				no_internet = Utils.ThemePara(DefaultNotif.this,TEXT53, "AppText");
				category_list = Utils.ThemePara(DefaultNotif.this,TEXT54, "AppText");
				subcategory_list = Utils.ThemePara(DefaultNotif.this,TEXT55, "AppText");
				search_pro = Utils.ThemePara(DefaultNotif.this,TEXT56, "AppText");
				search_dak = Utils.ThemePara(DefaultNotif.this,TEXT57, "AppText");	
				detail = Utils.ThemePara(DefaultNotif.this,TEXT58, "AppText");
				add = Utils.ThemePara(DefaultNotif.this,TEXT59, "AppText");
				Cekadd = Utils.ThemePara(DefaultNotif.this,TEXT60, "AppText");
				savePic_btn = Utils.ThemePara(DefaultNotif.this,TEXT61, "AppText");	
				chat_btn = Utils.ThemePara(DefaultNotif.this,TEXT62, "AppText");
				contact = Utils.ThemePara(DefaultNotif.this,TEXT63, "AppText");
				callus = Utils.ThemePara(DefaultNotif.this,TEXT64, "AppText");
				chatus = Utils.ThemePara(DefaultNotif.this,TEXT65, "AppText");
				setting = Utils.ThemePara(DefaultNotif.this,TEXT66, "AppText");	
				emailus = Utils.ThemePara(DefaultNotif.this,TEXT67, "AppText");
				alert = Utils.ThemePara(DefaultNotif.this,TEXT68, "AppText");				
				number_order = Utils.ThemePara(DefaultNotif.this,TEXT69, "AppText");
				order = Utils.ThemePara(DefaultNotif.this,TEXT70, "AppText");	
				my_order = Utils.ThemePara(DefaultNotif.this,TEXT71, "AppText");
				total_order = Utils.ThemePara(DefaultNotif.this,TEXT72, "AppText");	
				clear_order = Utils.ThemePara(DefaultNotif.this,TEXT73, "AppText");
				clear_all_order = Utils.ThemePara(DefaultNotif.this,TEXT74, "AppText");
				clear_one_order = Utils.ThemePara(DefaultNotif.this,TEXT75, "AppText");
				confirm = Utils.ThemePara(DefaultNotif.this,TEXT76, "AppText");
				continue_order = Utils.ThemePara(DefaultNotif.this,TEXT77, "AppText");	
				reservation = Utils.ThemePara(DefaultNotif.this,TEXT78, "AppText");
				history_dakwah = Utils.ThemePara(DefaultNotif.this,TEXT79, "AppText");
				des_dakwah = Utils.ThemePara(DefaultNotif.this,TEXT80, "AppText");
				your_name = Utils.ThemePara(DefaultNotif.this,TEXT81, "AppText");	
				phone_number = Utils.ThemePara(DefaultNotif.this,TEXT82, "AppText");	
				pin_bb = Utils.ThemePara(DefaultNotif.this,TEXT83, "AppText");
				order_list = Utils.ThemePara(DefaultNotif.this,TEXT84, "AppText");
				send_reservation = Utils.ThemePara(DefaultNotif.this,TEXT85, "AppText");	
				form_alert = Utils.ThemePara(DefaultNotif.this,TEXT86, "AppText");
				sending_alert = Utils.ThemePara(DefaultNotif.this,TEXT87, "AppText");
				order_alert = Utils.ThemePara(DefaultNotif.this,TEXT88, "AppText");
				check_order_later = Utils.ThemePara(DefaultNotif.this,TEXT89, "AppText");
				order_later = Utils.ThemePara(DefaultNotif.this,TEXT90, "AppText");
				
				// mengambil nilai string
				SharedPreferences shareds = getSharedPreferences("AppValue", MODE_PRIVATE);
				SharedPreferences.Editor editors = shareds.edit();
				// Storing Data using SharedPreferences
				editors.putString(APPVAL1, pointing_domain);
				editors.putString(APPVAL2, mata_uang);
				editors.putString(APPVAL3, cover_app1);
				editors.putString(APPVAL4, cover_app2);
				editors.putString(APPVAL5, cover_app3);
				editors.putString(APPVAL6, isi_bank);
				editors.putString(APPVAL7, isi_tos);
				editors.putString(APPVAL8, isi_ourteam);
				editors.putString(APPVAL9, isi_aboutus);
				editors.putString(APPVAL10, text_berjalan);
				editors.putString(APPVAL11, status_aktif);
				editors.putString(APPVAL12, app_name);
				editors.putString(APPVAL13, shop_name);
				editors.putString(APPVAL14, address);
				editors.putString(APPVAL15, phone);
				editors.putString(APPVAL16, phone_admin);
				editors.putString(APPVAL17, bbm_admin);
				editors.putString(APPVAL18, email);
				editors.putString(APPVAL19, website);
				editors.putString(APPVAL20, latitude);
				editors.putString(APPVAL21, longitude);
				editors.putString(APPVAL22, fb);
				editors.putString(APPVAL23, twitter);
				editors.putString(APPVAL24, instagram);
				editors.putString(APPVAL25, line_app);
				editors.putString(APPVAL26, copyright);
				// Synchronous write before the AppValue read-backs.
				editors.commit();
				
				pointing_domain = Utils.ThemePara(DefaultNotif.this,APPVAL1, "AppValue");
				mata_uang = Utils.ThemePara(DefaultNotif.this,APPVAL2, "AppValue");
				cover_app1 = Utils.ThemePara(DefaultNotif.this,APPVAL3, "AppValue");
				cover_app2 = Utils.ThemePara(DefaultNotif.this,APPVAL4, "AppValue");
				cover_app3 = Utils.ThemePara(DefaultNotif.this,APPVAL5, "AppValue");
				isi_bank = Utils.ThemePara(DefaultNotif.this,APPVAL6, "AppValue");
				isi_tos = Utils.ThemePara(DefaultNotif.this,APPVAL7, "AppValue");
				isi_ourteam = Utils.ThemePara(DefaultNotif.this,APPVAL8, "AppValue");
				isi_aboutus = Utils.ThemePara(DefaultNotif.this,APPVAL9, "AppValue");
				text_berjalan = Utils.ThemePara(DefaultNotif.this,APPVAL10, "AppValue");
				status_aktif = Utils.ThemePara(DefaultNotif.this,APPVAL11, "AppValue");
				// The value read back here becomes app_name for the next null check in a later run
				// within the same process.
				app_name = Utils.ThemePara(DefaultNotif.this,APPVAL12, "AppValue");
				shop_name = Utils.ThemePara(DefaultNotif.this,APPVAL13, "AppValue");
				address = Utils.ThemePara(DefaultNotif.this,APPVAL14, "AppValue");
				phone = Utils.ThemePara(DefaultNotif.this,APPVAL15, "AppValue");
				phone_admin = Utils.ThemePara(DefaultNotif.this,APPVAL16, "AppValue");
				bbm_admin = Utils.ThemePara(DefaultNotif.this,APPVAL17, "AppValue");
				email = Utils.ThemePara(DefaultNotif.this,APPVAL18, "AppValue");
				website = Utils.ThemePara(DefaultNotif.this,APPVAL19, "AppValue");
				latitude = Utils.ThemePara(DefaultNotif.this,APPVAL20, "AppValue");
				longitude = Utils.ThemePara(DefaultNotif.this,APPVAL21, "AppValue");
				fb = Utils.ThemePara(DefaultNotif.this,APPVAL22, "AppValue");
				twitter = Utils.ThemePara(DefaultNotif.this,APPVAL23, "AppValue");
				instagram = Utils.ThemePara(DefaultNotif.this,APPVAL24, "AppValue");
				line_app = Utils.ThemePara(DefaultNotif.this,APPVAL25, "AppValue");
				copyright = Utils.ThemePara(DefaultNotif.this,APPVAL26, "AppValue");
				
				// Opens NotifDetail with the notification id as a long extra and its message as
				// the name. The id is 0 and the name is null if no notification was ever parsed in
				// the process.
				Intent i = new Intent(DefaultNotif.this,NotifDetail.class);
				i.putExtra("Item_ID", Notif_ID);
				i.putExtra("Item_name", Notif_Title);
				startActivity(i);
				// Removes this activity from the back stack, so pressing Back in NotifDetail does
				// not return here.
				finish();
				// nonaktifkan loading icon
				lytSplash.setVisibility(View.GONE);	
				
				} else { // jika gagal masukin data
					// tampilkan splash agar logo bisa diklik untuk mencoba lagi
					lytSplash.setVisibility(View.VISIBLE);		
					// Reached when the checked fields are set but a request failed with an
					// IOException. Nothing is persisted, and the visible splash lets the user
					// retry through the logo once the network is back.
					Toast.makeText(DefaultNotif.this,"Aktifkan internet anda.. kemudian klik pada logo untuk dapat masuk aplikasi..", Toast.LENGTH_LONG).show();
				}
			
			}
			else { // jika gagal masukin data
				// tampilkan splash agar logo bisa diklik untuk mencoba lagi
				lytSplash.setVisibility(View.VISIBLE);		
				// Reached when StyleId or app_name is still null, for example on a first run in
				// the process whose string request failed before app_name was read. It shows the
				// same retry screen and toast as the branch above.
				Toast.makeText(DefaultNotif.this,"Aktifkan internet anda.. kemudian klik pada logo untuk dapat masuk aplikasi..", Toast.LENGTH_LONG).show();
			}
		}
  }
    
  /**
   * Fetches the theme endpoint and copies 43 style values from data[0].Theme into the static theme
   * fields, one getString per key. It runs first in doInBackground. Failures are only logged,
   * except an IOException, which also sets IOConnect to 1.
   */
  public void parseJSONTheme() {
		try {
			// A new client is built on each call, so the three requests share no connection state.
			DefaultHttpClient httpClient = new DefaultHttpClient();
			// Both timeouts are in milliseconds: 15000 allows 15 s to open the connection and 15 s
			// of silence between reads before an IOException.
			HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 15000);
			HttpConnectionParams.setSoTimeout(httpClient.getParams(), 15000);
			HttpUriRequest httpRequest = new HttpGet(ThemeAPI);
			HttpResponse httpResponse = httpClient.execute(httpRequest);
			InputStream atomInputStream = httpResponse.getEntity().getContent();
			// The body is read whatever the HTTP status, so a non-JSON body reaches the JSONObject
			// constructor below and fails there as a JSONException rather than an IOException.
			BufferedReader in = new BufferedReader(new InputStreamReader(atomInputStream)); 
			String line = ""; 
			String result= "";
			// readLine strips line breaks, so a multi-line body is joined into one string. This
			// still parses as JSON when the breaks fall between tokens.
			while ((line = in.readLine()) != null) 
				result += line; 
			in.close();
			// The whole body must be a single JSON object. An empty body or a top-level array
			// throws a JSONException here, before any field changes.
			JSONObject mainObject = new JSONObject(result);
			// hanya elemen pertama dari "data" yang dipakai
			JSONObject jsonObject = mainObject.getJSONArray("data").getJSONObject(0);
			// A missing "data" key, an empty array or a missing "Theme" object each throw a
			// JSONException before the first assignment, leaving every theme field as it was.
			JSONObject jb1 = jsonObject.getJSONObject("Theme");
			// Fields are assigned in this order, and a missing key stops the sequence. For
			// example, a Theme object without "block1" updates StyleId through titlebar1 only, and
			// the rest keep their earlier values.
			StyleId = jb1.getString("StyleId");
			LayoutId = jb1.getString("LayoutId");
			BackgroundId1 = jb1.getString("BackgroundId1");
			BackgroundId2 = jb1.getString("BackgroundId2");
			BackgroundId3 = jb1.getString("BackgroundId3");
			BackgroundId4 = jb1.getString("BackgroundId4");
			BackgroundId5 = jb1.getString("BackgroundId5");
			BackgroundId6 = jb1.getString("BackgroundId6");
			background1 = jb1.getString("background1");
			titlebar1 = jb1.getString("titlebar1");
			block1 = jb1.getString("block1");
			line1 = jb1.getString("line1");
			text1 = jb1.getString("text1");
			text2 = jb1.getString("text2");
			text3 = jb1.getString("text3");
			text4 = jb1.getString("text4");
			text5 = jb1.getString("text5");
			text6 = jb1.getString("text6");
			text7 = jb1.getString("text7");
			text8 = jb1.getString("text8");
			text9 = jb1.getString("text9");
			text10 = jb1.getString("text10");
			text11 = jb1.getString("text11");
			text12 = jb1.getString("text12");
			text13 = jb1.getString("text13");
			text14 = jb1.getString("text14");
			text15 = jb1.getString("text15");
			text16 = jb1.getString("text16");
			text17 = jb1.getString("text17");
			shadow1 = jb1.getString("shadow1");
			editext1 = jb1.getString("editext1");
			button1 = jb1.getString("button1");
			button2 = jb1.getString("button2");
			button3 = jb1.getString("button3");
			button4 = jb1.getString("button4");
			button5 = jb1.getString("button5");
			button6 = jb1.getString("button6");
			menu1 = jb1.getString("menu1");
			menu2 = jb1.getString("menu2");
			menu3 = jb1.getString("menu3");
			menu4 = jb1.getString("menu4");
			menu5 = jb1.getString("menu5");
			menu6 = jb1.getString("menu6");
		} catch (MalformedURLException e) {
			// MalformedURLException is an IOException subclass caught first, so a bad URL is
			// logged without setting IOConnect.
			e.printStackTrace();
		} catch (IOException e) {
			// Only this branch marks the run as failed for onPostExecute. A JSON problem leaves
			// IOConnect unchanged.
			IOConnect = 1;
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
  
  	/**
  	 * Uses the same request pattern as parseJSONTheme against StringAPI, filling the 26 store
  	 * settings from data[0].string_app. These are the only fields with no built-in default, so
  	 * they stay null until a response supplies them.
  	 */
  	public void parseJSONDataString() {
		try {
			DefaultHttpClient httpClient = new DefaultHttpClient();
			HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 15000);
			HttpConnectionParams.setSoTimeout(httpClient.getParams(), 15000);
			HttpUriRequest httpRequest = new HttpGet(StringAPI);
			HttpResponse httpResponse = httpClient.execute(httpRequest);
			InputStream atomInputStream = httpResponse.getEntity().getContent();
			BufferedReader in = new BufferedReader(new InputStreamReader(atomInputStream)); 
			String line = ""; 
			String result= "";
			while ((line = in.readLine()) != null) 
				result += line; 
			in.close();
			JSONObject mainObject = new JSONObject(result);
			// hanya elemen pertama dari "data" yang dipakai
			JSONObject jsonObject = mainObject.getJSONArray("data").getJSONObject(0);
			JSONObject jb1 = jsonObject.getJSONObject("string_app");
			// app_name is read first. A "string_app" object missing any later key still leaves
			// app_name set and passes onPostExecute's null check, while the remaining fields keep
			// their prior values (null on a first run), which putString then turns into removals.
			app_name = jb1.getString("app_name");
			shop_name = jb1.getString("shop_name");
			address = jb1.getString("address");
			phone = jb1.getString("phone");
			phone_admin = jb1.getString("phone_admin");
			bbm_admin = jb1.getString("bbm_admin");
			email = jb1.getString("email");
			website = jb1.getString("website");
			latitude = jb1.getString("latitude");
			longitude = jb1.getString("longitude");
			fb = jb1.getString("fb");
			twitter = jb1.getString("twitter");
			instagram = jb1.getString("instagram");
			line_app = jb1.getString("line_app");
			copyright = jb1.getString("copyright");
			status_aktif = jb1.getString("status_aktif");
			pointing_domain = jb1.getString("pointing_domain");
			mata_uang = jb1.getString("mata_uang");
			cover_app1 = jb1.getString("cover_app1");
			cover_app2 = jb1.getString("cover_app2");
			cover_app3 = jb1.getString("cover_app3");
			isi_bank = jb1.getString("isi_bank");
			isi_tos = jb1.getString("isi_tos");
			isi_ourteam = jb1.getString("isi_ourteam");
			isi_aboutus = jb1.getString("isi_aboutus");
			text_berjalan = jb1.getString("text_berjalan");
		} catch (MalformedURLException e) {
			// Logged only. A bad StringAPI address leaves IOConnect at its current value.
			e.printStackTrace();
		} catch (IOException e) {
			// Marks the run as failed, so onPostExecute shows the retry screen even if app_name
			// was set by an earlier run.
			IOConnect = 1;
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
  
  	/**
  	 * Uses the same request pattern against TextAPI, reading data[0].Text with the TEXT1 to TEXT90
  	 * constants as keys and replacing the built-in default strings.
  	 */
  	public void parseJSONText() {
		try {
			DefaultHttpClient httpClient = new DefaultHttpClient();
			HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 15000);
			HttpConnectionParams.setSoTimeout(httpClient.getParams(), 15000);
			HttpUriRequest httpRequest = new HttpGet(TextAPI);
			HttpResponse httpResponse = httpClient.execute(httpRequest);
			InputStream atomInputStream = httpResponse.getEntity().getContent();
			BufferedReader in = new BufferedReader(new InputStreamReader(atomInputStream)); 
			String line = ""; 
			String result= "";
			while ((line = in.readLine()) != null) 
				result += line; 
			in.close();
			JSONObject mainObject = new JSONObject(result);
			// hanya elemen pertama dari "data" yang dipakai
			JSONObject jsonObject = mainObject.getJSONArray("data").getJSONObject(0);
			JSONObject jb1 = jsonObject.getJSONObject("Text");
			// A key missing from the server's Text object ends the run here. For example, without
			// "text30", item_val_ft and every field after it keep their defaults or earlier
			// values, while login through item_ft take server text.
			login = jb1.getString(TEXT1);
			mailholder = jb1.getString(TEXT2);
			namaholder = jb1.getString(TEXT3);
			teleponholder = jb1.getString(TEXT4);
			pinbbholder = jb1.getString(TEXT5);
			alamatholder = jb1.getString(TEXT6);
			alertexit = jb1.getString(TEXT7);
			// getString returns a String, which the CharSequence fields accept as is.
			alertregnofill = jb1.getString(TEXT8);
			alertsuccesslogin = jb1.getString(TEXT9);
			alertfailedlogin = jb1.getString(TEXT10);
			server404 = jb1.getString(TEXT11);
			server500 = jb1.getString(TEXT12);
			servererrorother = jb1.getString(TEXT13);
			supportgplay = jb1.getString(TEXT14);
			notsupportgplay = jb1.getString(TEXT15);
			gambartitle = jb1.getString(TEXT16);
			versisekarang = jb1.getString(TEXT17);
			ok_clean = jb1.getString(TEXT18);
			des_clean = jb1.getString(TEXT19);
			mes_clean = jb1.getString(TEXT20);
			wellcome1 = jb1.getString(TEXT21);
			wellcome2 = jb1.getString(TEXT22);
			akun_inactive = jb1.getString(TEXT23);
			akun_session = jb1.getString(TEXT24);
			des_order = jb1.getString(TEXT25);
			des_subcat = jb1.getString(TEXT26);
			des_subcat2 = jb1.getString(TEXT27);
			semua_pro = jb1.getString(TEXT28);
			button_all = jb1.getString(TEXT29);
			item_val_ft = jb1.getString(TEXT30);
			button_ft = jb1.getString(TEXT31);
			item_ft = jb1.getString(TEXT32);
			semua_dak = jb1.getString(TEXT33);
			judul_share = jb1.getString(TEXT34);
			judul_share_dak = jb1.getString(TEXT35);
			kata_share = jb1.getString(TEXT36);
			kata_share2 = jb1.getString(TEXT37);
			kata_share_dak = jb1.getString(TEXT38);
			kata_share_dak2 = jb1.getString(TEXT39);
			after_down = jb1.getString(TEXT40);
			title_det_harga = jb1.getString(TEXT41);
			ket_harga1 = jb1.getString(TEXT42);
			ket_harga2 = jb1.getString(TEXT43);
			ket_harga3 = jb1.getString(TEXT44);
			title_ok_alert = jb1.getString(TEXT45);
			ok_alert = jb1.getString(TEXT46);
			failed_alert = jb1.getString(TEXT47);
			add_comment = jb1.getString(TEXT48);
			textregister = jb1.getString(TEXT49);
			yes = jb1.getString(TEXT50);
			no = jb1.getString(TEXT51);
			no_phone = jb1.getString(TEXT52);
			no_internet = jb1.getString(TEXT53);
			category_list = jb1.getString(TEXT54);
			subcategory_list = jb1.getString(TEXT55);
			search_pro = jb1.getString(TEXT56);
			search_dak = jb1.getString(TEXT57);
			detail = jb1.getString(TEXT58);
			add = jb1.getString(TEXT59);
			Cekadd = jb1.getString(TEXT60);
			savePic_btn = jb1.getString(TEXT61);
			chat_btn = jb1.getString(TEXT62);
			contact = jb1.getString(TEXT63);
			callus = jb1.getString(TEXT64);
			chatus = jb1.getString(TEXT65);
			setting = jb1.getString(TEXT66);
			emailus = jb1.getString(TEXT67);
			alert = jb1.getString(TEXT68);
			number_order = jb1.getString(TEXT69);
			order = jb1.getString(TEXT70);
			my_order = jb1.getString(TEXT71);
			total_order = jb1.getString(TEXT72);
			clear_order = jb1.getString(TEXT73);
			clear_all_order = jb1.getString(TEXT74);
			clear_one_order = jb1.getString(TEXT75);
			confirm = jb1.getString(TEXT76);
			continue_order = jb1.getString(TEXT77);
			reservation = jb1.getString(TEXT78);
			history_dakwah = jb1.getString(TEXT79);
			des_dakwah = jb1.getString(TEXT80);
			your_name = jb1.getString(TEXT81);
			phone_number = jb1.getString(TEXT82);
			pin_bb = jb1.getString(TEXT83);
			order_list = jb1.getString(TEXT84);
			send_reservation = jb1.getString(TEXT85);
			form_alert = jb1.getString(TEXT86);
			sending_alert = jb1.getString(TEXT87);
			order_alert = jb1.getString(TEXT88);
			check_order_later = jb1.getString(TEXT89);
			order_later = jb1.getString(TEXT90);
		} catch (MalformedURLException e) {
			// Logged only, as in the other two parse methods. IOConnect is not touched.
			e.printStackTrace();
		} catch (IOException e) {
			// Marks the whole run as failed. Text already assigned before the error stays in the
			// static fields and is not written to "AppText".
			IOConnect = 1;
			e.printStackTrace();
		} catch (JSONException e) {
			// Incomplete or malformed JSON is only logged. The fields not reached keep the
			// built-in defaults, so the UI still has text even when this request's data is
			// unusable.
			e.printStackTrace();
		}
	}
}
