/*
 * Supplies the rows of a list view, one per entry in the id list, each showing a name on the left
 * and a number plus a suffix on the right. The constructor stores parallel lists that getView
 * reads by position, along with a comma-separated style string whose fields getView passes to
 * Utils for the row background and text styling. A row is inflated from global_list_item only when
 * no recycled view is offered, and its ViewHolder rides along in the view's tag.
 */
package com.oblara;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

@SuppressLint("NewApi")
class YourOrderListAdapter extends BaseAdapter {
	
	    private Activity activity;	    
	    private String styleid; 
	    private String actval;
	    private ArrayList<Integer> valid;
	    private ArrayList<String> valname;
	    private ArrayList<Integer> valdes;
	    private ArrayList<String> valimage;

		/**
		 * The lists are stored by reference, not copied. valname and valdes need at least as many
		 * entries as val_id, because getCount sizes the list from val_id alone.
		 */
		public YourOrderListAdapter(Activity act, String style_id, String act_val, ArrayList<Integer> val_id, ArrayList<String> val_name, ArrayList<Integer> val_des, ArrayList<String> val_image) {	        
	        activity = act;	         			
			actval = act_val;
			styleid = style_id;
			valid = val_id;
			valname = val_name;
			valdes = val_des;
			valimage = val_image;
			imageLoaderThumb = new ImageLoaderThumb(act);
	    	imageLoader = new ImageLoader(act);
	    }
	    
	    @Override
	    public int getCount() {
	        // Each position below this count is used to index valname and valdes in getView.
	        return valid.size();
	    }
	 
	    @Override
	    public Object getItem(int position) {
	        // Returns the position itself, boxed as an Integer, rather than a data element, so
	        // callers index the lists themselves.
	        return position;
	    }
	 
	    @Override
	    public long getItemId(int position) {
	        return position;
	    }
	     
	    /**
	     * Rides on a row view through setTag, so a recycled row brings its holder back with it.
	     */
	    static class ViewHolder{

	    	RelativeLayout layout1;
	    	RelativeLayout case1;
	    	ImageView image1;
	    	ImageView image2;
	    	ImageView image3;
	    	TextView text1;
	    	TextView text2;
	    	ImageView imgNav;
	    }
	    
		private ImageLoader imageLoader;
		private ImageLoaderThumb imageLoaderThumb;
		 
		@SuppressLint({ "InflateParams", "NewApi" })
		@Override
	    public View getView(int position, View convertView, ViewGroup parent) {
			
	    	ViewHolder holder;
	    	
	        // A null convertView means there is no recycled row to reuse, so a new one is inflated
	        // and gets a fresh holder. Otherwise the holder stored on the view earlier is fetched
	        // from its tag.
	        if (convertView == null) {	        	
	        	
	        	LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
	        	convertView = inflater.inflate(R.layout.global_list_item, null);
	        	holder =new ViewHolder();
	        	convertView.setTag(holder);
	        	
	        } else {
	        	
	          holder = (ViewHolder)convertView.getTag();
	        }
	        
	        holder.layout1=(RelativeLayout)convertView.findViewById(R.id.layout1);
	        holder.case1=(RelativeLayout)convertView.findViewById(R.id.case1);
	        
	        holder.image1=(ImageView)convertView.findViewById(R.id.image1);
	        holder.image2=(ImageView)convertView.findViewById(R.id.image2);
	        holder.image3=(ImageView)convertView.findViewById(R.id.image3);
	        holder.text1=(TextView)convertView.findViewById(R.id.text1);
	        holder.text2=(TextView)convertView.findViewById(R.id.text2);
	        holder.imgNav=(ImageView)convertView.findViewById(R.id.imgNav);

			
			
			 // Theme values come as a comma-separated list
			 String[] themeparam = styleid.split(",");
								
			 String BackgroundId3=themeparam[1];
		     String menu1=themeparam[2];
		     String menu2=themeparam[3];
		     String menu3=themeparam[4];
		     String menu4=themeparam[5];
		     
		     String text7=themeparam[10];
		     String text8=themeparam[11];
			
		     // The navigation image is hidden on every bind, so no row shows it.
		     holder.imgNav.setVisibility(View.GONE);
	   		 holder.case1.setPadding(10, 10, 10, 10);
		     // position here is never -1, so the flag passed is false for every row.
		     Utils.defaultBackMenu(BackgroundId3,  (position==-1), holder.layout1, menu3, menu4, menu1, menu2);
		     Utils.setLayOfView("relative",holder.case1,"center_vertical", holder.case1);
		     Utils.setLayOfView("relative",holder.text1,"align_parent_left", holder.text1);
		     Utils.setLayOfView("relative",holder.text1,"center_vertical", holder.text1);
		     Utils.setLayOfView("relative",holder.text2,"align_parent_right", holder.text2);
		     Utils.setLayOfView("relative",holder.text2,"center_vertical", holder.text2);
		     Utils.setLayOfView("relative",holder.text1,"left_of", holder.text2);
		     holder.text1.setIncludeFontPadding(false);
		     Utils.setTextViewStyle("text",holder.text1,valname.get(position),14,text7,false,true,false,false, 0, 0, 0,"");
		     // The number is turned into text and the suffix appended. With a value of 3, the text
		     // starts with "3" and is followed by DefaultActivity.des_order.
		     Utils.setTextViewStyle("text",holder.text2,String.valueOf(valdes.get(position))+DefaultActivity.des_order,13,text8,false,true,true,false, 0, 0, 0,"");
   		
		     return convertView;
	    }
	}
