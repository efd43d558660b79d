/*
 * Fetches an app's theme, UI texts and shop settings from three remote JSON endpoints at startup,
 * saves them into three private SharedPreferences files, and then hands over to MainActivity.
 * onCreate builds the three request URLs and starts the getTheme task. Its background step calls
 * parseJSONTheme, parseJSONText and parseJSONDataString in that order, and each one overwrites the
 * class's static fields. onPostExecute then checks StyleId, app_name and the IOConnect flag. On
 * success it persists every field, reassigns it through Utils.ThemePara and opens MainActivity;
 * otherwise it shows the splash layout and waits for a tap on the logo to retry.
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
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity whose static fields serve as defaults, as parse targets and as the values that get
 * persisted. Because they are static, they keep their last values for the life of the process,
 * across instances of this activity, and they are reachable from the rest of the package.
 */
public class DefaultActivity extends Activity {
	
	//AppTheme
	static String StyleId = Strings.StyleId;
	/**
	 * The theme identifiers start from the Strings defaults and are replaced by parseJSONTheme.
	 * StyleId is one of the onPostExecute gate fields. It already holds its Strings value before
	 * any fetch, so a failed theme request alone leaves it null only if that default is null.
	 */
	static String LayoutId = Strings.LayoutId;
	/**
	 * BackgroundId1 to BackgroundId6 follow the same path: a default from Strings, overwritten
	 * from the "Theme" object, and stored under BACKID_1 to BACKID_6.
	 */
	static String BackgroundId1 = Strings.BackgroundId1,BackgroundId2 = Strings.BackgroundId2,
			BackgroundId3 = Strings.BackgroundId3,BackgroundId4 = Strings.BackgroundId4,BackgroundId5 = Strings.BackgroundId5,
			BackgroundId6 = Strings.BackgroundId6;
	
	/**
	 * These are the keys for the identifiers in the "UserTheme" preferences file. They differ from
	 * the JSON keys parseJSONTheme reads: the value read from "StyleId" is saved under "styleId".
	 * Renaming one side does not rename the other.
	 */
	public static final String STYLE_ID = "styleId";
	public static final String LAY_ID = "layId";
	public static final String BACKID_1 = "backId_1";
	public static final String BACKID_2 = "backId_2";
	public static final String BACKID_3 = "backId_3";
	public static final String BACKID_4 = "backId_4";
	public static final String BACKID_5 = "backId_5";
	public static final String BACKID_6 = "backId_6";
	
	//App Color 1 Theme
		static String background1 = Strings.background1,
				background2 = Strings.background2,
				titlebar1 = Strings.titlebar1,
				block1 = Strings.block1,
				line1 = Strings.line1,
				text1 = Strings.text1,
				text2 = Strings.text2,
				text3 = Strings.text3,
				text4 = Strings.text4,
				text5 = Strings.text5,
				text6 = Strings.text6,
				text7 = Strings.text7,
				text8 = Strings.text8,
				text9 = Strings.text9,
				text10 = Strings.text10,
				text11 = Strings.text11,
				text12 = Strings.text12,
				text13 = Strings.text13,
				text14 = Strings.text14,
				text15 = Strings.text15,
				text16 = Strings.text16,
				text17 = Strings.text17,
				shadow1 = Strings.shadow1,
				editext1 = Strings.editext1,
				button1 = Strings.button1,
				button2 = Strings.button2,
				button3= Strings.button3,
				button4 = Strings.button4,
				button5= Strings.button5,
				button6 = Strings.button6,
				menu1 = Strings.menu1,
				menu2 = Strings.menu2,
				menu3 = Strings.menu3,
				menu4 = Strings.menu4,
				menu5 = Strings.menu5,
				menu6 = Strings.menu6;
	
		/**
		 * These are the keys for the colour fields in "UserTheme". The JSON keys in parseJSONTheme
		 * have no underscore, such as "text1", while the stored key is "text_1". background2 has
		 * no key here, and this class neither fetches nor stores it, so here it keeps its Strings
		 * value.
		 */
		public static final String BACK_1 = "back_1";
		public static final String TITLEBAR_1 = "titlebar_1";
		public static final String BLOCK_1 = "block_1";
		public static final String LINE_1 = "line_1";
		public static final String TEXT_1 = "text_1";
		public static final String TEXT_2 = "text_2";
		public static final String TEXT_3 = "text_3";
		public static final String TEXT_4 = "text_4";
		public static final String TEXT_5 = "text_5";
		public static final String TEXT_6 = "text_6";
		public static final String TEXT_7 = "text_7";
		public static final String TEXT_8 = "text_8";
		public static final String TEXT_9 = "text_9";
		public static final String TEXT_10 = "text_10";
		public static final String TEXT_11 = "text_11";
		public static final String TEXT_12 = "text_12";
		public static final String TEXT_13 = "text_13";
		public static final String TEXT_14 = "text_14";
		public static final String TEXT_15 = "text_15";
		public static final String TEXT_16 = "text_16";
		public static final String TEXT_17 = "text_17";
		public static final String SHADOW_1 = "shadow_1";
		public static final String EDITEXT_1 = "editext_1";
		public static final String BUTTON_1 = "button_1";
		public static final String BUTTON_2 = "button_2";
		public static final String BUTTON_3 = "button_3";
		public static final String BUTTON_4 = "button_4";
		public static final String BUTTON_5 = "button_5";
		public static final String BUTTON_6 = "button_6";
		public static final String MENU_1 = "menu_1";
		public static final String MENU_2 = "menu_2";
		public static final String MENU_3 = "menu_3";
		public static final String MENU_4 = "menu_4";
		public static final String MENU_5 = "menu_5";
		public static final String MENU_6 = "menu_6";
	
	//Text App
		static String login = "Lanjutkan";
		/**
		 * The UI texts start with built-in Indonesian defaults. If the text request fails or stops
		 * partway, onPostExecute stores these defaults for every field the parser did not reach.
		 */
		static String mailholder = "Masukkan Email Anda";
		static String namaholder = "Nama Anda / Nama OL Shop";
		static String teleponholder = "Nomer Telepon / HP / WA";
		static String pinbbholder = "Pin BB Anda";
		static String alamatholder = "Alamat";
		static String alertexit = "Apakah anda yakin ingin keluar";
		/**
		 * These eight fields are public CharSequence rather than String.
		 * SharedPreferences.Editor.putString takes a String, so they are converted with
		 * String.valueOf when written. Assigning the String results back into them needs no
		 * conversion.
		 */
		public static CharSequence alertregnofill = "Mohon isi data yang tersedia dengan benar";
		public static CharSequence alertsuccesslogin = "Anda berhasil masuk.";
		public static CharSequence alertfailedlogin = "Anda gagal masuk.\nSilahkan coba lagi...";
		public static CharSequence server404 = "Mohon maaf sedang terjadi masalah pada server kami";
		public static CharSequence server500 = "Mohon terjadi kesalahan karena ada masalah pada server kami";
		public static CharSequence servererrorother = "Maaf anda tertahan masuk karena tidak terdapat koneksi internet..";
		public static CharSequence supportgplay = "Selamat! Perangkat anda mendukung Play services, Aplikasi akan berjalan normal";
		public static CharSequence notsupportgplay = "Maaf, Perangkat anda tidak mendukung Play services, akan terdapat masalah pada Aplikasi";
		static String gambartitle = "Detail Gambar";
		static String versisekarang = "Versi saat ini: ";
		static String ok_clean = "Cache Berhasil Terhapus";
		static String des_clean = "Bersihkan Sampah Aplikasi";
		static String mes_clean ="Apakah anda yakin, data-data termuat (Sesi Login, Pesanan, Foto, Detail, dll) pada aplikasi akan terhapus dan disarankan melakukan ini hanya apabila terjadi error yang biasanya terjadi setelah update aplikasi.";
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
		static String judul_share = "Bagikan produk ini!";
		static String judul_share_dak = "Sebarkan Dakwah!";
		static String kata_share = "Cekidot New Produk, Grab it fast..\n\n";
		static String kata_share2 = "\n\nLink Produk : ";
		static String kata_share_dak = "Bismillahirrahmanirrahim.. \n\n";
		static String kata_share_dak2 = "\n\nLink Dakwah : ";
		static String after_down ="Gambar Berhasil Tersimpan di folder ";
		
