/*
 * Runs the app's startup against the shop data and reads back what it stored through
 * Utils.ThemePara, which takes a key and a store name. The second test makes the theme request
 * fail so startup stays on the splash. It then sets a working URL and clicks the logo, and the
 * retry reaches MainActivity and stores the theme.
 */
package com.oblara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class StartupTest extends AppTest {

	@Test
	public void startupStoresTheShopAndOpensRegistration() throws Exception {
		startApp();
		Context c = RuntimeEnvironment.getApplication();
		assertEquals("#00695C", Utils.ThemePara(c, DefaultActivity.TITLEBAR_1, "UserTheme"));
		assertEquals("Daftar Sekarang", Utils.ThemePara(c, DefaultActivity.TEXT1, "AppText"));
		// texts the shop does not send keep the app's own
		assertEquals("Pilih Kategori", Utils.ThemePara(c, DefaultActivity.TEXT54, "AppText"));
		assertEquals("Toko Sinar Jaya", Utils.ThemePara(c, DefaultActivity.APPVAL13, "AppValue"));
		assertEquals("Rp ", DefaultActivity.mata_uang);
	}

	@Test
	public void unreachableServerShowsSplashAndLogoRetries() throws Exception {
		String themeAPI = Strings.ThemeAPI;
		// Nothing is expected to listen on port 9 of the local host, so the theme request fails.
		Strings.ThemeAPI = "http://127.0.0.1:9/apis/get-theme-data.php";
		final Activity a;
		try {
			// The URL is restored in finally, so a failing build cannot leave the broken address
			// for other tests.
			a = Robolectric.buildActivity(DefaultActivity.class).setup().get();
		} finally {
			Strings.ThemeAPI = themeAPI;
		}
		waitUntil(() -> DefaultActivity.lytSplash.getVisibility() == View.VISIBLE);
		// No started activity and a null STYLE_ID show that the failed request neither moved on
		// nor stored a theme.
		assertNull(shadowOf(a).peekNextStartedActivity());
		assertNull(Utils.ThemePara(a, DefaultActivity.STYLE_ID, "UserTheme"));

		// The retry reads DefaultActivity.ThemeAPI, not Strings.ThemeAPI, so the full URL, with
		// the access key and user id, is set there before the click.
		DefaultActivity.ThemeAPI = themeAPI + "?accesskey=" + Strings.AccessKey + "&user_id=" + Strings.ProfileId;
		DefaultActivity.imgLogo.performClick();
		nextStarted(a, MainActivity.class);
		assertEquals("1", Utils.ThemePara(a, DefaultActivity.STYLE_ID, "UserTheme"));
	}
}
