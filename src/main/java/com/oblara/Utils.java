/*
 * Static helpers the screens share: text styling, drawable backgrounds built from colour strings,
 * layout-parameter tweaks, a list-row binder, navigation by menu value and a few device services.
 * Colours arrive as strings and go through Color.parseColor, so a malformed colour string throws
 * IllegalArgumentException. ModelListAdapter combines the styling and layout helpers to bind one
 * row, and screens call JikaError early to install a crash handler that restarts the app.
 */
package com.oblara;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Static helpers every screen calls: theme values, text and background styling, layout sizes,
 * list rows and navigation.
 */
public class Utils {

	//////////////////////////////////////
	// Theme and text                   //
	//////////////////////////////////////
	public static String ThemePara(Context c, String key, String file) {
		SharedPreferences pref = c.getSharedPreferences(file, Context.MODE_PRIVATE);
		// null when the key is missing from that preferences file.
		return pref.getString(key, null);
	}

	public static void setTextViewStyle(String mode, TextView v, String text, float size, String colour,
			boolean italic, boolean bold, boolean underline, boolean shadow, float radius, float dx, float dy, String shadowColour) {
		if (mode.equals("hint")) {
			v.setHint(text);
			// Hint mode styles the placeholder text and leaves the current text as it is.
			v.setHintTextColor(Color.parseColor(colour));
		} else {
			v.setText(text);
			v.setTextColor(Color.parseColor(colour));
		}
		v.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
		// Style flags are combined bitwise: bold and italic give BOLD | ITALIC, which equals
		// BOLD_ITALIC, and neither gives NORMAL (0).
		v.setTypeface(null, (bold ? Typeface.BOLD : 0) | (italic ? Typeface.ITALIC : 0));
		if (underline) {
			// Underline is only ever added, so a view styled without it keeps an underline set
			// earlier.
			v.setPaintFlags(v.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		}
		if (shadow) {
			v.setShadowLayer(radius, dx, dy, Color.parseColor(shadowColour));
		}
	}

	public static int dpToPx(int dp) {
		// Uses the system display density, so at density 2.0, 60 dp becomes 120 px; results round
		// to the nearest pixel.
		return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
	}

	public static int pxToDp(int px) {
		return Math.round(px / Resources.getSystem().getDisplayMetrics().density);
	}

	//////////////////////////////////////
	// Backgrounds: id "1" takes the     //
	// drawable, others the colours      //
	//////////////////////////////////////
	public static void defaultHeader(String back1, String back2, RelativeLayout background, RelativeLayout titlebar,
			int backDrawable, int backColour, int barDrawable, int barColour) {
		if (back1.equals("1")) {
			background.setBackgroundResource(backDrawable);
		} else {
			background.setBackgroundColor(backColour);
		}
		if (back2.equals("1")) {
			titlebar.setBackgroundResource(barDrawable);
		} else {
			titlebar.setBackgroundColor(barColour);
		}
	}

	public static void defaultHeader2(String back1, String back2, RelativeLayout background, RelativeLayout titlebar,
			int backDrawable, int backColour, int barDrawable, int barColour) {
		// Same behaviour as defaultHeader.
		defaultHeader(back1, back2, background, titlebar, backDrawable, backColour, barDrawable, barColour);
	}

	public static void defaultButtonBackground(String id, Button b, int drawable, String normal, String pressed,
			int r1, int r2, int r3, int r4, int r5, int r6, int r7, int r8) {
		// Eight radii, an x and y pair per corner from top-left going clockwise, as
		// GradientDrawable.setCornerRadii expects.
		buttonBackground(id, b, drawable, normal, pressed, new float[] { r1, r2, r3, r4, r5, r6, r7, r8 });
	}

	public static void defaultImageButtonBackground(String id, ImageButton b, int drawable, String normal, String pressed,
			int r1, int r2, int r3, int r4, int r5, int r6, int r7, int r8) {
		buttonBackground(id, b, drawable, normal, pressed, new float[] { r1, r2, r3, r4, r5, r6, r7, r8 });
	}

	private static void buttonBackground(String id, View b, int drawable, String normal, String pressed, float[] radii) {
		if (id.equals("1")) {
			b.setBackgroundResource(drawable);
		} else {
			// Generated backgrounds change colour while pressed.
			b.setBackground(stateList(shape(normal, radii), shape(pressed, radii)));
		}
	}

	public static void defaultEditTextBackground(String id, EditText e, String colour,
			int r1, int r2, int r3, int r4, int r5, int r6, int r7, int r8) {
		// Always a generated rounded shape in the one colour.
		e.setBackground(shape(colour, new float[] { r1, r2, r3, r4, r5, r6, r7, r8 }));
	}

	public static void defaultBackgroundBlock(String id, View v, int radius, String colour) {
		GradientDrawable block = new GradientDrawable();
		block.setColor(Color.parseColor(colour));
		// One radius for all four corners.
		block.setCornerRadius(radius);
		v.setBackground(block);
	}

	public static void defaultBackMenu(String id, boolean alt, View row, String a1, String a2, String b1, String b2) {
		if (alt) {
			// alt rows (odd positions in ModelListAdapter) use the a pair and others the b pair;
			// each pair is the normal then the pressed colour.
			row.setBackground(stateList(shape(a1, null), shape(a2, null)));
		} else {
			row.setBackground(stateList(shape(b1, null), shape(b2, null)));
		}
	}

	private static GradientDrawable shape(String colour, float[] radii) {
		GradientDrawable shape = new GradientDrawable();
		shape.setColor(Color.parseColor(colour));
		if (radii != null) {
			// null radii leave square corners.
			shape.setCornerRadii(radii);
		}
		return shape;
	}

	private static StateListDrawable stateList(GradientDrawable normal, GradientDrawable pressed) {
		StateListDrawable states = new StateListDrawable();
		// Pressed goes first because a StateListDrawable uses the first matching entry, and the
		// empty state set matches every state.
		states.addState(new int[] { android.R.attr.state_pressed }, pressed);
		states.addState(new int[] {}, normal);
		return states;
	}

	//////////////////////////////////////
	// Layout                           //
	//////////////////////////////////////
	public static void setMarginView(String parent, View v, int left, int top, int right, int bottom) {
		// Throws ClassCastException if the parent's params do not carry margins.
		ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
		lp.setMargins(left, top, right, bottom);
		v.setLayoutParams(lp);
	}

	public static void setLayOfView(String parent, View v, String rule, View anchor) {
		// Only RelativeLayout params are handled; other parents get no rule.
		if (!parent.equals("relative")) {
			return;
		}
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) v.getLayoutParams();
		if (rule.equals("center_vertical")) {
			lp.addRule(RelativeLayout.CENTER_VERTICAL);
		} else if (rule.equals("center_horizontal")) {
			lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		} else if (rule.equals("align_parent_left")) {
			lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		} else if (rule.equals("align_parent_right")) {
			lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		} else if (rule.equals("left_of")) {
			// The anchor view must have an id; an unknown rule name leaves the params as they
			// were.
			lp.addRule(RelativeLayout.LEFT_OF, anchor.getId());
		}
		v.setLayoutParams(lp);
	}