		static String title_det_harga = "Detail Harga";
		static String ket_harga1 = "(Ecer)";
		static String ket_harga2 = "(Reseller)";
		static String ket_harga3 = "(Grosir)";
		
		static String title_ok_alert = "  Alhamdulillah! Pesanan terkirim";
		static String ok_alert = "Silahkan Hubungi Admin untuk Konfirmasi Ongkos Kirim dan Pembayaran";
		static String failed_alert = "Pesanan gagal terkirim, Silahkan cek internet anda.";
		static String add_comment = "Silahkan isi detail pengiriman, dengan format :\n(Nama / OL Shop Pengirim - No Telepon/HP Pengirim - Nama Penerima - " +
				"No Telepon/HP Penerima - Alamat Lengkap Penerima),\n\nContoh :\nAndi - 0800000001 - Budi - 0800000002 - Jl Contoh 1 No.1, RT/RW: 01/01," +
				" Kelurahan Contoh, Kecamatan Contoh. Kota Contoh. 00000";
		static String textregister = "Silahkan kirimkan detail informasi Anda / OL Shop pada form dibawah ini, terima kasih atas kerja samanya. \n" +
				"Informasi lebih lengkap silahkan hubungi kami di";
		
		static String yes = "Ya";
		static String no = "Tidak";
		static String no_phone = "Perangkat anda tidak support untuk panggilan telepon";
		static String no_internet = "Silahkan aktifkan internet anda terlebih dahulu";
		
		static String category_list = "Pilih Kategori";
		static String subcategory_list = "Pilih Sub Kategori";
		static String search_pro = "Cari Produk";
		static String search_dak = "Cari Dakwah";
		static String detail = "Detail Produk";
		static String add = "Tambahkan produk";
		static String Cekadd = "Cek Pesanan";
		static String savePic_btn = "Simpan Gambar";
		static String chat_btn = "Chat via LINE";
		
		static String contact = "Kontak";
		static String callus = "Call Us";
		static String chatus = "Chat via LINE";
		static String setting = "Pengaturan";
		static String emailus = "Kirim Email";
		static String alert = "Belum ada data, atau Cek Koneksi Internet.";
		
		static String number_order = "Jumlah Pesanan : ";
		static String order = "Pesanan";
		static String my_order = "Pesanan Saya";
		static String total_order = "Total pesanan :";
		static String clear_order = "Hapus Riwayat Pesanan";
		static String clear_all_order = "Apakah anda yakin untuk menghapus riwayat pesanan?";
		static String clear_one_order = "Apakah anda yakin untuk menghapus pesanan ini?";
		static String confirm = "Konfirmasi";
		static String continue_order = "Lanjutkan Pemesanan";
		static String reservation = "Formulir Pemesanan";
		static String history_dakwah = "Detail";
		static String des_dakwah = "Isi Dakwah";
		static String your_name = "Nama Anda";
		static String phone_number = "No HP / Whatsapp";
		static String pin_bb = "Pin BB";
		static String order_list = "Daftar Pesanan";
		static String send_reservation = "Kirim Pemesanan";
		static String form_alert = "Mohon, isi formulir dengan lengkap.";
		static String sending_alert = "Sedang mengirim data. Tunggu sebentar...";
		static String order_alert = "Anda belum melakukan pemesanan";
		static String check_order_later = "Checklist agar pesanan segera di proses";
		static String order_later = "Ingin Langsung di Proses";
		
		/**
		 * TEXT1 to TEXT90 serve twice. parseJSONText uses them as the keys inside the "Text" JSON
		 * object, and onPostExecute uses the same names as keys in the "AppText" preferences file.
		 * The server's key names therefore decide the stored names one for one; TEXT1 maps to
		 * login and TEXT90 to order_later.
		 */
		public static final String TEXT1 = "text1";
		public static final String TEXT2 = "text2";
		public static final String TEXT3 = "text3";
		public static final String TEXT4 = "text4";
		public static final String TEXT5 = "text5";
		public static final String TEXT6 = "text6";
		public static final String TEXT7 = "text7";
		public static final String TEXT8 = "text8";
		public static final String TEXT9 = "text9";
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
		public static final String TEXT90 = "text90";

		//Important App Value
		static String app_name, shop_name, address, phone, phone_admin, bbm_admin,
		email, website, latitude, longitude, fb, twitter, instagram, line_app,
		copyright, status_aktif, pointing_domain, mata_uang, cover_app1, cover_app2,
		cover_app3, isi_bank, isi_tos, isi_ourteam, isi_aboutus, text_berjalan;
		public static final String APPVAL1 = "app_val1";
		public static final String APPVAL2 = "app_val2";
		public static final String APPVAL3 = "app_val3";
		public static final String APPVAL4 = "app_val4";
		public static final String APPVAL5 = "app_val5";
		public static final String APPVAL6 = "app_val6";
		public static final String APPVAL7 = "app_val7";
		public static final String APPVAL8 = "app_val8";
		public static final String APPVAL9 = "app_val9";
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
		public static final String APPVAL20 = "app_val20";
		public static final String APPVAL21 = "app_val21";
		public static final String APPVAL22 = "app_val22";
		public static final String APPVAL23 = "app_val23";
		public static final String APPVAL24 = "app_val24";
		public static final String APPVAL25 = "app_val25";
		public static final String APPVAL26 = "app_val26";
		
		static String id_user, nama_user, username_user, password_user;
	
	/**
	 * These are the full request URLs, built in onCreate from the Strings base URLs plus the
	 * accesskey and user_id query parameters. Each parser sends one GET to its own URL.
	 */
	static String StringAPI;
	static String ThemeAPI;
	static String TextAPI;

	/**
	 * Static references to views of the home layout. lytSplash is the retry screen shown when
	 * loading fails, and imgLogo is the tap target that restarts loading.
	 */
	static RelativeLayout lytSplash;	
	static ImageView imgLogo;
	
	Context applicationContext;
	
	/**
	 * Failure flag shared by the three parsers and onPostExecute. 0 means no request in the
	 * current attempt threw an IOException; 1 means at least one failed at the transport level.
	 * Only the parsers set it and only the logo click resets it; a later successful request does
	 * not clear it, so it has to be reset before each retry.
	 */
	int IOConnect = 0;
	
