package com.mellevia.fashiongirlhalloween;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

	@Test
	public void launchShowsHomePageAndSendsMainPageView() {
		ActivityController<HomePage> controller = Robolectric.buildActivity(HomePage.class).setup();
		HomePage home = controller.get();
		for (String tag : new String[] { "facebook", "play", "sendlove", "moregames" }) {
			View button = home.HOME.findViewWithTag(tag);
			assertEquals(View.VISIBLE, button.getVisibility());
			assertTrue(button.hasOnClickListeners());
		}
		assertEquals(View.GONE, home.GAME.getVisibility());
		assertTrue(home.HOME.getChildAt(home.HOME.getChildCount() - 1) instanceof AdView);
		assertTrue(ShadowLog.getLogsForTag("Tracker").get(0).msg.contains("&cd=Main Page"));
		controller.pause().stop().destroy();
	}
}
