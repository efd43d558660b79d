/*
 * Feeds a list view with one row per category, reading each row's name, description and image path
 * from the static lists on CategoryList. getCount sizes the list from Category_ID, while getView
 * reads the other lists at the same position, so all of them must stay parallel and at least that
 * long. Rows are recycled through a ViewHolder stored as the view's tag. Every row's thumbnail is
 * fetched by the one ImageLoaderThumb that the adapter creates.
 */
package com.oblara;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

@SuppressLint("InflateParams")
class CategoryListAdapter extends BaseAdapter {
	
	private Activity activity;
	private ImageLoaderThumb imageLoaderThumb;
	
	public CategoryListAdapter(Activity act) {
		activity = act;
		imageLoaderThumb = new ImageLoaderThumb(act);
	}
	
	@Override
	public int getCount() {
		return CategoryList.Category_ID.size();
	}
	@Override
	public Object getItem(int position) {
		// Returns the position itself, boxed, rather than a category record; callers read the data
		// from CategoryList by this index.
		return position;
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {		
		ViewHolder holder;
    	// A row is inflated only when no recycled view is passed in; the new holder is tagged onto
    	// it so later calls can take it back with getTag.
    	if (convertView == null) {
    		convertView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.category_list_item, null); 
    		holder = new ViewHolder();
    		convertView.setTag(holder);
    	}else{
    		holder = (ViewHolder) convertView.getTag();
    	}
		
		String tempString = CategoryList.Category_des.get(position);
		
		holder.txtText = (TextView)convertView.findViewById(R.id.txtText);  // Title
		holder.txtDes = (TextView)convertView.findViewById(R.id.txtDes);    // Description
		holder.imgThumb = (ImageView) convertView.findViewById(R.id.imgThumb);	// image
		
	    // Italic description
		SpannableString spanString = new SpannableString(tempString);
		// Flag 0 applies the italic style over the whole description, from index 0 to its length.
		spanString.setSpan(new StyleSpan(Typeface.ITALIC), 0, spanString.length(), 0);
		
		// Values
		holder.txtText.setText(CategoryList.Category_name.get(position));
		holder.txtDes.setText(spanString);  // Desc.
		
		// Set Text Font Size
		holder.txtDes.setTextSize(13);
		
		// Set text color
		holder.txtDes.setTextColor(Color.parseColor("#CC99FF"));
		
		// Load small image
        imageLoaderThumb.DisplayImage(Strings.AdminPageURL+CategoryList.Category_image.get(position), activity, holder.imgThumb);
		
		return convertView;
	}
    
	static class ViewHolder {
		TextView txtText;
		TextView txtDes;
		ImageView imgThumb;
	}
}
