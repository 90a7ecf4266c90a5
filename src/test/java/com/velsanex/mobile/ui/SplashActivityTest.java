package com.velsanex.mobile.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.velsanex.mobile.AppTestBase;

import org.junit.Test;

/** J1 Launch. */
public class SplashActivityTest extends AppTestBase {

	@Test
	public void launchOpensMainMenuWithTheBackendsBanners() {
		SplashActivity splash = launch(SplashActivity.class, null);
		waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
		MainMenuActivity menu = (MainMenuActivity) next(splash);
		assertTrue(splash.isFinishing());
		assertEquals(server.data().getJSONArray("adverts").size(), menu.marketings.size());
		waitFor(() -> menu.viewPager.getAdapter() != null);
		assertEquals(menu.marketings.size(), menu.viewPager.getAdapter().getCount());
	}
}