	/**
	 * Builds the request URLs, hides the splash and starts the first load; the logo click restarts
	 * the same task.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before findViewById. Otherwise both lookups return null, and the
		// later setVisibility calls on lytSplash would fail.
		setContentView(R.layout.home); //Initialize asset for home layout
		lytSplash = (RelativeLayout) findViewById(R.id.Splash);
		imgLogo = (ImageView) findViewById(R.id.imgLogo);
		
		// Each URL is base + "?accesskey=" + key + "&user_id=" + profile. For example, a base
		// ending in /theme with key K and profile P becomes /theme?accesskey=K&user_id=P. The
		// values are appended as they are, without URL encoding.
		ThemeAPI = Strings.ThemeAPI + "?accesskey=" + Strings.AccessKey + "&user_id=" + Strings.ProfileId;
		TextAPI = Strings.TextAPI + "?accesskey=" + Strings.AccessKey + "&user_id=" + Strings.ProfileId;
		StringAPI = Strings.StringAPI + "?accesskey=" + Strings.AccessKey + "&user_id=" + Strings.ProfileId;
		
		// The splash stays hidden while the first load runs; only the failure branch of
		// onPostExecute shows it.
		lytSplash.setVisibility(View.GONE);
		
		// Starts the load. AsyncTask runs the three requests off the main thread and delivers
		// onPostExecute back on it, where views and startActivity may be used.
		new getTheme().execute();
		
		imgLogo.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				// Clears the flag from the previous attempt before starting a new task. Without
				// this, a single earlier IOException would send every retry into the failure
				// branch, even after connectivity returns.
				IOConnect = 0;
				new getTheme().execute();
			}});
	}
	
	/**
	 * Inner, non-static AsyncTask, so it can call the parser methods and getSharedPreferences on
	 * the enclosing activity. It takes no input and returns nothing; all results flow through the
	 * static fields and IOConnect.
	 */
	public class getTheme extends AsyncTask<Void, Void, Void> {
		
		@Override
		protected Void doInBackground(Void... arg0) {
			// The three requests run one after another, not in parallel. Each parser catches its
			// own checked exceptions, so a failed theme request still lets the text and data
			// requests run. If every connect attempt runs to its 15000 ms limit, the task waits
			// about 45 seconds before onPostExecute.
			parseJSONTheme();
			parseJSONText();
			parseJSONDataString();
			
			return null;
		}

