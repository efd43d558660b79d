/*
 * Checks the app's shared rules directly, without the startup flow. It covers how
 * GlobalListAdapter lays out a row for each theme and screen name, the e-mail check in Utils,
 * theme lookup in shared preferences, and how Utils.GlobalListIntent maps a menu value to the
 * screen it starts. row and rule build an adapter around a bare Activity and read back one row's
 * visibility, text and RelativeLayout rules.
 */
package com.oblara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The rules the jobs rest on: row codes by theme and screen, e-mail check, theme values, menu routing. */
public class RulesTest extends AppTest {

	/**
	 * The theme number goes in front of this string to form the adapter's comma-separated
	 * parameter, so row("3", ...) passes "3,2,#111111,..." with the theme as the first field.
	 */
	static final String PARA = ",2,#111111,#222222,#333333,#444444,#555555,#666666,#FFFFFF,#EEEEEE,#DDDDDD,#CCCCCC,#BBBBBB,#AAAAAA";

	static View row(String theme, String screen) {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		// Two entries per list, so getView(1) below draws the second: text Gamis with value 9.
		ArrayList<String> texts = new ArrayList<String>(Arrays.asList("Kemeja", "Gamis"));
		GlobalListAdapter adapter = new GlobalListAdapter(a, theme + PARA, screen, new ArrayList<Long>(Arrays.asList(1L, 2L)),
				texts, new ArrayList<String>(Arrays.asList("150.000,00", "9")), new ArrayList<String>(Arrays.asList("p.png", "q.png")));
		// A null convertView builds a fresh row. A null parent is enough because only the row's
		// own views and layout params are read.
		return adapter.getView(1, null, null);
	}

	static int rule(View row, int id, int verb) {
		// getRules holds one entry per verb, either the anchor view id or 0 when unset, so the
		// result names the view that the child is placed right of or below.
		return ((RelativeLayout.LayoutParams) row.findViewById(id).getLayoutParams()).getRules()[verb];
	}

	@Test
	public void rowCodeFollowsThemeAndScreen() {
		// Only itemlist rows get the static currency prefix (Rp 9, against 9 for subcat), and
		// setting it here keeps that check independent of earlier tests.
		ItemList.mata_uang = "Rp ";
		View homeList = row("1", "home");
		assertEquals(View.VISIBLE, homeList.findViewById(R.id.imgNav).getVisibility());
		assertEquals(R.id.image1, rule(homeList, R.id.text1, RelativeLayout.RIGHT_OF));

		View homeGrid = row("3", "home");
		// Theme 3 puts the text below the image and hides the nav arrow, whereas theme 1 puts the
		// text to the right and shows it.
		assertEquals(R.id.image1, rule(homeGrid, R.id.text1, RelativeLayout.BELOW));
		assertEquals(View.GONE, homeGrid.findViewById(R.id.imgNav).getVisibility());

		assertEquals("Rp 9", ((TextView) row("2", "itemlist").findViewById(R.id.text2)).getText().toString());
		assertEquals("9", ((TextView) row("5", "subcat").findViewById(R.id.text2)).getText().toString());

		View order = row("4", "orderlist");
		assertEquals(View.GONE, order.findViewById(R.id.image1).getVisibility());
		assertEquals("Gamis", ((TextView) order.findViewById(R.id.text1)).getText().toString());
		// only theme 4 draws order rows, and no theme outside 1-5 draws any
		assertEquals("", ((TextView) row("1", "orderlist").findViewById(R.id.text1)).getText().toString());
		assertEquals("", ((TextView) row("6", "home").findViewById(R.id.text1)).getText().toString());
	}

	@Test
	public void emailMustBeAnAddress() {
		// An address needs a local part, an @ and a domain; a missing domain, a missing @ and
		// empty input all fail.
		assertTrue(Utils.validate("budi@example.com"));
		assertFalse(Utils.validate("budi@"));
		assertFalse(Utils.validate("budi.example.com"));
		assertFalse(Utils.validate(""));
	}

	@Test
	public void themeValueNeverSavedIsNull() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		// An unset key reads as null. The second lookup shows that the preferences file name is
		// part of the key.
		assertNull(Utils.ThemePara(a, "styleId", "UserTheme"));
		a.getSharedPreferences("UserTheme", 0).edit().putString("styleId", "3").commit();
		assertNull(Utils.ThemePara(a, "styleId", "AppText"));
		assertEquals("3", Utils.ThemePara(a, "styleId", "UserTheme"));
	}

	@Test
	public void menuValuesRouteToTheirScreens() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		ArrayList<String> vals = new ArrayList<String>(Arrays.asList("cat", "catdak", "orderlist", "contact", "setting", "bank", "tos", "aboutus", "ourteam", "unknown"));
		// The names copy the values so that each extras check can compare against its own entry.
		ArrayList<String> names = new ArrayList<String>(vals);
		// Nine screens for ten values: the last value has no screen and is checked separately
		// after the loop.
		Class<?>[] screens = { CategoryList.class, CategoryDakwahList.class, YourOrder.class, Contact.class, Setting.class,
				IsiActHtml.class, IsiActHtml.class, IsiActHtml.class, IsiActHtml.class };
		for (int i = 0; i < screens.length; i++) {
			Utils.GlobalListIntent(a, vals, names, i, "home");
			Intent next = shadowOf(a).getNextStartedActivity();
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
			if (screens[i] == IsiActHtml.class) {
				assertEquals(vals.get(i), next.getStringExtra("value"));
				assertEquals(names.get(i), next.getStringExtra("name"));
				assertEquals("home", next.getStringExtra("act"));
			}
		}
		// An unmatched value starts nothing, so the record of started activities stays empty.
		Utils.GlobalListIntent(a, vals, names, 9, "home");
		assertNull(shadowOf(a).getNextStartedActivity());
	}
}
