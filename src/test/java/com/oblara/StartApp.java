/*
 * Starts the app through AppTest, waits until MainActivity's sclDetail is visible, then walks the
 * window's view tree depth-first and prints the class name, text and bracketed hint of each shown
 * TextView.
 */
package com.oblara;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

/**
 * The README's start: launches DefaultActivity, the manifest's launcher, lets its startup run
 * against the shop stand-in and prints the screen it reaches. Not part of the default test run.
 */
public class StartApp extends AppTest {

	@Test
	public void start() throws Exception {
		// The returned activity's decor view is the root the print walk starts from.
		Activity screen = startApp();
		waitUntil(() -> MainActivity.sclDetail.getVisibility() == View.VISIBLE);
		System.out.println("\n== Screen reached: " + screen.getClass().getName());
		print(screen.getWindow().getDecorView());
		System.out.println();
	}

	static void print(View v) {
		// isShown is false for a view with any hidden ancestor, so returning here skips the whole
		// hidden subtree.
		if (!v.isShown()) {
			return;
		}
		if (v instanceof TextView) {
			TextView t = (TextView) v;
			// Empty text becomes "", so a field with only a hint prints like "EditText: [Email]",
			// and a view with neither text nor hint prints nothing.
			String text = t.getText().length() > 0 ? t.getText().toString() : "";
			String hint = t.getHint() != null ? "[" + t.getHint() + "]" : "";
			if (!(text + hint).isEmpty()) {
				System.out.println("  " + v.getClass().getSimpleName() + ": " + text + hint);
			}
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i));
			}
		}
	}
}
