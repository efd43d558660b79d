/*
 * Full-screen viewer for one image, loaded from Strings.AdminPageURL plus the "menu_image" extra.
 * It has buttons to go back, save the image as a JPEG on external storage and share it. onCreate
 * first finds views and reads the intent extras into static fields. It then loads theme values
 * with DataTheme, and only after that calls Content, which styles the screen. That order matters
 * because Style reads FromAct, the theme colours and the button views from those static fields.
 * Both saving and sharing build the file through fileInside, which rejects any name that resolves
 * outside the target folder.
 */
package com.oblara;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ImageDetail extends Activity {
	
    /**
     * These start from the defaults in Strings and are replaced by the stored "UserTheme" values
     * when DataTheme runs.
     */
    static String StyleId=Strings.StyleId, LayoutId=Strings.LayoutId, BackgroundId1=Strings.BackgroundId1, BackgroundId2=Strings.BackgroundId2, 
    		background1=Strings.background1, titlebar1=Strings.titlebar1, text1=Strings.text1, shadow1=Strings.shadow1, button1=Strings.button1, button2=Strings.button2;
    
    public static final String STYLE_ID="styleId", LAY_ID="layId", BACKID_1="backId_1", BACKID_2="backId_2",
    		BACK_1="back_1", TITLEBAR_1="titlebar_1", TEXT_1="text_1", SHADOW_1="shadow_1", BUTTON_1="button_1", BUTTON_2="button_2";
    
    /**
     * Keys read from the "AppValue" group. APPVAL1 supplies the domain used in share links, and
     * APPVAL12 supplies the app name used as the folder name.
     */
    public static final String APPVAL12="app_val12", APPVAL1="app_val1";  
    static String app_name,pointing_domain;
    
    static RelativeLayout lytBackground, lytTitlebar; 
    static TextView txtTitle;
    static ImageButton imgNavBack,imgShare,btnSavePic;
    static ImageLoader imageLoader;
    
    /**
     * Set from the launching intent on each onCreate. Because they are static, the values from the
     * latest instance are the ones the click handlers and Style read.
     */
    static String Menu_image,Menu_name,Target,FromAct;
    static long Produk_ID;

	
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		setContentView(R.layout.image_detail);

		lytBackground=(RelativeLayout)findViewById(R.id.lytBackground);
		lytTitlebar=(RelativeLayout)findViewById(R.id.lytTitlebar);
		txtTitle=(TextView)findViewById(R.id.txtTitle);
		
		imgNavBack=(ImageButton)findViewById(R.id.imgNavBack);
		imgShare=(ImageButton)findViewById(R.id.imgShare);
		btnSavePic=(ImageButton)findViewById(R.id.btnSavePic);
		 
        imageLoader = new ImageLoader(this);
        
        Intent mainIntent=getIntent();
		Menu_image=mainIntent.getStringExtra("menu_image");
		Menu_name=mainIntent.getStringExtra("menu_name");
		Target=mainIntent.getStringExtra("target");
		FromAct=mainIntent.getStringExtra("from");
		// A missing "pro_id" extra gives 0, which then appears as id=0 in share links.
		Produk_ID=mainIntent.getLongExtra("pro_id",0);
		
        DataTheme(this); 
        
        ImageView imageView = (ImageView) findViewById(R.id.imageView);
        
        Content();
		// The same URL is passed again to dapatkanBitmap when saving, so save and display refer to
		// the same image.
		imageLoader.DisplayImage(Strings.AdminPageURL+Menu_image, this, imageView);

        imgNavBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
        
	    btnSavePic.setOnClickListener(new View.OnClickListener(){
	 		public void onClick(View v) {
				// The bitmap is taken from the image loader by URL rather than from the ImageView.
				Bitmap bm = imageLoader.dapatkanBitmap(Strings.AdminPageURL+Menu_image);
				
				File filepath = Environment.getExternalStorageDirectory();
				
				// The folder is the external storage root plus app_name. mkdirs does nothing if it
				// already exists.
				File dir = new File(filepath.getAbsolutePath()+"/"+app_name+"/");
				dir.mkdirs();
				File file;
				try {
					// A name that resolves outside dir, such as one containing "../", makes
					// fileInside throw. The click then returns without writing anything or showing
					// a toast.
					file = fileInside(dir, Menu_name+".jpg");
				} catch (IOException e) {
					e.printStackTrace();
					return;
				}
        		try {
					OutputStream fout = new FileOutputStream(file);
					// JPEG at quality 100. Any exception from here to the toast is printed and
					// swallowed, so a failed save shows no message.
					bm.compress(Bitmap.CompressFormat.JPEG, 100, fout);
					fout.flush();
					fout.close();
					// The media scanner broadcast lets gallery apps index the new file without
					// waiting for a rescan.
					ImageDetail.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file)));
					Toast.makeText(ImageDetail.this,DefaultActivity.after_down+app_name, Toast.LENGTH_SHORT).show();
					
				} catch (Exception e) {
					e.printStackTrace();
				}
	    	}
		   });
	      
        imgShare.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// This writes the bitmap currently shown to a file. A null result, for example
				// while the drawable is not yet a BitmapDrawable, makes the click do nothing.
				Uri bmpUri = getLocalBitmapUri(imageView); 
		        if (bmpUri != null) {
		        Intent shareIntent = new Intent();
		        shareIntent.setAction(Intent.ACTION_SEND);
		        shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		        shareIntent.setType("text/*");
		        // A "produk" target builds a link from ItemSharingAPI that includes the user id.
		        // Any other target builds one from DakwahSharingAPI with only the item id.
		        if(Target.equals("produk")){
			        shareIntent.putExtra(Intent.EXTRA_TEXT, Menu_name+DefaultActivity.kata_share2+pointing_domain+Strings.ItemSharingAPI+"?id="+Produk_ID+"&user_id="+Strings.UserId);
		        }else{
			        shareIntent.putExtra(Intent.EXTRA_TEXT, Menu_name+DefaultActivity.kata_share_dak2+pointing_domain+Strings.DakwahSharingAPI+"?id="+Produk_ID);	        	
		        } 
		        
		        shareIntent.setType("image/*");
		        
		        shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
		        if(Target.equals("produk")){
		        startActivity(Intent.createChooser(shareIntent,DefaultActivity.judul_share));
		        }else{
		        startActivity(Intent.createChooser(shareIntent,DefaultActivity.judul_share_dak));	
		        }
		        }
			 }
		});
        
    }
    
    /**
     * Each theme value is read through Utils.ThemePara under the "UserTheme" group, and the domain
     * and app name under "AppValue". It must run before Content or Style, or those use the Strings
     * defaults.
     */
    public static void DataTheme(Activity acthis){
		StyleId=Utils.ThemePara(acthis,STYLE_ID,"UserTheme");	    	
		LayoutId=Utils.ThemePara(acthis,LAY_ID,"UserTheme");
		BackgroundId1=Utils.ThemePara(acthis,BACKID_1,"UserTheme");
		BackgroundId2=Utils.ThemePara(acthis,BACKID_2,"UserTheme");
		background1=Utils.ThemePara(acthis,BACK_1,"UserTheme");
		titlebar1=Utils.ThemePara(acthis,TITLEBAR_1,"UserTheme");
		text1=Utils.ThemePara(acthis,TEXT_1,"UserTheme");
		shadow1=Utils.ThemePara(acthis,SHADOW_1,"UserTheme");
		button1=Utils.ThemePara(acthis,BUTTON_1,"UserTheme");
		button2=Utils.ThemePara(acthis,BUTTON_2,"UserTheme");
		pointing_domain=Utils.ThemePara(acthis, APPVAL1,"AppValue");
        app_name=Utils.ThemePara(acthis, APPVAL12,"AppValue");
    }
    
    /**
     * The StyleId parameter shadows the static field of the same name. FromAct must already be
     * set, because "notif" picks NotifDetail's header styling and anything else picks Home's. All
     * three title-bar buttons get the same background arguments.
     */
    public static void Style(String StyleId,Activity thisclass){
    	if(FromAct.equals("notif")){
    	NotifDetail.defaultBackHead(BackgroundId1,BackgroundId2,StyleId,background1,titlebar1,lytBackground,lytTitlebar);
    	}else{
        Home.defaultBackHead(BackgroundId1,BackgroundId2,StyleId,background1,titlebar1,lytBackground,lytTitlebar);    		
    	}    	
        Utils.defaultImageButtonBackground(BackgroundId2,imgNavBack,Strings.buttontopstyle1,button1,button2,0,0,0,0,0,0,0,0);
        Utils.defaultImageButtonBackground(BackgroundId2,imgShare,Strings.buttontopstyle1,button1,button2,0,0,0,0,0,0,0,0);
        Utils.defaultImageButtonBackground(BackgroundId2,btnSavePic,Strings.buttontopstyle1,button1,button2,0,0,0,0,0,0,0,0);
    	if(StyleId.equals("1")){    		
    	}else if(StyleId.equals("2")){    		
		}else if(StyleId.equals("3")){    		
		}else if(StyleId.equals("4")){	
		}else if(StyleId.equals("5")){
		}
    }
    
    /**
     * The title is styled at size 18 with the theme text and shadow colours. Style is then applied
     * with the static StyleId loaded by DataTheme.
     */
    public void Content(){
    	Utils.setTextViewStyle("text",txtTitle, DefaultActivity.gambartitle, 18, text1, false, true, false, true, 1.0f, 1.0f, 1.0f, shadow1);
    	Style(StyleId,ImageDetail.this);
    }
    
    @SuppressLint("NewApi")
	public Uri getLocalBitmapUri(ImageView imageView) {
	     // Only a BitmapDrawable can be written out. Any other drawable, or none, returns null, so
	     // no file is created.
	     Drawable drawable = imageView.getDrawable();
	     Bitmap bmp = null;
	     if (drawable instanceof BitmapDrawable){
	        bmp = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
	     } else {
	        return null;
	     }
	    Uri bmpUri = null;
	    
	    try{
	    	// The file is placed in a public external directory named by app_name, under the same
	    	// name the save button uses. Sharing therefore overwrites any earlier save of the same
	    	// image.
	    	File file =  fileInside(Environment.getExternalStoragePublicDirectory("/"+app_name+"/"), Menu_name+".jpg");
	    	file.getParentFile().mkdirs();
	    	FileOutputStream out = new FileOutputStream(file);
	    	bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
	    	out.close();
	    	
	    	bmpUri = Uri.fromFile(file);
	     } catch (IOException e) {
	    	e.printStackTrace();
	    }
	    return bmpUri;
    }
    
    /**
     * Canonicalising both paths resolves "..", "." and symbolic links before they are compared.
     * Adding a trailing separator to the base stops a sibling folder from passing. For example,
     * with dir /sdcard/App, the name "x.jpg" resolves to /sdcard/App/x.jpg and is accepted, while
     * "../x.jpg" resolves to /sdcard/x.jpg and throws. A folder such as /sdcard/AppOther is also
     * rejected, because it does not start with "/sdcard/App/".
     */
    private static File fileInside(File dir, String name) throws IOException {
        File file = new File(dir, name);
        String base = dir.getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        if (!file.getCanonicalPath().startsWith(base)) {
            throw new IOException("Invalid file name: " + name);
        }
        return file;
    }
    
}
