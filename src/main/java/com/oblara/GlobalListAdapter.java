/*
 * Binds one list row per entry of a set of parallel lists, where the row count comes only from the
 * id list. Each row is inflated from global_list_item once and then reused through a ViewHolder
 * tag. The first comma-separated field of the style id picks a theme, and the screen name picks a
 * layout code within it. Both go to Utils.ModelListAdapter, together with the row's widgets, the
 * lists and two image loaders. That call is what actually fills the row.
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
class GlobalListAdapter extends BaseAdapter {

	/**
	 * Used both to inflate rows and as the context handed to Utils.ModelListAdapter.
	 */
	private Activity activity;
	
	/**
	 * actval is the screen name matched in getView to pick a layout code. styleid is the
	 * comma-separated theme string, and its first field picks the theme.
	 */
	private String actval,styleid;
	/**
	 * Only this list sets the row count. The name, description and image lists are passed on
	 * unchanged and read at the same position.
	 */
	private ArrayList<Long> valid;
	private ArrayList<String> valname, valdes,valimage;
	/**
	 * Both loaders are built once per adapter from the activity and shared by every row, so rows
	 * do not create their own loaders.
	 */
	private ImageLoaderThumb imageLoaderThumb; 
	private ImageLoader imageLoader;

	/**
	 * Stores the lists by reference, so changes a caller makes to them later are seen on the next
	 * bind. Both image loaders are created here, so they must be built on a thread where an
	 * ImageLoader can take the activity.
	 */
	public GlobalListAdapter(Activity act,String style_id, String act_val, ArrayList<Long> val_id, ArrayList<String> val_name, ArrayList<String> val_des, ArrayList<String> val_image) {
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

	/**
	 * The count follows the id list alone. An empty id list gives zero rows, and getView is then
	 * never called.
	 */
	public int getCount() {
		return valid.size();
	}

	/**
	 * Returns the position itself, boxed, and not an element of any list. Callers that need row
	 * data must index the lists with it.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Holds the row's widgets so that a recycled row keeps a single holder object in its tag.
	 */
	static class ViewHolder {
		RelativeLayout layout1,case1;
		ImageView image1,image2,image3,imgNav;
		TextView text1,text2;
	}

	/**
	 * Takes the row layout from convertView when the ListView recycles one, or inflates a new one.
	 * It then looks up every widget again and dispatches a layout code to Utils.ModelListAdapter
	 * based on theme and screen. The same view is returned whatever branch runs.
	 */
	@SuppressLint({ "InflateParams", "NewApi" })
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflating with a null parent means the row's root layout parameters from the XML are
			// not applied against the ListView.
			convertView = inflater.inflate(R.layout.global_list_item, null);
 
			holder = new ViewHolder();

			// The tag is set only on a fresh inflate, and the else branch reads it back. A
			// recycled view from another adapter without this tag would yield a null holder.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		// The widgets are looked up on every bind, fresh or recycled, so the holder fields always
		// point into the view being returned.
		holder.layout1=(RelativeLayout)convertView.findViewById(R.id.layout1);
		holder.case1=(RelativeLayout)convertView.findViewById(R.id.case1);
		holder.image1=(ImageView)convertView.findViewById(R.id.image1); 
		holder.image2=(ImageView)convertView.findViewById(R.id.image2);
		holder.image3=(ImageView)convertView.findViewById(R.id.image3); 
		holder.text1=(TextView)convertView.findViewById(R.id.text1);
		holder.text2=(TextView)convertView.findViewById(R.id.text2);
		holder.imgNav=(ImageView)convertView.findViewById(R.id.imgNav);
        
		// The theme is the first comma-separated field. For example, "4,2" gives "4" and "4" gives
		// "4". An empty styleid splits to [""], which matches no branch, so the row is returned
		// with no model call. A null styleid throws NullPointerException here.
		String[] themeparam = styleid.split(",");
		
		// Across themes 1 to 3, only "home" differs: it maps to codes 1, 5 and 6. "cat" maps to 2,
		// "subcat" to 3, "itemlist" to 4, "catdak" to 2, "daklist" to 11 and "setting" to 12.
		if(themeparam[0].equals("1")){
			// An actval that matches no branch leaves the row with no model call, so a recycled
			// row keeps whatever its widgets last showed.
			if(actval.equals("home")){
				Utils.ModelListAdapter("1",activity,styleid,position, valid, valname, valdes, valimage,imageLoaderThumb,imageLoader,holder.layout1,holder.case1,holder.image1,holder.image2,holder.image3,holder.text1,holder.text2,holder.imgNav);
			}else if(actval.equals("cat")){
				Utils.ModelListAdapter("2",activity,styleid,position, valid, valname, valdes, valimage,imageLoaderThumb,imageLoader,holder.layout1,holder.case1,holder.image1,holder.image2,holder.image3,holder.text1,holder.text2,holder.imgNav);
			}else if(actval.equals("subcat")){
				Utils.ModelListAdapter("3",activity,styleid,position, valid, valname, valdes, valimage,imageLoaderThumb,imageLoader,holder.layout1,holder.case1,holder.image1,holder.image2,holder.image3,holder.text1,holder.text2,holder.imgNav);
			}else if(actval.equals("itemlist")){
				Utils.ModelListAdapter("4",activity,styleid,position, valid, valname, valdes, valimage,imageLoaderThumb,imageLoader,holder.layout1,holder.case1,holder.image1,holder.image2,holder.image3,holder.text1,holder.text2,holder.imgNav);
			}else if(actval.equals("catdak")){
				Utils.ModelListAdapter("2",activity,styleid,position, valid, valname, valdes, valimage,imageLoaderThumb,imageLoader,holder.layout1,holder.case1,holder.image1,holder.image2,holder.image3,holder.text1,holder.text2,holder.imgNav);
			}else if(actval.equals("daklist")){
				Utils.ModelListAdapter("11",activity,styleid,position, valid, valname, valdes, valimage,imageLoaderThumb,imageLoader,holder.layout1,holder.case1,holder.image1,holder.image2,holder.image3,holder.text1,holder.text2,holder.imgNav);
			}else if(actval.equals("setting")){
				Utils.ModelListAdapter("12",activity,styleid,position, valid, valname, valdes, valimage,imageLoaderThumb,imageLoader,holder.layout1,holder.case1,holder.image1,holder.image2,holder.image3,holder.text1,holder.text2,holder.imgNav);
			}
		}
		else if(themeparam[0].equals("2")){
			if(actval.equals("home")){
				Utils.ModelListAdapter("5",activity,styleid,position, valid, valname, valdes, valimage,imageLoaderThumb,imageLoader,holder.layout1,holder.case1,holder.image1,holder.image2,holder.image3,holder.text1,holder.text2,holder.imgNav);
			}else if(actval.equals("cat")){
				Utils.ModelListAdapter("2",activity,styleid,position, valid, valname, valdes, valimage,imageLoaderThumb,imageLoader,holder.layout1,holder.case1,holder.image1,holder.image2,holder.image3,holder.text1,holder.text2,holder.imgNav);
			}else if(actval.equals("subcat")){
				Utils.ModelListAdapter("3",activity,styleid,position, valid, valname, valdes, valimage,imageLoaderThumb,imageLoader,holder.layout1,holder.case1,holder.image1,holder.image2,holder.image3,holder.text1,holder.text2,holder.imgNav);
			}else if(actval.equals("itemlist")){
				Utils.ModelListAdapter("4",activity,styleid,position, valid, valname, valdes, valimage,imageLoaderThumb,imageLoader,holder.layout1,holder.case1,holder.image1,holder.image2,holder.image3,holder.text1,holder.text2,holder.imgNav);
			}else if(actval.equals("catdak")){
				Utils.ModelListAdapter("2",activity,styleid,position, valid, valname, valdes, valimage,imageLoaderThumb,imageLoader,holder.layout1,holder.case1,holder.image1,holder.image2,holder.image3,holder.text1,holder.text2,holder.imgNav);
			}else if(actval.equals("daklist")){
				Utils.ModelListAdapter("11",activity,styleid,position, valid, valname, valdes, valimage,imageLoaderThumb,imageLoader,holder.layout1,holder.case1,holder.image1,holder.image2,holder.image3,holder.text1,holder.text2,holder.imgNav);
			}else if(actval.equals("setting")){
				Utils.ModelListAdapter("12",activity,styleid,position, valid, valname, valdes, valimage,imageLoaderThumb,imageLoader,holder.layout1,holder.case1,holder.image1,holder.image2,holder.image3,holder.text1,holder.text2,holder.imgNav);
			}
		}
		else if(themeparam[0].equals("3")){
			if(actval.equals("home")){
				Utils.ModelListAdapter("6",activity,styleid,position, valid, valname, valdes, valimage,imageLoaderThumb,imageLoader,holder.layout1,holder.case1,holder.image1,holder.image2,holder.image3,holder.text1,holder.text2,holder.imgNav);
			}else if(actval.equals("cat")){
				Utils.ModelListAdapter("2",activity,styleid,position, valid, valname, valdes, valimage,imageLoaderThumb,imageLoader,holder.layout1,holder.case1,holder.image1,holder.image2,holder.image3,holder.text1,holder.text2,holder.imgNav);
			}else if(actval.equals("subcat")){
				Utils.ModelListAdapter("3",activity,styleid,position, valid, valname, valdes, valimage,imageLoaderThumb,imageLoader,holder.layout1,holder.case1,holder.image1,holder.image2,holder.image3,holder.text1,holder.text2,holder.imgNav);
			}else if(actval.equals("itemlist")){
				Utils.ModelListAdapter("4",activity,styleid,position, valid, valname, valdes, valimage,imageLoaderThumb,imageLoader,holder.layout1,holder.case1,holder.image1,holder.image2,holder.image3,holder.text1,holder.text2,holder.imgNav);
			}else if(actval.equals("catdak")){
				Utils.ModelListAdapter("2",activity,styleid,position, valid, valname, valdes, valimage,imageLoaderThumb,imageLoader,holder.layout1,holder.case1,holder.image1,holder.image2,holder.image3,holder.text1,holder.text2,holder.imgNav);
			}else if(actval.equals("daklist")){
				Utils.ModelListAdapter("11",activity,styleid,position, valid, valname, valdes, valimage,imageLoaderThumb,imageLoader,holder.layout1,holder.case1,holder.image1,holder.image2,holder.image3,holder.text1,holder.text2,holder.imgNav);
			}else if(actval.equals("setting")){
				Utils.ModelListAdapter("12",activity,styleid,position, valid, valname, valdes, valimage,imageLoaderThumb,imageLoader,holder.layout1,holder.case1,holder.image1,holder.image2,holder.image3,holder.text1,holder.text2,holder.imgNav);
			}
		}
		else if(themeparam[0].equals("4")){
			if(actval.equals("home")){
				Utils.ModelListAdapter("7",activity,styleid,position, valid, valname, valdes, valimage,imageLoaderThumb,imageLoader,holder.layout1,holder.case1,holder.image1,holder.image2,holder.image3,holder.text1,holder.text2,holder.imgNav);
			}else if(actval.equals("cat")){
				Utils.ModelListAdapter("8",activity,styleid,position, valid, valname, valdes, valimage,imageLoaderThumb,imageLoader,holder.layout1,holder.case1,holder.image1,holder.image2,holder.image3,holder.text1,holder.text2,holder.imgNav);
			}else if(actval.equals("subcat")){
				Utils.ModelListAdapter("9",activity,styleid,position, valid, valname, valdes, valimage,imageLoaderThumb,imageLoader,holder.layout1,holder.case1,holder.image1,holder.image2,holder.image3,holder.text1,holder.text2,holder.imgNav);
			}else if(actval.equals("itemlist")){
				Utils.ModelListAdapter("4",activity,styleid,position, valid, valname, valdes, valimage,imageLoaderThumb,imageLoader,holder.layout1,holder.case1,holder.image1,holder.image2,holder.image3,holder.text1,holder.text2,holder.imgNav);
			}else if(actval.equals("catdak")){
				Utils.ModelListAdapter("2",activity,styleid,position, valid, valname, valdes, valimage,imageLoaderThumb,imageLoader,holder.layout1,holder.case1,holder.image1,holder.image2,holder.image3,holder.text1,holder.text2,holder.imgNav);
			}else if(actval.equals("daklist")){
				Utils.ModelListAdapter("11",activity,styleid,position, valid, valname, valdes, valimage,imageLoaderThumb,imageLoader,holder.layout1,holder.case1,holder.image1,holder.image2,holder.image3,holder.text1,holder.text2,holder.imgNav);
			}else if(actval.equals("orderlist")){
				Utils.ModelListAdapter("12",activity,styleid,position, valid, valname, valdes, valimage,imageLoaderThumb,imageLoader,holder.layout1,holder.case1,holder.image1,holder.image2,holder.image3,holder.text1,holder.text2,holder.imgNav);
			}else if(actval.equals("setting")){
				Utils.ModelListAdapter("12",activity,styleid,position, valid, valname, valdes, valimage,imageLoaderThumb,imageLoader,holder.layout1,holder.case1,holder.image1,holder.image2,holder.image3,holder.text1,holder.text2,holder.imgNav);
			}
		}
		else if(themeparam[0].equals("5")){
			if(actval.equals("home")){
				Utils.ModelListAdapter("7",activity,styleid,position, valid, valname, valdes, valimage,imageLoaderThumb,imageLoader,holder.layout1,holder.case1,holder.image1,holder.image2,holder.image3,holder.text1,holder.text2,holder.imgNav);
			}else if(actval.equals("cat")){
				Utils.ModelListAdapter("10",activity,styleid,position, valid, valname, valdes, valimage,imageLoaderThumb,imageLoader,holder.layout1,holder.case1,holder.image1,holder.image2,holder.image3,holder.text1,holder.text2,holder.imgNav);
			}else if(actval.equals("subcat")){
				Utils.ModelListAdapter("3",activity,styleid,position, valid, valname, valdes, valimage,imageLoaderThumb,imageLoader,holder.layout1,holder.case1,holder.image1,holder.image2,holder.image3,holder.text1,holder.text2,holder.imgNav);
			}else if(actval.equals("itemlist")){
				Utils.ModelListAdapter("4",activity,styleid,position, valid, valname, valdes, valimage,imageLoaderThumb,imageLoader,holder.layout1,holder.case1,holder.image1,holder.image2,holder.image3,holder.text1,holder.text2,holder.imgNav);
			}else if(actval.equals("catdak")){
				Utils.ModelListAdapter("2",activity,styleid,position, valid, valname, valdes, valimage,imageLoaderThumb,imageLoader,holder.layout1,holder.case1,holder.image1,holder.image2,holder.image3,holder.text1,holder.text2,holder.imgNav);
			}else if(actval.equals("daklist")){
				Utils.ModelListAdapter("11",activity,styleid,position, valid, valname, valdes, valimage,imageLoaderThumb,imageLoader,holder.layout1,holder.case1,holder.image1,holder.image2,holder.image3,holder.text1,holder.text2,holder.imgNav);
			}else if(actval.equals("setting")){
				Utils.ModelListAdapter("12",activity,styleid,position, valid, valname, valdes, valimage,imageLoaderThumb,imageLoader,holder.layout1,holder.case1,holder.image1,holder.image2,holder.image3,holder.text1,holder.text2,holder.imgNav);
			}
		}
		else if(themeparam[0].equals("6")){
		}
		
		return convertView;
	}  

	
}