	public static void LayoutScaleHeight(Activity a, View v, String parent, int widthHelp, int heightHelp, int weightHelp, int topMargin) {
		DisplayMetrics dm = new DisplayMetrics();
		a.getWindowManager().getDefaultDisplay().getMetrics(dm);
		ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
		// Height is a fraction of the screen width plus an offset: width 1080, widthHelp 9,
		// weightHelp 16, heightHelp 0 gives 607 px after integer division; weightHelp 0 throws
		// ArithmeticException.
		lp.height = dm.widthPixels * widthHelp / weightHelp + heightHelp;
		lp.topMargin = topMargin;
		v.setLayoutParams(lp);
	}

	public static void setListViewHeightBasedOnChildren(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			// measure(0, 0) asks for each freshly built row's natural size with no width or height
			// limit.
			View item = adapter.getView(i, null, listView);
			item.measure(0, 0);
			totalHeight += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Dividers sit only between rows: three rows of 100 px with 2 px dividers give 304 px, and
		// an empty adapter gives 0.
		params.height = totalHeight + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
		listView.setLayoutParams(params);
		listView.requestLayout();
	}

	//////////////////////////////////////
	// List rows                        //
	//////////////////////////////////////
	/**
	 * listPara: StyleId, BackgroundId3, menu1-menu6, text5-text10. Codes 1 and 5 are the home
	 * list, 6 and 7 the home grid, 2, 3, 8, 9, 10 and 11 rows with a thumbnail, 4 the same with a
	 * price, 12 text rows.
	 */
	public static void ModelListAdapter(String code, Activity a, String listPara, int position, ArrayList<Long> id,
			ArrayList<String> name, ArrayList<String> des, ArrayList<String> image, ImageLoaderThumb thumb, ImageLoader loader,
			RelativeLayout layout1, RelativeLayout case1, ImageView image1, ImageView image2, ImageView image3,
			TextView text1, TextView text2, ImageView imgNav) {
		// Indexes follow the listPara order above, e.g. para[8] is text5 and para[13] is text10.
		String[] para = listPara.split(",");
		// Odd positions take the alternate menu colours.
		boolean alt = position % 2 == 1;
		// A null des list gives an empty detail, and the second line is hidden further down.
		String detail = des == null ? "" : des.get(position);
		String textColour = para[10], desColour = para[11];
		int size = dpToPx(60);

		case1.setPadding(10, 10, 10, 10);
		imgNav.setVisibility(View.GONE);
		image1.setVisibility(View.VISIBLE);

		if (code.equals("1") || code.equals("5")) {
			textColour = para[8];
			desColour = para[9];
			defaultBackMenu(para[1], alt, layout1, para[4], para[5], para[2], para[3]);
			// Home rows take icons from a fixed resource array, so position must stay within
			// Strings.mThumbIds.
			image1.setImageResource(Strings.mThumbIds[position]);
			imgNav.setVisibility(View.VISIBLE);
			nextTo(image1, text1, text2);
		} else if (code.equals("6") || code.equals("7")) {
			textColour = para[8];
			desColour = para[9];
			// Grid cells use menu5 and menu6 for both normal and alternate rows.
			defaultBackMenu(para[1], alt, layout1, para[6], para[7], para[6], para[7]);
			image1.setImageResource(Strings.mLargeThumbIds[position]);
			size = dpToPx(80);
			// Anchor 0 for verbs like CENTER_HORIZONTAL that name no other view.
			addRule(image1, RelativeLayout.CENTER_HORIZONTAL, 0);
			addRule(text1, RelativeLayout.BELOW, image1.getId());
			addRule(text1, RelativeLayout.CENTER_HORIZONTAL, 0);
			addRule(text2, RelativeLayout.BELOW, text1.getId());
			addRule(text2, RelativeLayout.CENTER_HORIZONTAL, 0);
		} else if (code.equals("12")) {
			defaultBackMenu(para[1], alt, layout1, para[4], para[5], para[2], para[3]);
			image1.setVisibility(View.GONE);
			imgNav.setVisibility(View.VISIBLE);
			addRule(text2, RelativeLayout.BELOW, text1.getId());
		} else {
			defaultBackMenu(para[1], alt, layout1, para[4], para[5], para[2], para[3]);
			// Other codes load the thumbnail from the server by appending the image path to
			// AdminPageURL.
			thumb.DisplayImage(Strings.AdminPageURL + image.get(position), a, image1);
			nextTo(image1, text1, text2);
			if (code.equals("4")) {
				// Price rows prefix the currency and use text10 for the price colour.
				detail = ItemList.mata_uang + detail;
				desColour = para[13];
			}
		}
		// Set after the branches so grid codes get 80 dp and all others 60 dp.
		image1.getLayoutParams().width = size;
		image1.getLayoutParams().height = size;

		setTextViewStyle("text", text1, name.get(position), 16, textColour, false, true, false, false, 0, 0, 0, "");
		setTextViewStyle("text", text2, detail, 13, desColour, false, false, false, false, 0, 0, 0, "");
		text2.setVisibility(des == null ? View.GONE : View.VISIBLE);
	}

