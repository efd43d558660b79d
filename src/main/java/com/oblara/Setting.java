/*
 * Shows a settings screen with three fixed actions and runs the one the user taps. onCreate binds
 * the views into static fields and calls Style, which empties the four parallel row lists and
 * builds the list adapter. onCreate then refills the lists, and Content titles the screen and
 * attaches the adapter. A tap is handled by its row position: row 0 opens the store page, row 1
 * opens an APK download URL, and row 2 asks before emptying the app's cache directory.
 */
package com.oblara;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

public class Setting extends Activity{
	 
	 static TextView txtTitle;
	 static ImageButton imgNavBack;
	 
	 static RelativeLayout lytBackground, lytTitlebar;
	 
	 static GlobalListAdapter sla;
	 static ListView listSetting;
	 
	 /**
	  * The four lists run in parallel, so index i in each one describes the same row. They are
	  * static and shared by every instance, so clearData always empties all four together to keep
	  * them aligned.
	  */
	 static ArrayList<Long> Setting_ID = new ArrayList<Long>();
	 static ArrayList<String> Setting_name = new ArrayList<String>();
	 static ArrayList<String> Setting_des = new ArrayList<String>();
	 static ArrayList<String> Setting_val = new ArrayList<String>();
	 
	 static ProgressDialog mProgress;
	 
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        overridePendingTransition(R.anim.activity_open_translate,R.anim.activity_close_scale);
	        setContentView(R.layout.setting);
	        
	       lytBackground = (RelativeLayout) findViewById(R.id.lytBackground);
	       lytTitlebar = (RelativeLayout) findViewById(R.id.lytTitlebar);
	       
	       txtTitle = (TextView) findViewById(R.id.txtTitle);
	       imgNavBack = (ImageButton) findViewById(R.id.imgNavBack);
	       listSetting = (ListView) findViewById(R.id.listSetting);
	       
	   	   Utils.JikaError(Setting.this, DefaultActivity.class);
	       
		   // This must run after the findViewById calls, because Style passes lytBackground,
		   // lytTitlebar and imgNavBack to the styling helpers. It also clears the row lists, so
		   // it must come before the adds below.
		   Setting.Style(Setting.this);
		   
			// The order of the rows here sets the positions the click listener switches on: 0 for
			// Google Play, 1 for the server, 2 for clean cache.
			Setting_ID.add(Long.parseLong("1"));
			Setting_ID.add(Long.parseLong("2"));
			Setting_ID.add(Long.parseLong("3"));
			
			Setting_name.add("Update via Google Play");
			Setting_name.add("Update via Server");
			Setting_name.add("Clean Cache");
			
			// If the package lookup fails, getVersionName returns an empty string, and the first
			// row's description is then only the DefaultActivity.versisekarang prefix.
			String versionName = getVersionName();

			Setting_des.add(DefaultActivity.versisekarang+versionName);
			Setting_des.add("Update via Server");
			Setting_des.add(DefaultActivity.des_clean);
			
			Setting_val.add("uvg");			
			Setting_val.add("uvs");	
			Setting_val.add("cc");	
			
			Setting.this.Content();			
			
