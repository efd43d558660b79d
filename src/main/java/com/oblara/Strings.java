/*
 * Holds the app's fixed configuration as static fields that other classes read, such as
 * Strings.PackageName and Strings.LinkUpdate in the settings screen. The server base comes from
 * the system property domain_apis, with a built-in default. Each API URL is built from that base
 * once, when the class initialises, so domain_apis must be declared before them, and a later
 * change to domain_apis does not reach them. The remaining fields are default hex colours,
 * drawable IDs, and parallel arrays that describe the main menu.
 */
package com.oblara;

/**
 * The fields are package-private statics, reachable only from com.oblara classes. Most are not
 * final and can be reassigned at runtime; only GOOGLE_PROJ_ID, APP_SERVER_URL and MSG_KEY are
 * final.
 */
public class Strings {
	
	// Package Name ( tidak ada spasi dan irisan )
    static String PackageName = "com.oblara";
	
	// Kode Karcis Web Access ( tidak ada spasi dan irisan )
    static String AccessKey = "ACCESS_KEY_PLACEHOLDER";
 
       static String UserId = "1";
    static String ProfileId = "428";
	
	// Style
	static String StyleId = "0"; 
	  
	// Layout
    static String LayoutId = "1"; 
	
	// Pilihan Background
	static String BackgroundId1 = "2";
	/**
	 * Each background choice is a numeric string rather than an int, so any caller that needs a
	 * number has to parse it.
	 */
	static String BackgroundId2 = "2";
	static String BackgroundId3 = "2";
	static String BackgroundId4 = "2";
	static String BackgroundId5 = "2";
	static String BackgroundId6 = "2";
	
	// Pilihan Mode
	static String ModeId = "1"; // 1
	
	// Pilihan Tampilkan Harga
	static String PriceShowing = "2"; // 2
	
	// DOMAIN APIS (Full URL without slash ("/") in the end)
	static String domain_apis = System.getProperty("domain_apis", "http://api.example");
	
	// Database Location
    static String DBPath = "/data/data/" + Strings.PackageName + "/databases/";
    
    //Google Play Location
    static String GPlayURL = "https://play.google.com/store/apps/details?id="+Strings.PackageName;
	
	// Admin Page URL, with slash ("/") in the end
	static String AdminPageURL = "" + domain_apis + "/";

	// Theme Colour API
	static String ThemeAPI = "" + domain_apis + "/apis/get-theme-data.php";
	
	// Text API
	static String TextAPI = "" + domain_apis + "/apis/get-text-data.php";

	// Menu on Home API
	static String MenuHomeAPI = "" + domain_apis + "/apis/get-menu-data.php";
		
	// Category List API
	static String CategoryAPI = "" + domain_apis + "/apis/get-all-category-data.php";

	static String SubcategoryAPI = "" + domain_apis + "/apis/get-sub-category-data-by-category-id.php";
	
	// Item List API
	static String ItemAPI = "" + domain_apis + "/apis/get-produk-data-by-category-id.php";
	
	// Item Detail API
	static String ItemDetailAPI = "" + domain_apis + "/apis/get-produk-detail.php";
	
	// Item Sharing API
	static String ItemSharingAPI = "/share/produk.php";
	
	// Notification Detail API
	static String NotifyDetailAPI = "" + domain_apis + "/apis/get-notif-detail.php";
	
	// Send Data API
	
	static String SendDataAPI = "" + domain_apis + "/apis/add-reservation.php";
	
	// Dakwah Sharing API
	static String DakwahSharingAPI = "/share/dakwah_data.php";
	
	// Cover API
	static String CoverAPI = "" + domain_apis + "/apis/get-cover.php";
			
	// Ads API
	static String AdsAPI = "" + domain_apis + "/apis/get-ads.php";
	
	// Category Dakwah API
	static String CategoryDakwahListAPI = "" + domain_apis + "/apis/get-all-category-dakwah.php";
	
	// Dakwah List API
	static String DakwahListAPI = "" + domain_apis + "/apis/get-dakwah-data-by-category-id.php";
	
	// Dakwah Item Detail API
	static String DakwahDetailAPI = "" + domain_apis + "/apis/get-dakwah-detail.php";
	
	// InfoAPI
	static String InfoAPI = "" + domain_apis + "/apis/get-all-info.php";
	
	// UserSesAPI
	static String UserSesAPI = "" + domain_apis + "/apis/get-user-info.php";
	
	// StringAPI
	static String StringAPI = "" + domain_apis + "/apis/get-all-string.php";
	
	// Update link path
	static String LinkUpdate = "/final/";
	
	// Google Project ID ( only number )
	static final String GOOGLE_PROJ_ID = "GOOGLE_PROJECT_ID_PLACEHOLDER";
	
	
	// Server URL
	static final String APP_SERVER_URL = "" + domain_apis + "/aksespanel/insertuser.php";
	