		/**
		 * Runs on the main thread after all three parsers have returned.
		 */
		@Override
		protected void onPostExecute(Void result) {
			
			// Success test: StyleId and app_name must be non-null, and no request may have thrown
			// an IOException. A JSONException does not set IOConnect, so an incomplete reply still
			// passes if those two fields are non-null. Example: the data request succeeds but the
			// theme reply lacks "text5". IOConnect stays 0, app_name is set, and the app goes on
			// with text5 through menu6 at their earlier values.
			if(StyleId != null && app_name != null && IOConnect == 0){
			//Set Data App Theme yang diambil online ke SharedPreferences dari local
			//Parameter ID, Text App
			SharedPreferences prefTheme = getSharedPreferences("UserTheme",
						Context.MODE_PRIVATE);
			// The theme block writes all 43 fetched fields, and the unfetched BackgroundId values,
			// into "UserTheme". It then reassigns each field through Utils.ThemePara, using the
			// same key and the file name just written.
			SharedPreferences.Editor edtTheme;
			edtTheme = prefTheme.edit();	
		
				edtTheme.putString(STYLE_ID, StyleId);
				edtTheme.putString(LAY_ID, LayoutId);
				edtTheme.putString(BACKID_1, BackgroundId1);
				edtTheme.putString(BACKID_2, BackgroundId2);
				edtTheme.putString(BACKID_3, BackgroundId3);
				edtTheme.putString(BACKID_4, BackgroundId4);
				edtTheme.putString(BACKID_5, BackgroundId5);
				edtTheme.putString(BACKID_6, BackgroundId6);
				// BACK_1 stores background1; the JSON key for the same value is "background1".
				edtTheme.putString(BACK_1, background1);
				edtTheme.putString(TITLEBAR_1, titlebar1);
				edtTheme.putString(BLOCK_1, block1);
				edtTheme.putString(LINE_1, line1);
				edtTheme.putString(TEXT_1, text1);
				edtTheme.putString(TEXT_2, text2);
				edtTheme.putString(TEXT_3, text3);
				edtTheme.putString(TEXT_4, text4);
				edtTheme.putString(TEXT_5, text5);
				edtTheme.putString(TEXT_6, text6);
				edtTheme.putString(TEXT_7, text7);
				edtTheme.putString(TEXT_8, text8);
				edtTheme.putString(TEXT_9, text9);
				edtTheme.putString(TEXT_10, text10);
				edtTheme.putString(TEXT_11, text11);
				edtTheme.putString(TEXT_12, text12);
				edtTheme.putString(TEXT_13, text13);
				edtTheme.putString(TEXT_14, text14);
				edtTheme.putString(TEXT_15, text15);
				edtTheme.putString(TEXT_16, text16);
				edtTheme.putString(TEXT_17, text17);
				edtTheme.putString(SHADOW_1, shadow1);
				edtTheme.putString(EDITEXT_1, editext1);
				edtTheme.putString(BUTTON_1, button1);
				edtTheme.putString(BUTTON_2, button2);
				edtTheme.putString(BUTTON_3, button3);
				edtTheme.putString(BUTTON_4, button4);
				edtTheme.putString(BUTTON_5, button5);
				edtTheme.putString(BUTTON_6, button6);
				edtTheme.putString(MENU_1, menu1);
				edtTheme.putString(MENU_2, menu2);
				edtTheme.putString(MENU_3, menu3);
				edtTheme.putString(MENU_4, menu4);
				edtTheme.putString(MENU_5, menu5);
				edtTheme.putString(MENU_6, menu6);

				// commit writes synchronously and returns only after the file is updated, so the
				// Utils.ThemePara calls below run after the new values are in place. apply would
				// return before the disk write.
				edtTheme.commit();
			
			//Get data theme yang sudah di save dari local
			StyleId = Utils.ThemePara(DefaultActivity.this, STYLE_ID, "UserTheme");
			LayoutId = Utils.ThemePara(DefaultActivity.this, LAY_ID, "UserTheme");
			BackgroundId1 = Utils.ThemePara(DefaultActivity.this, BACKID_1, "UserTheme");
			BackgroundId2 = Utils.ThemePara(DefaultActivity.this, BACKID_2, "UserTheme");
			BackgroundId3 = Utils.ThemePara(DefaultActivity.this, BACKID_3, "UserTheme");
			BackgroundId4 = Utils.ThemePara(DefaultActivity.this, BACKID_4, "UserTheme");
			BackgroundId5 = Utils.ThemePara(DefaultActivity.this, BACKID_5, "UserTheme");
			BackgroundId6 = Utils.ThemePara(DefaultActivity.this, BACKID_6, "UserTheme");
			background1 = Utils.ThemePara(DefaultActivity.this, BACK_1, "UserTheme");
			titlebar1 = Utils.ThemePara(DefaultActivity.this, TITLEBAR_1, "UserTheme");
			block1 = Utils.ThemePara(DefaultActivity.this, BLOCK_1, "UserTheme");
			line1 = Utils.ThemePara(DefaultActivity.this, LINE_1, "UserTheme");
			text1 = Utils.ThemePara(DefaultActivity.this, TEXT_1, "UserTheme");
			text2 = Utils.ThemePara(DefaultActivity.this, TEXT_2, "UserTheme");
			text3 = Utils.ThemePara(DefaultActivity.this, TEXT_3, "UserTheme");
			text4 = Utils.ThemePara(DefaultActivity.this, TEXT_4, "UserTheme");
			text5 = Utils.ThemePara(DefaultActivity.this, TEXT_5, "UserTheme");
			text6 = Utils.ThemePara(DefaultActivity.this, TEXT_6, "UserTheme");
			text7 = Utils.ThemePara(DefaultActivity.this, TEXT_7, "UserTheme");
			text8 = Utils.ThemePara(DefaultActivity.this, TEXT_8, "UserTheme");
			text9 = Utils.ThemePara(DefaultActivity.this, TEXT_9, "UserTheme");
			text10 = Utils.ThemePara(DefaultActivity.this, TEXT_10, "UserTheme");
			text11 = Utils.ThemePara(DefaultActivity.this, TEXT_11, "UserTheme");
			text12 = Utils.ThemePara(DefaultActivity.this, TEXT_12, "UserTheme");
			text13 = Utils.ThemePara(DefaultActivity.this, TEXT_13, "UserTheme");
			text14 = Utils.ThemePara(DefaultActivity.this, TEXT_14, "UserTheme");
			text15 = Utils.ThemePara(DefaultActivity.this, TEXT_15, "UserTheme");
			text16 = Utils.ThemePara(DefaultActivity.this, TEXT_16, "UserTheme");
			text17 = Utils.ThemePara(DefaultActivity.this, TEXT_17, "UserTheme");
			shadow1 = Utils.ThemePara(DefaultActivity.this, SHADOW_1, "UserTheme");
			editext1 = Utils.ThemePara(DefaultActivity.this, EDITEXT_1, "UserTheme");
			button1 = Utils.ThemePara(DefaultActivity.this, BUTTON_1, "UserTheme");
			button2 = Utils.ThemePara(DefaultActivity.this, BUTTON_2, "UserTheme");
			button3 = Utils.ThemePara(DefaultActivity.this, BUTTON_3, "UserTheme");
			button4 = Utils.ThemePara(DefaultActivity.this, BUTTON_4, "UserTheme");
			button5 = Utils.ThemePara(DefaultActivity.this, BUTTON_5, "UserTheme");
			button6 = Utils.ThemePara(DefaultActivity.this, BUTTON_6, "UserTheme");
			menu1 = Utils.ThemePara(DefaultActivity.this, MENU_1, "UserTheme");
			menu2 = Utils.ThemePara(DefaultActivity.this, MENU_2, "UserTheme");
			menu3 = Utils.ThemePara(DefaultActivity.this, MENU_3, "UserTheme");
			menu4 = Utils.ThemePara(DefaultActivity.this, MENU_4, "UserTheme");
			menu5 = Utils.ThemePara(DefaultActivity.this, MENU_5, "UserTheme");
			menu6 = Utils.ThemePara(DefaultActivity.this, MENU_6, "UserTheme");
			
			//text App
			SharedPreferences prefAppText = getSharedPreferences("AppText", Context.MODE_PRIVATE);
			SharedPreferences.Editor edtText;
			
			// The "AppText" file follows the same write-then-reassign pattern for the 90 UI texts,
			// keyed by TEXT1 to TEXT90.
			edtText = prefAppText.edit();
				edtText.putString(TEXT1, login);
				edtText.putString(TEXT2, mailholder);
				edtText.putString(TEXT3, namaholder);
				edtText.putString(TEXT4, teleponholder);
				edtText.putString(TEXT5, pinbbholder);
				edtText.putString(TEXT6, alamatholder);
				edtText.putString(TEXT7, alertexit);
				// String.valueOf converts the CharSequence fields to Strings. For a null field it
				// would yield the four-character text "null" rather than null, so these keys are
				// never removed by a null value.
				edtText.putString(TEXT8, String.valueOf(alertregnofill));
				edtText.putString(TEXT9, String.valueOf(alertsuccesslogin));
				edtText.putString(TEXT10, String.valueOf(alertfailedlogin));
				edtText.putString(TEXT11, String.valueOf(server404));
				edtText.putString(TEXT12, String.valueOf(server500));
				edtText.putString(TEXT13, String.valueOf(servererrorother));
				edtText.putString(TEXT14, String.valueOf(supportgplay));
				edtText.putString(TEXT15, String.valueOf(notsupportgplay));
				edtText.putString(TEXT16, gambartitle);
				edtText.putString(TEXT17, versisekarang);
				edtText.putString(TEXT18, ok_clean);
				edtText.putString(TEXT19, des_clean);
				edtText.putString(TEXT20, mes_clean);
				edtText.putString(TEXT21, wellcome1);
				edtText.putString(TEXT22, wellcome2);
				
				edtText.putString(TEXT23, akun_inactive);
				edtText.putString(TEXT24, akun_session);
				edtText.putString(TEXT25, des_order);
				edtText.putString(TEXT26, des_subcat);
				edtText.putString(TEXT27, des_subcat2);
				edtText.putString(TEXT28, semua_pro);
				edtText.putString(TEXT29, button_all);
				edtText.putString(TEXT30, item_val_ft);
				edtText.putString(TEXT31, button_ft);
				edtText.putString(TEXT32, item_ft);
				edtText.putString(TEXT33, semua_dak);
				edtText.putString(TEXT34, judul_share);
				edtText.putString(TEXT35, judul_share_dak);
				edtText.putString(TEXT36, kata_share);
				edtText.putString(TEXT37, kata_share2);
				edtText.putString(TEXT38, kata_share_dak);
				edtText.putString(TEXT39, kata_share_dak2);
				edtText.putString(TEXT40, after_down);
				edtText.putString(TEXT41, title_det_harga);
				edtText.putString(TEXT42, ket_harga1);
				edtText.putString(TEXT43, ket_harga2);
				edtText.putString(TEXT44, ket_harga3);
				edtText.putString(TEXT45, title_ok_alert);
				edtText.putString(TEXT46, ok_alert);
				edtText.putString(TEXT47, failed_alert);
				edtText.putString(TEXT48, add_comment);
				edtText.putString(TEXT49, textregister);
				edtText.putString(TEXT50, yes);
				edtText.putString(TEXT51, no);
				edtText.putString(TEXT52, no_phone);
				edtText.putString(TEXT53, no_internet);
				
				edtText.putString(TEXT54, category_list);
				edtText.putString(TEXT55, subcategory_list);
				edtText.putString(TEXT56, search_pro);
				edtText.putString(TEXT57, search_dak);
				edtText.putString(TEXT58, detail);
				edtText.putString(TEXT59, add);
				edtText.putString(TEXT60, Cekadd);
				edtText.putString(TEXT61, savePic_btn);
				edtText.putString(TEXT62, chat_btn);
				edtText.putString(TEXT63, contact);
				edtText.putString(TEXT64, callus);
				edtText.putString(TEXT65, chatus);
				edtText.putString(TEXT66, setting);
				edtText.putString(TEXT67, emailus);
				edtText.putString(TEXT68, alert);
				
				edtText.putString(TEXT69, number_order);
				edtText.putString(TEXT70, order);
				edtText.putString(TEXT71, my_order);
				edtText.putString(TEXT72, total_order);
				edtText.putString(TEXT73, clear_order);
				edtText.putString(TEXT74, clear_all_order);
				edtText.putString(TEXT75, clear_one_order);
				edtText.putString(TEXT76, confirm);
				edtText.putString(TEXT77, continue_order);
				edtText.putString(TEXT78, reservation);
				edtText.putString(TEXT79, history_dakwah);
				edtText.putString(TEXT80, des_dakwah);
				edtText.putString(TEXT81, your_name);
				edtText.putString(TEXT82, phone_number);
				edtText.putString(TEXT83, pin_bb);
				edtText.putString(TEXT84, order_list);
				edtText.putString(TEXT85, send_reservation);
				edtText.putString(TEXT86, form_alert);
				edtText.putString(TEXT87, sending_alert);
				edtText.putString(TEXT88, order_alert);
				edtText.putString(TEXT89, check_order_later);
				edtText.putString(TEXT90, order_later);
				
			// Committed before the reads below, for the same reason as the theme file.
			edtText.commit();
					
			login = Utils.ThemePara(DefaultActivity.this, TEXT1, "AppText");
			mailholder = Utils.ThemePara(DefaultActivity.this, TEXT2, "AppText");
			namaholder = Utils.ThemePara(DefaultActivity.this, TEXT3, "AppText");
			teleponholder = Utils.ThemePara(DefaultActivity.this, TEXT4, "AppText");
			pinbbholder = Utils.ThemePara(DefaultActivity.this, TEXT5, "AppText");
			alamatholder = Utils.ThemePara(DefaultActivity.this, TEXT6, "AppText");
			alertexit = Utils.ThemePara(DefaultActivity.this, TEXT7, "AppText");
			// The CharSequence fields accept the String that Utils.ThemePara returns, so these
			// assignments need no cast.
			alertregnofill = Utils.ThemePara(DefaultActivity.this, TEXT8, "AppText");
			alertsuccesslogin = Utils.ThemePara(DefaultActivity.this, TEXT9, "AppText");
			alertfailedlogin = Utils.ThemePara(DefaultActivity.this, TEXT10, "AppText");
			server404 = Utils.ThemePara(DefaultActivity.this, TEXT11, "AppText");
			server500 = Utils.ThemePara(DefaultActivity.this, TEXT12, "AppText");
			servererrorother = Utils.ThemePara(DefaultActivity.this, TEXT13, "AppText");
			supportgplay = Utils.ThemePara(DefaultActivity.this, TEXT14, "AppText");
			notsupportgplay = Utils.ThemePara(DefaultActivity.this, TEXT15, "AppText");
			gambartitle = Utils.ThemePara(DefaultActivity.this, TEXT16, "AppText");
			versisekarang = Utils.ThemePara(DefaultActivity.this, TEXT17, "AppText");
			ok_clean = Utils.ThemePara(DefaultActivity.this, TEXT18, "AppText");
			des_clean = Utils.ThemePara(DefaultActivity.this, TEXT19, "AppText");
			mes_clean = Utils.ThemePara(DefaultActivity.this, TEXT20, "AppText");
			wellcome1 = Utils.ThemePara(DefaultActivity.this, TEXT21, "AppText");
			wellcome2 = Utils.ThemePara(DefaultActivity.this, TEXT22, "AppText");
			akun_inactive = Utils.ThemePara(DefaultActivity.this, TEXT23, "AppText");
			akun_session = Utils.ThemePara(DefaultActivity.this, TEXT24, "AppText");
			des_order = Utils.ThemePara(DefaultActivity.this, TEXT25, "AppText");
			des_subcat = Utils.ThemePara(DefaultActivity.this, TEXT26, "AppText");
			des_subcat2 = Utils.ThemePara(DefaultActivity.this, TEXT27, "AppText");
			semua_pro = Utils.ThemePara(DefaultActivity.this, TEXT28, "AppText");
			button_all = Utils.ThemePara(DefaultActivity.this, TEXT29, "AppText");
			item_val_ft = Utils.ThemePara(DefaultActivity.this, TEXT30, "AppText");
			button_ft = Utils.ThemePara(DefaultActivity.this, TEXT31, "AppText");
			item_ft = Utils.ThemePara(DefaultActivity.this, TEXT32, "AppText");
			semua_dak = Utils.ThemePara(DefaultActivity.this, TEXT33, "AppText");
			judul_share = Utils.ThemePara(DefaultActivity.this, TEXT34, "AppText");
			judul_share_dak = Utils.ThemePara(DefaultActivity.this, TEXT35, "AppText");
			kata_share = Utils.ThemePara(DefaultActivity.this, TEXT36, "AppText");
			kata_share2 = Utils.ThemePara(DefaultActivity.this, TEXT37, "AppText");
			kata_share_dak = Utils.ThemePara(DefaultActivity.this, TEXT38, "AppText");
			kata_share_dak2 = Utils.ThemePara(DefaultActivity.this, TEXT39, "AppText");
			after_down = Utils.ThemePara(DefaultActivity.this, TEXT40, "AppText");
			title_det_harga = Utils.ThemePara(DefaultActivity.this, TEXT41, "AppText");
			ket_harga1 = Utils.ThemePara(DefaultActivity.this, TEXT42, "AppText");
			ket_harga2 = Utils.ThemePara(DefaultActivity.this, TEXT43, "AppText");
			ket_harga3 = Utils.ThemePara(DefaultActivity.this, TEXT44, "AppText");
			title_ok_alert = Utils.ThemePara(DefaultActivity.this, TEXT45, "AppText");
			ok_alert = Utils.ThemePara(DefaultActivity.this, TEXT46, "AppText");
			failed_alert = Utils.ThemePara(DefaultActivity.this, TEXT47, "AppText");
			add_comment = Utils.ThemePara(DefaultActivity.this, TEXT48, "AppText");
			textregister = Utils.ThemePara(DefaultActivity.this, TEXT49, "AppText");
			yes = Utils.ThemePara(DefaultActivity.this, TEXT50, "AppText");
			no = Utils.ThemePara(DefaultActivity.this, TEXT51, "AppText");
			no_phone = Utils.ThemePara(DefaultActivity.this, TEXT52, "AppText");
			no_internet = Utils.ThemePara(DefaultActivity.this, TEXT53, "AppText");
			
			category_list = Utils.ThemePara(DefaultActivity.this, TEXT54, "AppText");
			subcategory_list = Utils.ThemePara(DefaultActivity.this, TEXT55, "AppText");
			search_pro = Utils.ThemePara(DefaultActivity.this, TEXT56, "AppText");
			search_dak = Utils.ThemePara(DefaultActivity.this, TEXT57, "AppText");
			detail = Utils.ThemePara(DefaultActivity.this, TEXT58, "AppText");
			add = Utils.ThemePara(DefaultActivity.this, TEXT59, "AppText");
			Cekadd = Utils.ThemePara(DefaultActivity.this, TEXT60, "AppText");
			savePic_btn = Utils.ThemePara(DefaultActivity.this, TEXT61, "AppText");
			chat_btn = Utils.ThemePara(DefaultActivity.this, TEXT62, "AppText");
			contact = Utils.ThemePara(DefaultActivity.this, TEXT63, "AppText");
			callus = Utils.ThemePara(DefaultActivity.this, TEXT64, "AppText");
			chatus = Utils.ThemePara(DefaultActivity.this, TEXT65, "AppText");
			setting = Utils.ThemePara(DefaultActivity.this, TEXT66, "AppText");
			emailus = Utils.ThemePara(DefaultActivity.this, TEXT67, "AppText");
			alert = Utils.ThemePara(DefaultActivity.this, TEXT68, "AppText");
			
			number_order = Utils.ThemePara(DefaultActivity.this, TEXT69, "AppText");
			order = Utils.ThemePara(DefaultActivity.this, TEXT70, "AppText");
			my_order = Utils.ThemePara(DefaultActivity.this, TEXT71, "AppText");
			total_order = Utils.ThemePara(DefaultActivity.this, TEXT72, "AppText");
			clear_order = Utils.ThemePara(DefaultActivity.this, TEXT73, "AppText");
			clear_all_order = Utils.ThemePara(DefaultActivity.this, TEXT74, "AppText");
			clear_one_order = Utils.ThemePara(DefaultActivity.this, TEXT75, "AppText");
			confirm = Utils.ThemePara(DefaultActivity.this, TEXT76, "AppText");
			continue_order = Utils.ThemePara(DefaultActivity.this, TEXT77, "AppText");
			
			reservation = Utils.ThemePara(DefaultActivity.this, TEXT78, "AppText");
			history_dakwah = Utils.ThemePara(DefaultActivity.this, TEXT79, "AppText");
			des_dakwah = Utils.ThemePara(DefaultActivity.this, TEXT80, "AppText");
			your_name = Utils.ThemePara(DefaultActivity.this, TEXT81, "AppText");
			phone_number = Utils.ThemePara(DefaultActivity.this, TEXT82, "AppText");
			pin_bb = Utils.ThemePara(DefaultActivity.this, TEXT83, "AppText");
			order_list = Utils.ThemePara(DefaultActivity.this, TEXT84, "AppText");
			send_reservation = Utils.ThemePara(DefaultActivity.this, TEXT85, "AppText");
			form_alert = Utils.ThemePara(DefaultActivity.this, TEXT86, "AppText");
			sending_alert = Utils.ThemePara(DefaultActivity.this, TEXT87, "AppText");
			order_alert = Utils.ThemePara(DefaultActivity.this, TEXT88, "AppText");
			check_order_later = Utils.ThemePara(DefaultActivity.this, TEXT89, "AppText");
			order_later = Utils.ThemePara(DefaultActivity.this, TEXT90, "AppText");
			
			// The "AppValue" file holds the shop settings from parseJSONDataString, under APPVAL1
			// to APPVAL26 in the order of the write block below.
			SharedPreferences prefString = getSharedPreferences("AppValue", Context.MODE_PRIVATE);
			SharedPreferences.Editor edtString;
			edtString = prefString.edit();	
		
				// A setting can be null if the data request failed before reaching it and no
				// earlier run set it. In that case putString with null removes the key instead of
				// storing a value.
				edtString.putString(APPVAL1, pointing_domain);
				edtString.putString(APPVAL2, mata_uang);
				edtString.putString(APPVAL3, cover_app1);
				edtString.putString(APPVAL4, cover_app2);
				edtString.putString(APPVAL5, cover_app3);
				edtString.putString(APPVAL6, isi_bank);
				edtString.putString(APPVAL7, isi_tos);
				edtString.putString(APPVAL8, isi_ourteam);
				edtString.putString(APPVAL9, isi_aboutus);
				edtString.putString(APPVAL10, text_berjalan);
				edtString.putString(APPVAL11, status_aktif);
				// app_name, one of the gate fields, is stored under APPVAL12.
				edtString.putString(APPVAL12, app_name);
				edtString.putString(APPVAL13, shop_name);
				edtString.putString(APPVAL14, address);
				edtString.putString(APPVAL15, phone);
				edtString.putString(APPVAL16, phone_admin);
				edtString.putString(APPVAL17, bbm_admin);
				edtString.putString(APPVAL18, email);
				edtString.putString(APPVAL19, website);
				edtString.putString(APPVAL20, latitude);
				edtString.putString(APPVAL21, longitude);
				edtString.putString(APPVAL22, fb);
				edtString.putString(APPVAL23, twitter);
				edtString.putString(APPVAL24, instagram);
				edtString.putString(APPVAL25, line_app);
				edtString.putString(APPVAL26, copyright);

			// Committed before the reads below, so the reassignments see the new settings.
			edtString.commit();
			
			pointing_domain = Utils.ThemePara(DefaultActivity.this, APPVAL1, "AppValue");
			mata_uang = Utils.ThemePara(DefaultActivity.this, APPVAL2, "AppValue");
			cover_app1 = Utils.ThemePara(DefaultActivity.this, APPVAL3, "AppValue");
			cover_app2 = Utils.ThemePara(DefaultActivity.this, APPVAL4, "AppValue");
			cover_app3 = Utils.ThemePara(DefaultActivity.this, APPVAL5, "AppValue");
			isi_bank = Utils.ThemePara(DefaultActivity.this, APPVAL6, "AppValue");
			isi_tos = Utils.ThemePara(DefaultActivity.this, APPVAL7, "AppValue");
			isi_ourteam = Utils.ThemePara(DefaultActivity.this, APPVAL8, "AppValue");
			isi_aboutus = Utils.ThemePara(DefaultActivity.this, APPVAL9, "AppValue");
			text_berjalan = Utils.ThemePara(DefaultActivity.this, APPVAL10, "AppValue");
			status_aktif = Utils.ThemePara(DefaultActivity.this, APPVAL11, "AppValue");
			app_name = Utils.ThemePara(DefaultActivity.this, APPVAL12, "AppValue");
			shop_name = Utils.ThemePara(DefaultActivity.this, APPVAL13, "AppValue");
			address = Utils.ThemePara(DefaultActivity.this, APPVAL14, "AppValue");
			phone = Utils.ThemePara(DefaultActivity.this, APPVAL15, "AppValue");
			phone_admin = Utils.ThemePara(DefaultActivity.this, APPVAL16, "AppValue");
			bbm_admin = Utils.ThemePara(DefaultActivity.this, APPVAL17, "AppValue");
			email = Utils.ThemePara(DefaultActivity.this, APPVAL18, "AppValue");
			website = Utils.ThemePara(DefaultActivity.this, APPVAL19, "AppValue");
			latitude = Utils.ThemePara(DefaultActivity.this, APPVAL20, "AppValue");
			longitude = Utils.ThemePara(DefaultActivity.this, APPVAL21, "AppValue");
			fb = Utils.ThemePara(DefaultActivity.this, APPVAL22, "AppValue");
			twitter = Utils.ThemePara(DefaultActivity.this, APPVAL23, "AppValue");
			instagram = Utils.ThemePara(DefaultActivity.this, APPVAL24, "AppValue");
			line_app = Utils.ThemePara(DefaultActivity.this, APPVAL25, "AppValue");
			copyright = Utils.ThemePara(DefaultActivity.this, APPVAL26, "AppValue");
			
			// MainActivity starts only after all three files are committed and the fields
			// reassigned. finish removes this activity from the back stack, so pressing back in
			// MainActivity does not return here.
			Intent i = new Intent(DefaultActivity.this, MainActivity.class);
			startActivity(i);
			finish();
			// Hides the splash view of this finishing instance; the static lytSplash reference
			// still points at it afterwards.
			lytSplash.setVisibility(View.GONE);
			} else {
				// Failure branch: shows the splash with the retry logo and a long toast asking the
				// user to turn on internet and tap the logo.
				lytSplash.setVisibility(View.VISIBLE);
				Toast.makeText(DefaultActivity.this, "Aktifkan internet anda.. kemudian klik pada logo untuk dapat masuk aplikasi..", Toast.LENGTH_LONG).show();
			}
		}

	}
	