			listSetting.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int position, long arg3) {					
					
					switch(position){
					
					case 0:
						Intent UVG = new Intent(Intent.ACTION_VIEW);
						UVG.setData(Uri.parse("market://details?id=" + Strings.PackageName));
						startActivity(UVG);
						break;
					case 1:
						Intent UVS = new Intent(Intent.ACTION_VIEW);
						UVS.setData(Uri.parse(DefaultActivity.pointing_domain+Strings.LinkUpdate+DefaultActivity.app_name+".apk"));
					
						startActivity(UVS);
						break;
					case 2:
						Setting.this.ClearCache();
						break;
						
					}
					
				}
			});
			
			
			
	    }
	    
	    /**
	     * The method is static, so it can style the screen with any Activity as the adapter's
	     * context. It rebuilds sla from fourteen comma-joined colour and style values, in the
	     * order shown, and then styles the background, the title bar and the back button.
	     */
	    public static void Style(Activity thisclass){
	    	Setting.clearData();
	    	
	    	String ListPara = DefaultActivity.StyleId + "," + DefaultActivity.BackgroundId3 + "," + DefaultActivity.menu1 + "," + DefaultActivity.menu2 + "," + DefaultActivity.menu3 + "," + DefaultActivity.menu4 + "," + DefaultActivity.menu5 + "," + DefaultActivity.menu6 + "," + DefaultActivity.text5 + "," + DefaultActivity.text6 + "," + DefaultActivity.text7 + "," + DefaultActivity.text8 + "," + DefaultActivity.text9 + "," + DefaultActivity.text10;
	    	sla = new GlobalListAdapter(thisclass, ListPara, "setting", Setting_ID, Setting_name, Setting_des, Setting_name);
	    
	    	Home.defaultBackHead(DefaultActivity.BackgroundId1, DefaultActivity.BackgroundId2, DefaultActivity.StyleId, DefaultActivity.background1, DefaultActivity.titlebar1, lytBackground, lytTitlebar);
	    	
			Utils.defaultImageButtonBackground(DefaultActivity.BackgroundId2, imgNavBack, Strings.buttontopstyle1, DefaultActivity.button1, DefaultActivity.button2, 0, 0, 0, 0, 0, 0, 0, 0);
			
	    }
	    
	    /**
	     * Sets the title text at size 18.0 with DefaultActivity.text1 and shadow1, then shows the
	     * list and attaches sla. Style must run first, or the adapter set here is null.
	     */
	    public void Content(){
	    	
	    	Utils.setTextViewStyle("text", txtTitle, DefaultActivity.setting, 18.0F, DefaultActivity.text1, false, true, false, true, 1.0F, 1.0F, 1.0F, DefaultActivity.shadow1);
	    	
	    	listSetting.setVisibility(View.VISIBLE);
	    	listSetting.setAdapter(sla);
	    }
	    
	    public static void clearData(){
	    	Setting_ID.clear();
	    	Setting_name.clear();
	    	Setting_des.clear();
	    	Setting_val.clear();
	    }
	    
		 public String getVersionName()
			{
				
				String version = "";
				try {
					PackageInfo pinfo = getPackageManager().getPackageInfo(getPackageName(), 0 );
				 
					version = pinfo.versionName;
				} catch (PackageManager.NameNotFoundException e) {
					// version stays empty
				}
				return version;
			}	
	    	
	    /**
	     * The dialog can't be cancelled, so only yes or no closes it. Choosing no leaves the cache
	     * untouched.
	     */
	    public void ClearCache(){
	    	new AlertDialog.Builder(this)
	        .setMessage(DefaultActivity.mes_clean)
	        .setCancelable(false)
	        .setPositiveButton(DefaultActivity.yes, new DialogInterface.OnClickListener() {
	           public void onClick(DialogInterface dialog, int id) {
	        	   
	    	        // Only top-level cache entries named "lib" are kept. Every other entry is
	    	        // deleted recursively and logged.
	    	        File appDir = Setting.this.getCacheDir();
	    	        if(appDir.exists()){
	    	            String[] children = appDir.list();
	    	            for(String s : children){
	    	                if(!s.equals("lib")){
	    	                    deleteDir(new File(appDir, s));
	    	                    Log.i("TAG", "File " + appDir + "/" + s +" DELETED");
	    	                }
	    	            }
	    	        }
	    	        Setting.this.finish();
	    	        Toast.makeText(Setting.this, DefaultActivity.ok_clean, Toast.LENGTH_SHORT).show();
	    	        

				}

	            // Works depth-first: a directory's children are deleted before the directory
	            // itself, because File.delete fails on a non-empty directory. The first failure
	            // stops the walk and returns false, which the caller ignores.
	            private boolean deleteDir(File dir) {
	                if (dir != null && dir.isDirectory()) {
	                    String[] children = dir.list();
	                    for (int i = 0; i < children.length; i++) {
	                        boolean success = deleteDir(new File(dir, children[i]));
	                        if (!success) {
	                            return false;
	                        }
	                    }
	                }
	                return dir.delete();
	            }
	            
	       })
	        .setNegativeButton(DefaultActivity.no, null)
	        .show();
	    }		
	    
}