	static final String MSG_KEY = "m";
	
	
	// No Internet Message
	static String ErrorNoInternet = "<table style='width:100%;height:100%;border:1px solid;'><tbody style='width:100%;height:100%;'><tr style='width:100%;height:100%;'><td style='width:100%;height:100%;'><center><strong>Maaf Konten Tidak dapat dimuat..<br>Silahkan Cek Koneksi Internet anda</strong></center></td></tr><tr></tr></tbody></table>";
	
	// Initial Colour Style
	
	static String background1 =  "#FFFFFF";
	/**
	 * The colours are "#RRGGBB" strings, the form that Color.parseColor accepts.
	 */
	static String background2 = "#000000";
	
	static String titlebar1 = "#00adf9";

	static String block1 = "#4b4b4b";
	
	static String line1 =  "#4b4b4b";
	
	/**
	 * The seventeen text colours are separate numbered fields rather than an array, so each one is
	 * reached by name.
	 */
	static String text1 =  "#FFF000";
	static String text2 = "#FFFFFF";
	static String text3 =  "#000000";
	static String text4 =  "#000000";
	static String text5 =  "#FFFF00";
	static String text6 = "#FFFFFF";
	static String text7 =  "#FFFF00";
	static String text8 = "#FFFFFF";
	static String text9 = "#FFFFFF";
	static String text10 =   "#ff5a00";
	static String text11 =  "#CCCCCC";
	static String text12 =   "#000000";
	static String text13 = "#FFFFFF";
	static String text14 =  "#000000";
	static String text15 =  "#00FF00";
	static String text16 = "#FFFFFF";
	static String text17 =  "#FFFFFF"; 
	
	static String shadow1 = "#000000";
	
	static String editext1 = "#FFF000"; 
	
	static String button1 = "#00adf9";
	static String button2 =  "#53b4ff";
	static String button3 = "#2488d3";
	static String button4 = "#53b4ff";
	static String button5 = "#333535";
	static String button6 = "#4a4d4d";
	
	/**
	 * menu3 and menu5 hold the same value, and so do menu4 and menu6.
	 */
	static String menu1 = "#2488d3";
	static String menu2 = "#53b4ff";
	static String menu3 = "#ff7602";
	static String menu4 = "#ff892a";
	static String menu5 = "#ff7602";
	static String menu6 = "#ff892a";
		
	//Button List

	static int buttontopstyle1 = R.drawable.button_top_style_1;
	
	/**
	 * These hold R.drawable resource IDs, which are read when the class loads.
	 */
	static int buttonstyle1 = R.drawable.button_style_1;
	static int buttonstyle2 = R.drawable.button_style_2;
	
	// Name of page Main Menu ( sequentially same with HTML )
	static String act_html1 = "bank";
	/**
	 * The four page names sit beside main-menu arrays of six entries each. Those arrays share one
	 * index, so entry i of TextMainMenu, SubTextMainMenu, mThumbIds and mLargeThumbIds together
	 * describe one menu item.
	 */
	static String act_html2 = "tos";
	static String act_html3 = "aboutus";
	static String act_html4 = "ourteam";
	
	// List Text Main Menu ( sequentially same with HTML ) ( Sesuaikan dengan menu utama Anda )
	static String[] TextMainMenu = { "Daftar Produk", "Pesanan Anda", "Daftar Bank & Ekspedisi", "Kontak Kami", "Term of Services (T.O.S)", "History Dakwah" };
	
	// List SubText Main Menu ( sequentially same with HTML ) ( Sesuaikan dengan menu utama Anda )
	static String[] SubTextMainMenu = { "Cari Produk-Produk Favorit mu disini", "Cek Riwayat Pembelian anda disini", "Lihat Daftar Rekening Bank & Ekspedisi Kami", "Ngobrol Langsung dengan Customer Service kami", "Aturan Belanja di Toko kami", "Cek kembali Dakwah yang terkirim ke Gadget mu" };
	
	// List Main Menu Icon ( sequentially same with HTML ) ( Sesuaikan dengan menu utama Anda )
	static Integer[] mThumbIds = {
						R.drawable.icon1, R.drawable.icon2,	R.drawable.icon3, R.drawable.icon4, R.drawable.icon5, R.drawable.icon6
					};
	
	// List Main Large Menu Icon ( sequentially same with HTML ) ( Sesuaikan dengan menu utama Anda )
		static Integer[] mLargeThumbIds = {
						R.drawable.largeicon1, R.drawable.largeicon2, R.drawable.largeicon3, R.drawable.largeicon4, R.drawable.largeicon5, R.drawable.largeicon6
					};

}