	/**
	 * Sends a GET to ThemeAPI, joins the body lines, and parses a reply shaped like
	 * {"data":[{"Theme":{...}}]}. It copies 43 string values from the "Theme" object into the
	 * theme fields.
	 */
	public void parseJSONTheme(){
	
		// Each call creates a new DefaultHttpClient. A field changes only if every step up to its
		// own getString succeeds.
		try {
			HttpClient httpClient = new DefaultHttpClient();
			// 15000 ms is the limit for establishing the connection. The socket timeout also of
			// 15000 ms bounds each wait for incoming data, not the whole response.
			HttpConnectionParams.setConnectionTimeout(httpClient.getParams(),  15000);
			HttpConnectionParams.setSoTimeout(httpClient.getParams(), 15000);
			HttpUriRequest request = new HttpGet(ThemeAPI);
			
			// execute returns a response for HTTP error statuses as well. A 404 or 500 reply body
			// therefore goes on to the JSON parser, and ends in a JSONException only if it is not
			// the expected JSON.
			HttpResponse response = httpClient.execute(request);
			
			InputStream atomInputStream = response.getEntity().getContent();

			BufferedReader in = new BufferedReader(new InputStreamReader(
					atomInputStream));
			String line;
			String str = "";

			// readLine strips line terminators, and the loop joins lines without a separator. JSON
			// keeps its meaning this way because raw line breaks may only appear between tokens.
			// The reader decodes with the platform default charset.
			while ((line = in.readLine()) != null) {
				str += line;
			}
			// Closing the BufferedReader also closes the wrapped entity stream.
			in.close();
			// Throws JSONException if the joined body is not a JSON object, for example an HTML
			// error page.
			JSONObject jsonData = new JSONObject(str);

				// Only the first element of "data" is read. An empty array throws JSONException
				// before any field changes.
				JSONArray jsonArray = jsonData.getJSONArray("data");
					JSONObject JsonObject = jsonArray.getJSONObject(0);
					JSONObject JsonObjectA = JsonObject.getJSONObject("Theme");
					
					// getString throws JSONException on the first missing key, so the update stops
					// there. Fields above the missing key get new values and the rest keep what
					// they had. Example: without "button3", StyleId through button2 are updated,
					// and button3 through menu6 keep their previous values.
					StyleId = JsonObjectA.getString("StyleId");
					LayoutId = JsonObjectA.getString("LayoutId");
					BackgroundId1 = JsonObjectA.getString("BackgroundId1");
					BackgroundId2 = JsonObjectA.getString("BackgroundId2");
					BackgroundId3 = JsonObjectA.getString("BackgroundId3");
					BackgroundId4 = JsonObjectA.getString("BackgroundId4");
					BackgroundId5 = JsonObjectA.getString("BackgroundId5");
					BackgroundId6 = JsonObjectA.getString("BackgroundId6");
					background1 = JsonObjectA.getString("background1");
					titlebar1 = JsonObjectA.getString("titlebar1");
					block1 = JsonObjectA.getString("block1");
					line1 = JsonObjectA.getString("line1");
					text1 = JsonObjectA.getString("text1");
					text2 = JsonObjectA.getString("text2");
					text3 = JsonObjectA.getString("text3");
					text4 = JsonObjectA.getString("text4");
					text5 = JsonObjectA.getString("text5");
					text6 = JsonObjectA.getString("text6");
					text7 = JsonObjectA.getString("text7");
					text8 = JsonObjectA.getString("text8");
					text9 = JsonObjectA.getString("text9");
					text10 = JsonObjectA.getString("text10");
					text11 = JsonObjectA.getString("text11");
					text12 = JsonObjectA.getString("text12");
					text13 = JsonObjectA.getString("text13");
					text14 = JsonObjectA.getString("text14");
					text15 = JsonObjectA.getString("text15");
					text16 = JsonObjectA.getString("text16");
					text17 = JsonObjectA.getString("text17");
					shadow1 = JsonObjectA.getString("shadow1");
					editext1 = JsonObjectA.getString("editext1");
					button1 = JsonObjectA.getString("button1");
					button2 = JsonObjectA.getString("button2");
					button3 = JsonObjectA.getString("button3");
					button4 = JsonObjectA.getString("button4");
					button5 = JsonObjectA.getString("button5");
					button6 = JsonObjectA.getString("button6");
					menu1 = JsonObjectA.getString("menu1");
					menu2 = JsonObjectA.getString("menu2");
					menu3 = JsonObjectA.getString("menu3");
					menu4 = JsonObjectA.getString("menu4");
					menu5 = JsonObjectA.getString("menu5");
					menu6 = JsonObjectA.getString("menu6");						
			
		} catch (MalformedURLException e) {
			e.printStackTrace();
			
		} catch (IOException e) {
			// An IOException, such as no network, an unknown host or a timeout, marks the attempt
			// as failed, so onPostExecute takes the retry branch.
			IOConnect = 1;
			e.printStackTrace();

		} catch (JSONException e) {
			// A JSON error is printed and leaves IOConnect at 0. The gate in onPostExecute then
			// depends on StyleId and app_name alone.
			e.printStackTrace();

		}
	}
	
