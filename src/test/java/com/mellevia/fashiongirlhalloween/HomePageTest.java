/*
 * Robolectric tests that drive HomePage through its two screens: HOME, with its link buttons, and
 * GAME, where clothes are layered on a girl. Each test clicks views found by tag or through the
 * activity's public fields, then checks visibility, layer drawables, started intents, dialogs,
 * toasts, saved files and the analytics log. Every test builds a fresh activity through launch or
 * play, and click idles the main looper after each press so posted work has run before the
 * asserts. Robolectric resets shadow state such as the latest dialog and toasts between tests, and
 * the null checks rely on that.
 */
package com.mellevia.fashiongirlhalloween;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

	/**
	 * setup() takes the activity through create, start, resume and visible, so views are laid out
	 * and whatever onCreate tracks has already been logged.
	 */
	private static HomePage launch() {
		return Robolectric.buildActivity(HomePage.class).setup().get();
	}

	/** Clicks the view and lets the main looper run, so that the press animation ends. */
	private static void click(View view) {
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Returns with the GAME page shown, which every outfit, save and share test needs before its
	 * icons and buttons respond.
	 */
	private static HomePage play() {
		HomePage home = launch();
		click(home.HOME.findViewWithTag("play"));
		return home;
	}

	/** The drawable resource that a layer shows, or 0 for none. */
	private static int worn(View layer) {
		// Only the resource id is compared, so a layer passes only if its background came from a
		// drawable resource.
		return layer.getBackground() == null ? 0 : shadowOf(layer.getBackground()).getCreatedFromResId();
	}

	private static Intent started(HomePage home) {
		// getNextStartedActivity pops the intent off the shadow's queue, so a second call sees
		// only later starts and gives null when nothing new was started.
		return shadowOf(home).getNextStartedActivity();
	}

	@Test
	public void launchShowsHomePageAndSendsMainPageView() {
		// The controller is kept so the test can also run pause, stop and destroy and fail if
		// teardown throws.
		ActivityController<HomePage> controller = Robolectric.buildActivity(HomePage.class).setup();
		HomePage home = controller.get();
		for (String tag : new String[] { "facebook", "play", "sendlove", "moregames" }) {
			View button = home.HOME.findViewWithTag(tag);
			assertEquals(View.VISIBLE, button.getVisibility());
			assertTrue(button.hasOnClickListeners());
		}
		assertEquals(View.GONE, home.GAME.getVisibility());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, home.getRequestedOrientation());
		// The ad banner is expected as the last child of HOME.
		assertTrue(home.HOME.getChildAt(home.HOME.getChildCount() - 1) instanceof AdView);
		// get(0) requires the Main Page screen hit to be the first Tracker log line; the stub
		// tracker puts the screen name under &cd, so the logged map reads "&cd=Main Page".
		assertTrue(ShadowLog.getLogsForTag("Tracker").get(0).msg.contains("&cd=Main Page"));
		controller.pause().stop().destroy();
	}

	@Test
	public void playOpensGamePageWithDefaultOutfit() {
		HomePage home = play();
		assertEquals(View.GONE, home.HOME.getVisibility());
		assertEquals(View.VISIBLE, home.GAME.getVisibility());
		assertEquals(R.drawable.girl1, worn(home.GIRL));
		assertEquals(R.drawable.top1, worn(home.TOP));
		assertEquals(R.drawable.bottom1, worn(home.BOTTOM));
		assertEquals(R.drawable.hat13, worn(home.HEADACCESSORY));
		assertEquals(R.drawable.hairstyle1, worn(home.HAIRSTYLE));
		assertEquals(R.drawable.accessory1, worn(home.ACCESSORYHAND));
		// The dress layer starts empty, so worn gives 0.
		assertEquals(0, worn(home.DRESS));
		for (int i = 0; i < 7; i++) {
			assertEquals(View.VISIBLE, home.GAME.findViewWithTag("button_menu" + i).getVisibility());
		}
		assertEquals(View.VISIBLE, home.GAME.findViewWithTag("SAVE").getVisibility());
		assertEquals(View.VISIBLE, home.GAME.findViewWithTag("SHARE").getVisibility());
		View banner = home.GAME.getChildAt(home.GAME.getChildCount() - 1);
		assertTrue(banner instanceof AdView);
		// The banner's bottom equals ScreenHeight, which means it sits flush with the bottom edge
		// of the screen.
		assertEquals(home.ScreenHeight, banner.getBottom());
	}

	@Test
	public void facebookOpensAppWhereOneHandlesItElseWebPage() {
		HomePage home = launch();
		click(home.HOME.findViewWithTag("facebook"));
		assertEquals("https", started(home).getData().getScheme());

		Intent fb = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/000000000000000"));
		ResolveInfo app = new ResolveInfo();
		app.activityInfo = new ActivityInfo();
		app.activityInfo.packageName = "com.facebook.katana";
		app.activityInfo.name = "Page";
		shadowOf(home.getPackageManager()).addResolveInfoForIntent(fb, app);
		click(home.HOME.findViewWithTag("facebook"));
		assertEquals(fb.getData(), started(home).getData());
	}

	@Test
	public void sendloveOpensStorePage() {
		HomePage home = launch();
		click(home.HOME.findViewWithTag("sendlove"));
		assertEquals("market://details?id=com.mellevia.fashiongirlhalloween",
				started(home).getDataString());
	}

	@Test
	public void moregamesOpensPublisherSearch() {
		HomePage home = launch();
		click(home.HOME.findViewWithTag("moregames"));
		assertEquals("market://search?q=pub:Example+Studio", started(home).getDataString());
	}

	@Test
	public void menuTabShowsItsStripAloneAndMarksItself() {
		HomePage home = play();
		// The order follows the tabs: button_menu i opens strips[i], so tab 3 shows
		// HeadAccessoryScroll.
		HorizontalScrollView[] strips = { home.TopScroll, home.BottomScroll, home.DressScroll,
				home.HeadAccessoryScroll, home.AccessoryScroll, home.HairstyleScroll, home.GirlScroll };
		for (int tab = 0; tab < 7; tab++) {
			click(home.GAME.findViewWithTag("button_menu" + tab));
			for (int i = 0; i < 7; i++) {
				assertEquals(i == tab ? View.VISIBLE : View.GONE, strips[i].getVisibility());
				// The chosen tab is dimmed to alpha 155 and all others stay fully opaque at 255,
				// so each click also clears the previous tab's mark.
				assertEquals(i == tab ? 155 : 255, home.button_menu[i].getBackground().getAlpha());
			}
		}
	}

	@Test
	public void iconPutsPieceOnItsLayer() {
		HomePage home = play();
		// Icon arrays count from 0 and drawables from 1: ICON_TOP[3] gives top4 and ICON_TOP[21]
		// gives top22.
		click(home.ICON_TOP[3]);
		assertEquals(R.drawable.top4, worn(home.TOP));
		click(home.ICON_TOP[21]);
		assertEquals(R.drawable.top22, worn(home.TOP));
		click(home.ICON_BOTTOM[5]);
		assertEquals(R.drawable.bottom6, worn(home.BOTTOM));
		click(home.ICON_DRESS[1]);
		// Dress icons put wings drawables on DRESS: ICON_DRESS[1] gives wings2.
		assertEquals(R.drawable.wings2, worn(home.DRESS));
		// the accessories strip holds four groups, each landing on its own layer
		click(home.ICON_ACCESSORYNECKLACE[1]);
		click(home.ICON_ACCESSORYEARRINGS[2]);
		click(home.ICON_ACCESSORYHAND[3]);
		click(home.ICON_ACCESSORYFACE[2]);
		// Accessory drawables are not numbered by index plus one within each group, so each
		// expected id is pinned separately (NECKLACE[1] gives accessory10, EARRINGS[2] gives
		// accessory9).
		assertEquals(R.drawable.accessory10, worn(home.NECKLACE));
		assertEquals(R.drawable.accessory9, worn(home.EARRING));
		assertEquals(R.drawable.accessory12, worn(home.ACCESSORYHAND));
		assertEquals(R.drawable.accessory15, worn(home.FACE));
	}

	@Test
	public void wornPieceComesOffAndBackButGirlAndHairstyleOnlySwitch() {
		HomePage home = play();
		// ICON_TOP[0] is the default top1, so the first click takes it off and the second puts it
		// back.
		click(home.ICON_TOP[0]);
		assertEquals(0, worn(home.TOP));
		click(home.ICON_TOP[0]);
		assertEquals(R.drawable.top1, worn(home.TOP));
		// ICON_HEADACCESSORY[12] matches the default hat13, so one click empties the layer.
		click(home.ICON_HEADACCESSORY[12]);
		assertEquals(0, worn(home.HEADACCESSORY));

		// A second click on the girl already shown keeps her, unlike clothing, and the default
		// hairstyle likewise stays on.
		click(home.ICON_GIRL[2]);
		click(home.ICON_GIRL[2]);
		assertEquals(R.drawable.girl3, worn(home.GIRL));
		click(home.ICON_HAIRSTYLE[0]);
		assertEquals(R.drawable.hairstyle1, worn(home.HAIRSTYLE));
	}

	@Test
	public void saveWritesPageAsJpegAndShowsControlsAgain() {
		HomePage home = play();
		click(home.GAME.findViewWithTag("SAVE"));
		File[] saved = new File(Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_PICTURES), "Fashion Girl Halloween").listFiles();
		assertEquals(1, saved.length);
		// Saved files are named Image-<digits>.jpg in a "Fashion Girl Halloween" folder under
		// Pictures.
		assertTrue(saved[0].getName().matches("Image-\\d+\\.jpg"));
		Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
		// The picture matches GAME's size, so the snapshot covers the whole game page.
		assertEquals(home.GAME.getWidth(), picture.getWidth());
		assertEquals(home.GAME.getHeight(), picture.getHeight());
		// A media-scanner broadcast carrying the file's uri follows the save, so the gallery lists
		// the image.
		Intent scan = shadowOf(home.getApplication()).getBroadcastIntents().get(0);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
		assertEquals(Uri.fromFile(saved[0]), scan.getData());
		// Controls hidden while the page is captured (SAVE, the last menu tab and the banner) must
		// be visible again afterwards.
		assertEquals(View.VISIBLE, home.GAME.findViewWithTag("SAVE").getVisibility());
		assertEquals(View.VISIBLE, home.button_menu[6].getVisibility());
		assertEquals(View.VISIBLE, home.GAME.getChildAt(home.GAME.getChildCount() - 1).getVisibility());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Success", shadowOf(dialog).getTitle().toString());
		assertEquals("Image Saved to Gallery", shadowOf(dialog).getMessage().toString());
	}

	@Test
	public void saveOrShareThatCannotWriteShowsFailureToastAlone() throws Exception {
		HomePage home = play();
		File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		pictures.mkdirs();
		// A plain file placed at the album's path stops the folder from being made, so writing
		// fails.
		assertTrue(new File(pictures, "Fashion Girl Halloween").createNewFile());
		click(home.GAME.findViewWithTag("SAVE"));
		assertEquals("Failed to Save :(", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		click(home.GAME.findViewWithTag("SHARE"));
		// Share reaches the same failure: a second toast, no chooser started and SHARE shown
		// again.
		assertEquals(2, ShadowToast.shownToastCount());
		assertNull(started(home));
		assertEquals(View.VISIBLE, home.GAME.findViewWithTag("SHARE").getVisibility());
	}

	@Test
	public void shareSavesAndOffersImageWithStoreLink() {
		HomePage home = play();
		click(home.GAME.findViewWithTag("SHARE"));
		Intent chooser = started(home);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share", chooser.getStringExtra(Intent.EXTRA_TITLE));
		// The chooser wraps an ACTION_SEND of a non-empty jpeg with the store link as text.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/jpeg", send.getType());
		Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
		assertTrue(new File(image.getPath()).length() > 0);
		assertEquals("https://play.google.com/store/apps/details?id=com.mellevia.fashiongirlhalloween",
				send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void backOnGamePageAsksAndYesResetsGame() {
		HomePage home = play();
		// Changing the top and opening tab 3 gives the reset something to undo.
		click(home.ICON_TOP[4]);
		click(home.GAME.findViewWithTag("button_menu3"));

		home.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Go to home page", shadowOf(dialog).getTitle().toString());
		// No keeps the game and the chosen top5 as they were.
		click(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));
		assertEquals(View.VISIBLE, home.GAME.getVisibility());
		assertEquals(R.drawable.top5, worn(home.TOP));

		home.onBackPressed();
		// Yes returns HOME and resets the outfit, hides the open strip and restores the tab's
		// alpha to 255.
		click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
		assertEquals(View.VISIBLE, home.HOME.getVisibility());
		assertEquals(View.GONE, home.GAME.getVisibility());
		assertEquals(R.drawable.top1, worn(home.TOP));
		assertEquals(View.GONE, home.HeadAccessoryScroll.getVisibility());
		assertEquals(255, home.button_menu[3].getBackground().getAlpha());

		click(home.HOME.findViewWithTag("play"));
		// The reset also restores which top counts as worn: ICON_TOP[0] takes top1 off again, as
		// in a fresh game.
		click(home.ICON_TOP[0]);
		assertEquals(0, worn(home.TOP));
	}

	@Test
	public void backOnHomePageOpensLauncherAndActivityStays() {
		HomePage home = launch();
		// Back on HOME starts the launcher's home intent instead of finishing, and asks nothing.
		home.onBackPressed();
		Intent launcher = started(home);
		assertEquals(Intent.ACTION_MAIN, launcher.getAction());
		assertTrue(launcher.hasCategory(Intent.CATEGORY_HOME));
		assertFalse(home.isFinishing());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