	private static void nextTo(ImageView image, TextView text1, TextView text2) {
		// Places both texts to the right of the picture, with the description under the name and a
		// 10 px left margin.
		addRule(text1, RelativeLayout.RIGHT_OF, image.getId());
		addRule(text2, RelativeLayout.RIGHT_OF, image.getId());
		addRule(text2, RelativeLayout.BELOW, text1.getId());
		setMarginView("relative", text1, 10, 0, 0, 0);
		setMarginView("relative", text2, 10, 0, 0, 0);
	}

	private static void addRule(View v, int verb, int anchor) {
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) v.getLayoutParams();
		lp.addRule(verb, anchor);
		v.setLayoutParams(lp);
	}

	//////////////////////////////////////
	// Screens                          //
	//////////////////////////////////////
	public static void GlobalListIntent(Activity a, ArrayList<String> val, ArrayList<String> name, int position, String from) {
		String value = val.get(position);
		Intent i;
		// val holds one menu action per position; unknown values start nothing.
		if (value.equals("cat")) {
			i = new Intent(a, CategoryList.class);
		} else if (value.equals("catdak")) {
			i = new Intent(a, CategoryDakwahList.class);
		} else if (value.equals("orderlist")) {
			i = new Intent(a, YourOrder.class);
		} else if (value.equals("contact")) {
			i = new Intent(a, Contact.class);
		} else if (value.equals("setting")) {
			i = new Intent(a, Setting.class);
		} else if (value.equals(Strings.act_html1) || value.equals(Strings.act_html2)
				|| value.equals(Strings.act_html3) || value.equals(Strings.act_html4)) {
			// HTML pages get the value, the name for the title and the caller's tag; IsiWebView
			// maps the value back to its content.
			i = new Intent(a, IsiActHtml.class);
			i.putExtra("value", value);
			i.putExtra("name", name.get(position));
			i.putExtra("act", from);
		} else {
			return;
		}
		a.startActivity(i);
	}

	public static String IsiWebView(String act, String val, String name, TextView title) {
		title.setText(name);
		if (val.equals(Strings.act_html1)) {
			return DefaultActivity.isi_bank;
		} else if (val.equals(Strings.act_html2)) {
			return DefaultActivity.isi_tos;
		} else if (val.equals(Strings.act_html3)) {
			return DefaultActivity.isi_aboutus;
		} else if (val.equals(Strings.act_html4)) {
			return DefaultActivity.isi_ourteam;
		}
		// Unknown values give empty content.
		return "";
	}

	public static void coverSummoner(String mode, WebView w, String url, final Activity a) {
		if (!isNetworkAvailable(a)) {
			// Offline, the WebView shows the ErrorNoInternet page and nothing is requested.
			w.loadData(Strings.ErrorNoInternet, "text/html; charset=utf-8", "utf-8");
			return;
		}
		w.getSettings().setJavaScriptEnabled(true);
		w.setBackgroundColor(Color.TRANSPARENT);
		if (mode.equals("clicked")) {
			w.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String link) {
					a.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
					return true;
				}
			});
		}
		w.loadUrl(url);
	}

	public static void JikaError(Activity a, final Class<?> start) {
		final Context context = a.getApplicationContext();
		// Replaces the default handler for every thread in the process, so each call overrides the
		// previous one.
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			@Override
			public void uncaughtException(Thread thread, Throwable ex) {
				ex.printStackTrace();
				// Starts the given screen in a new task that clears the old one, then kills the
				// process so the crashed state is not reused.
				Intent i = new Intent(context, start);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				context.startActivity(i);
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		});
	}

	public static void SavePicture(String image, String name, String appName, Activity a) {
		// Downloads through a fresh ImageLoader, so the picture comes from or goes into its cache
		// files; a null result makes compress below throw, and the catch turns that into a silent
		// return.
		Bitmap bitmap = new ImageLoader(a).dapatkanBitmap(Strings.AdminPageURL + image);
		File dir = new File(Environment.getExternalStorageDirectory(), appName);
		dir.mkdirs();
		File file = new File(dir, name + ".jpg");
		try {
			// Rejects names that resolve outside the folder, such as ones containing "../".
			if (!file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
				return;
			}
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		// Asks the media scanner to index the new file so galleries list it.
		a.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
		Toast.makeText(a, DefaultActivity.after_down + appName, Toast.LENGTH_SHORT).show();
	}

	public static void SetFocusEditext(EditText e, String mode, Activity a) {
		InputMethodManager imm = (InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Any mode other than show or hide does nothing.
		if (mode.equals("show")) {
			e.requestFocus();
			imm.showSoftInput(e, InputMethodManager.SHOW_IMPLICIT);
		} else if (mode.equals("hide")) {
			imm.hideSoftInputFromWindow(e.getWindowToken(), 0);
		}
	}

	public static boolean isNetworkAvailable(Context c) {
		ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// false when no network is active or the active one is not yet connected.
		return info != null && info.isConnected();
	}

	public static boolean validate(String email) {
		// Whole-string match against Android's email address pattern.
		return Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}
}