	/**
	 * Same request and parse pattern against StringAPI. It reads the "string_app" object from the
	 * first element of "data" into 26 shop settings.
	 */
	public void parseJSONDataString(){
		
		try {
			HttpClient httpClient = new DefaultHttpClient();
			HttpConnectionParams.setConnectionTimeout(httpClient.getParams(),  15000);
			HttpConnectionParams.setSoTimeout(httpClient.getParams(), 15000);
			HttpUriRequest request = new HttpGet(StringAPI);
			
			HttpResponse response = httpClient.execute(request);
			
			InputStream atomInputStream = response.getEntity().getContent();

			BufferedReader in = new BufferedReader(new InputStreamReader(
					atomInputStream));
			String line;
			String str = "";

			while ((line = in.readLine()) != null) {
				str += line;
			}
			in.close();

			JSONObject jsonData = new JSONObject(str);

				JSONArray jsonArray = jsonData.getJSONArray("data");
					JSONObject JsonObject = jsonArray.getJSONObject(0);
					JSONObject JsonObjectA = JsonObject.getJSONObject("string_app");
					
					// app_name is read first. It becomes non-null as soon as the reply contains
					// "string_app" with an "app_name" key, even if a later key such as
					// "text_berjalan" is missing and stops the rest.
					app_name =JsonObjectA.getString("app_name");
					shop_name =JsonObjectA.getString("shop_name");
					address =JsonObjectA.getString("address");
					phone =JsonObjectA.getString("phone");
					phone_admin =JsonObjectA.getString("phone_admin");
					bbm_admin =JsonObjectA.getString("bbm_admin");
					email =JsonObjectA.getString("email");
					website =JsonObjectA.getString("website");
					latitude =JsonObjectA.getString("latitude");
					longitude =JsonObjectA.getString("longitude");
					fb =JsonObjectA.getString("fb");
					twitter =JsonObjectA.getString("twitter");
					instagram =JsonObjectA.getString("instagram");
					line_app =JsonObjectA.getString("line_app");
					copyright =JsonObjectA.getString("copyright");
					status_aktif = JsonObjectA.getString("status_aktif");
					pointing_domain = JsonObjectA.getString("pointing_domain");
					mata_uang = JsonObjectA.getString("mata_uang");
					cover_app1 = JsonObjectA.getString("cover_app1");
					cover_app2 = JsonObjectA.getString("cover_app2");
					cover_app3 = JsonObjectA.getString("cover_app3");
					isi_bank = JsonObjectA.getString("isi_bank");
					isi_tos = JsonObjectA.getString("isi_tos");
					isi_ourteam = JsonObjectA.getString("isi_ourteam");
					isi_aboutus = JsonObjectA.getString("isi_aboutus");
					text_berjalan = JsonObjectA.getString("text_berjalan");
			
		} catch (MalformedURLException e) {
			e.printStackTrace();
			
		} catch (IOException e) {
			// As in the theme parser, a transport failure here also blocks the gate, even if the
			// theme and text requests succeeded.
			IOConnect = 1;
			e.printStackTrace();

		} catch (JSONException e) {
			e.printStackTrace();

		}
	}
	
