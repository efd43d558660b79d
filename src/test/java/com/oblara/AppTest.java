/*
 * Shared helpers for the Robolectric screen tests. They start the app through its startup
 * activity, follow the intents each screen starts, and poll the main looper until background loads
 * have filled a list or changed a view. waitUntil is the base that the other waiting helpers build
 * on. nextStarted consumes the intent it checks, so follow and the subclasses must not read that
 * same start again. Every helper is static, so subclasses call them directly.
 */
package com.oblara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.concurrent.Callable;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs the app as its manifest joins it, against the shop stand-in that the build starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	/** Lets background work (AsyncTasks, HTTP callbacks, image fetches) finish on the main looper. */
	static void waitUntil(Callable<Boolean> done) throws Exception {
		// The 20-second deadline bounds every wait; with a 20 ms sleep per round, roughly a
		// thousand rounds run before the test fails.
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			// Idling runs everything queued on the paused main looper, so callbacks posted by
			// background work land before the condition is tested again.
			shadowOf(Looper.getMainLooper()).idle();
			if (done.call()) {
				return;
			}
			// The condition is tested before the deadline, so work that finishes in the last round
			// still passes; fail throws, which ends the loop.
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			Thread.sleep(20);
		}
	}

	/** Waits for the activity to start another and returns that intent, checking its screen. */
	static Intent nextStarted(final Activity from, Class<?> expected) throws Exception {
		// peek leaves the intent queued and the get below removes it, so a later call waits for a
		// fresh start instead of seeing this one again.
		waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), next.getComponent().getClassName());
		return next;
	}

	static <T extends Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Follows the intent the activity started, which must name the screen. */
	static <T extends Activity> T follow(Activity from, Class<T> screen) throws Exception {
		return open(screen, nextStarted(from, screen));
	}

	/** The app's startup: DefaultActivity loads the shop's theme, texts and values and opens MainActivity. */
	static MainActivity startApp() throws Exception {
		// setup runs create, start and resume, so DefaultActivity's startup work begins at once;
		// follow then waits for the MainActivity intent it starts.
		return follow(Robolectric.buildActivity(DefaultActivity.class).setup().get(), MainActivity.class);
	}

	static void waitForRows(final ListView list) throws Exception {
		waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
	}

	static void waitForCount(final ListView list, int count) throws Exception {
		waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
	}

	/** The text rows of a list, laid out as the screen draws them. */
	static String rowText(ListView list, int position) {
		// A null convertView makes the adapter build a fresh row, so the text reflects the
		// adapter's current data rather than a recycled view.
		View row = list.getAdapter().getView(position, null, list);
		// The two texts are joined with " | ", which is the form every expected row string in the
		// tests uses.
		return ((TextView) row.findViewById(R.id.text1)).getText() + " | " + ((TextView) row.findViewById(R.id.text2)).getText();
	}

	static void assertShown(View v) {
		assertNotNull(v);
		assertEquals(View.VISIBLE, v.getVisibility());
	}
}