	/**
	 * Same pattern against TextAPI. It reads the "Text" object, whose keys are the TEXT1 to TEXT90
	 * values, so "text1" fills login. This "text1" is a different value from the "text1" inside
	 * the theme reply's "Theme" object.
	 */
	public void parseJSONText(){
		
		try {
			HttpClient httpClient = new DefaultHttpClient();
			HttpConnectionParams.setConnectionTimeout(httpClient.getParams(),  15000);
			HttpConnectionParams.setSoTimeout(httpClient.getParams(), 15000);
			HttpUriRequest request = new HttpGet(TextAPI);
			
			HttpResponse response = httpClient.execute(request);
			
			InputStream atomInputStream = response.getEntity().getContent();

			BufferedReader in = new BufferedReader(new InputStreamReader(
					atomInputStream));
			String line;
			String str = "";

			while ((line = in.readLine()) != null) {
				str += line;
			}
			in.close();

			JSONObject jsonData = new JSONObject(str);

				JSONArray jsonArray = jsonData.getJSONArray("data");
					JSONObject JsonObject = jsonArray.getJSONObject(0);
					// The texts live under "Text" in the first element of "data"; a missing object
					// or an empty array leaves every text at its current value.
					JSONObject JsonObjectA = JsonObject.getJSONObject("Text");

					login = JsonObjectA.getString(TEXT1);
					mailholder = JsonObjectA.getString(TEXT2);
					namaholder = JsonObjectA.getString(TEXT3);
					teleponholder = JsonObjectA.getString(TEXT4);
					pinbbholder = JsonObjectA.getString(TEXT5);
					alamatholder = JsonObjectA.getString(TEXT6);
					alertexit = JsonObjectA.getString(TEXT7);
					// alertregnofill and the other CharSequence fields take the String from
					// getString directly.
					alertregnofill = JsonObjectA.getString(TEXT8);
					alertsuccesslogin = JsonObjectA.getString(TEXT9);
					alertfailedlogin = JsonObjectA.getString(TEXT10);
					server404 = JsonObjectA.getString(TEXT11);
					server500 = JsonObjectA.getString(TEXT12);
					servererrorother = JsonObjectA.getString(TEXT13);
					supportgplay = JsonObjectA.getString(TEXT14);
					notsupportgplay = JsonObjectA.getString(TEXT15);
					gambartitle = JsonObjectA.getString(TEXT16);
					versisekarang = JsonObjectA.getString(TEXT17);
					ok_clean = JsonObjectA.getString(TEXT18);
					des_clean = JsonObjectA.getString(TEXT19);
					mes_clean = JsonObjectA.getString(TEXT20);
					wellcome1 = JsonObjectA.getString(TEXT21);
					wellcome2 = JsonObjectA.getString(TEXT22);
					akun_inactive = JsonObjectA.getString(TEXT23);
					akun_session = JsonObjectA.getString(TEXT24);
					des_order = JsonObjectA.getString(TEXT25);
					des_subcat = JsonObjectA.getString(TEXT26);
					des_subcat2 = JsonObjectA.getString(TEXT27);
					semua_pro = JsonObjectA.getString(TEXT28);
					button_all = JsonObjectA.getString(TEXT29);
					item_val_ft = JsonObjectA.getString(TEXT30);
					button_ft = JsonObjectA.getString(TEXT31);
					item_ft = JsonObjectA.getString(TEXT32);
					semua_dak = JsonObjectA.getString(TEXT33);
					judul_share = JsonObjectA.getString(TEXT34);
					judul_share_dak = JsonObjectA.getString(TEXT35);
					kata_share = JsonObjectA.getString(TEXT36);
					kata_share2 = JsonObjectA.getString(TEXT37);
					kata_share_dak = JsonObjectA.getString(TEXT38);
					kata_share_dak2 = JsonObjectA.getString(TEXT39);
					after_down = JsonObjectA.getString(TEXT40);
					
					title_det_harga = JsonObjectA.getString(TEXT41);
					ket_harga1 = JsonObjectA.getString(TEXT42);
					ket_harga2 = JsonObjectA.getString(TEXT43);
					ket_harga3 = JsonObjectA.getString(TEXT44);
					title_ok_alert = JsonObjectA.getString(TEXT45);
					ok_alert = JsonObjectA.getString(TEXT46);
					failed_alert = JsonObjectA.getString(TEXT47);
					add_comment = JsonObjectA.getString(TEXT48);
					textregister = JsonObjectA.getString(TEXT49);
					yes = JsonObjectA.getString(TEXT50);
					no = JsonObjectA.getString(TEXT51);
					no_phone = JsonObjectA.getString(TEXT52);
					no_internet = JsonObjectA.getString(TEXT53);
					
					category_list = JsonObjectA.getString(TEXT54);
					subcategory_list = JsonObjectA.getString(TEXT55);
					search_pro = JsonObjectA.getString(TEXT56);
					search_dak = JsonObjectA.getString(TEXT57);
					detail = JsonObjectA.getString(TEXT58);
					add = JsonObjectA.getString(TEXT59);
					Cekadd = JsonObjectA.getString(TEXT60);
					savePic_btn = JsonObjectA.getString(TEXT61);
					chat_btn = JsonObjectA.getString(TEXT62);
					contact = JsonObjectA.getString(TEXT63);
					callus = JsonObjectA.getString(TEXT64);
					chatus = JsonObjectA.getString(TEXT65);
					setting = JsonObjectA.getString(TEXT66);
					emailus = JsonObjectA.getString(TEXT67);
					alert = JsonObjectA.getString(TEXT68);
					
					number_order = JsonObjectA.getString(TEXT69);
					order = JsonObjectA.getString(TEXT70);
					my_order = JsonObjectA.getString(TEXT71);
					total_order = JsonObjectA.getString(TEXT72);
					clear_order = JsonObjectA.getString(TEXT73);
					clear_all_order = JsonObjectA.getString(TEXT74);
					clear_one_order = JsonObjectA.getString(TEXT75);
					confirm = JsonObjectA.getString(TEXT76);
					continue_order = JsonObjectA.getString(TEXT77);
					
					reservation = JsonObjectA.getString(TEXT78);
					history_dakwah = JsonObjectA.getString(TEXT79);
					des_dakwah = JsonObjectA.getString(TEXT80);
					your_name = JsonObjectA.getString(TEXT81);
					phone_number = JsonObjectA.getString(TEXT82);
					pin_bb = JsonObjectA.getString(TEXT83);
					order_list = JsonObjectA.getString(TEXT84);
					send_reservation = JsonObjectA.getString(TEXT85);
					form_alert = JsonObjectA.getString(TEXT86);
					sending_alert = JsonObjectA.getString(TEXT87);
					order_alert = JsonObjectA.getString(TEXT88);
					
					check_order_later = JsonObjectA.getString(TEXT89);
					order_later = JsonObjectA.getString(TEXT90);					
			
		} catch (MalformedURLException e) {
			e.printStackTrace();
			
		} catch (IOException e) {
			// A transport failure on the text request also sets the flag, so the retry branch is
			// taken even though every text already has a default.
			IOConnect = 1;
			e.printStackTrace();

		} catch (JSONException e) {
			// A parse failure here leaves the remaining texts at their built-in defaults or
			// earlier values, which onPostExecute then stores as they are.
			e.printStackTrace();

		}
	}
	
}
