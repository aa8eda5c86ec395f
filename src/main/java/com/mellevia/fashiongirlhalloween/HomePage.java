/*
 * Runs a dress-up game in one activity whose whole screen is built in code. Two full-screen layers
 * share one container: a home page with four buttons and a game page where clothing images are
 * stacked as full-screen views over a base figure. Horizontal strips of icons pick the image for
 * each layer, and one click handler routes every tap by the view's string tag and, for icons, by
 * the view's id as an array index. The LAST_ fields hold the current choice per layer so that
 * tapping the same icon again removes it. Save and share capture the game layer's drawing cache to
 * a JPEG in the public Pictures folder.
 */
package com.mellevia.fashiongirlhalloween;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Serves as its own click listener. Most state is held in fields that onCreate fills once, so
 * every handler below assumes onCreate has finished.
 */
public class HomePage extends Activity implements View.OnClickListener {
	RelativeLayout HOME, GAME, CONTAINER;
	RelativeLayout.LayoutParams HOME_PARAMS, GAME_PARAMS;
	private AdView adView,adViewGAME;
	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	private static final String HOME_AD_UNIT_ID="ca-app-pub-0000000000000000/1111111111";
	int color = Color.argb(255, 255, 175, 64);
/**
 * Picks the branch taken by onClick and onBackPressed. It is cleared after the play button moves
 * to the game page and set again once the back dialog is confirmed.
 */
boolean ACTIVE_HOME=true, ACTIVE_GAME=false;
	Tracker tracker;
	View.OnClickListener listener;
	DisplayMetrics metrics = new DisplayMetrics();
	ScaleAnimation scaleAnimation;
	int ScreenWidth;
	int ScreenHeight;
	ImageView facebook, play, sendlove, moregames,save,share,Fake;

	/**
	 * Seven menu buttons on the game page; entry i uses button_menu_texture[i] and gets the tag
	 * "button_menu" + i.
	 */
	ImageView[] button_menu = new ImageView[7];
	int[] button_menu_texture = new int[] { R.drawable.menuicon1,
			R.drawable.menuicon2, R.drawable.menuicon3, R.drawable.menuicon4,
			R.drawable.menuicon5, R.drawable.menuicon6,R.drawable.menuicon7 };
	/**
	 * Each ICON_*_TEXTURE array pairs by index with the TARGET_* array under it: the icon at index
	 * i shows texture i and puts TARGET[i] on its layer. The lengths and order must match, because
	 * the icon array is sized from the texture array and the icon's id becomes the TARGET index.
	 */
	int[] ICON_GIRL_TEXTURE = new int[] { R.drawable.icon_girl1,
			R.drawable.icon_girl2, R.drawable.icon_girl3 ,R.drawable.icon_girl4};
	int[] TARGET_GIRL = new int[] { R.drawable.girl1, R.drawable.girl2,
			R.drawable.girl3, R.drawable.girl4 };
	/**
	 * Filled by ImageViewGenerate in GenerateGame. It holds null until then.
	 */
	ImageView[] ICON_GIRL = new ImageView[ICON_GIRL_TEXTURE.length];
	int[] ICON_TOP_TEXTURE = new int[] { R.drawable.top1icon,
			R.drawable.top2icon, R.drawable.top3icon, R.drawable.top4icon,
			R.drawable.top5icon, R.drawable.top6icon,R.drawable.top7icon,R.drawable.top8icon,
			R.drawable.top9icon,R.drawable.top10icon,R.drawable.top11icon,R.drawable.top12icon,
			R.drawable.top13icon,R.drawable.top14icon, R.drawable.top15icon,R.drawable.top16icon
			,R.drawable.top17icon,R.drawable.top18icon,R.drawable.top19icon,R.drawable.top20icon,R.drawable.top21icon,R.drawable.top22icon };
	int[] TARGET_TOP = new int[] { R.drawable.top1, R.drawable.top2,
			R.drawable.top3, R.drawable.top4, R.drawable.top5,
			R.drawable.top6, R.drawable.top7, R.drawable.top8,R.drawable.top9,R.drawable.top10,R.drawable.top11,
			R.drawable.top12,R.drawable.top13,R.drawable.top14,R.drawable.top15, R.drawable.top16,
			R.drawable.top17,R.drawable.top18,R.drawable.top19,R.drawable.top20,R.drawable.top21,R.drawable.top22, };
	ImageView[] ICON_TOP = new ImageView[ICON_TOP_TEXTURE.length];
	int[] ICON_BOTTOM_TEXTURE = new int[] { R.drawable.bottom1icon,
			R.drawable.bottom2icon, R.drawable.bottom3icon,
			R.drawable.bottom4icon, R.drawable.bottom5icon ,R.drawable.bottom6icon,
			R.drawable.bottom7icon,R.drawable.bottom8icon,R.drawable.bottom9icon,R.drawable.bottom10icon,
			R.drawable.bottom11icon,R.drawable.bottom12icon,R.drawable.bottom13icon,R.drawable.bottom14icon,
			R.drawable.bottom15icon,R.drawable.bottom16icon,R.drawable.bottom17icon,R.drawable.bottom18icon,
			R.drawable.bottom19icon,R.drawable.bottom20icon,R.drawable.bottom21icon,R.drawable.bottom22icon};
	int[] TARGET_BOTTOM = new int[] { R.drawable.bottom1,
			R.drawable.bottom2, R.drawable.bottom3, R.drawable.bottom4,
			R.drawable.bottom5, R.drawable.bottom6, R.drawable.bottom7,R.drawable.bottom8,R.drawable.bottom9,
			R.drawable.bottom10,R.drawable.bottom11,R.drawable.bottom12,R.drawable.bottom13,R.drawable.bottom14,
			R.drawable.bottom15, R.drawable.bottom16,R.drawable.bottom17,R.drawable.bottom18,R.drawable.bottom19,
			R.drawable.bottom20,R.drawable.bottom21,R.drawable.bottom22,};
	ImageView[] ICON_BOTTOM = new ImageView[ICON_BOTTOM_TEXTURE.length];
	int[] ICON_DRESS_TEXTURE = new int[] { R.drawable.wings1icon,
			R.drawable.wings2icon, R.drawable.wings3icon,
			R.drawable.wings4icon, R.drawable.wings5icon ,R.drawable.wings6icon};
	int[] TARGET_DRESS = new int[] { R.drawable.wings1, R.drawable.wings2,
			R.drawable.wings3, R.drawable.wings4, R.drawable.wings5, R.drawable.wings6 };
	ImageView[] ICON_DRESS = new ImageView[ICON_DRESS_TEXTURE.length];
	int[] ICON_HEADACCESSORY_TEXTURE = new int[] { R.drawable.hat1icon,
			R.drawable.hat2icon, R.drawable.hat3icon,
			R.drawable.hat4icon, R.drawable.hat5icon ,R.drawable.hat6icon,
			R.drawable.hat7icon,R.drawable.hat8icon,R.drawable.hat9icon,R.drawable.hat10icon,
			R.drawable.hat11icon,R.drawable.hat12icon,R.drawable.hat13icon,R.drawable.hat14icon,
			R.drawable.hat15icon,R.drawable.hat16icon,R.drawable.hat17icon,R.drawable.hat18icon,R.drawable.hat19icon,
			R.drawable.hat20icon,R.drawable.hat21icon,R.drawable.hat22icon,
			R.drawable.hat23icon,R.drawable.hat24icon};
	int[] TARGET_HEADACCESSORY = new int[] { R.drawable.hat1,
			R.drawable.hat2, R.drawable.hat3, R.drawable.hat4,
			R.drawable.hat5, R.drawable.hat6, R.drawable.hat7,R.drawable.hat8,R.drawable.hat9,
			R.drawable.hat10,R.drawable.hat11,R.drawable.hat12,R.drawable.hat13,R.drawable.hat14,
			R.drawable.hat15, R.drawable.hat16,R.drawable.hat17,R.drawable.hat18,R.drawable.hat19,
			R.drawable.hat20,R.drawable.hat21,R.drawable.hat22,R.drawable.hat23,
			R.drawable.hat24};
	ImageView[] ICON_HEADACCESSORY = new ImageView[ICON_HEADACCESSORY_TEXTURE.length];
	/**
	 * The necklace, earrings, hand and face groups share one scroll strip (ACCESSORYScrollView2d),
	 * but each keeps its own tag and its own 0-based ids.
	 */
	int[] ICON_ACCESSORYNECKLACE_TEXTURE = new int[] { R.drawable.accessory2icon,
			R.drawable.accessory10icon, R.drawable.accessory13icon,
			R.drawable.accessory14icon,  };
	int[] TARGET_ACCESSORYNECKLACE = new int[] { R.drawable.accessory2, R.drawable.accessory10,
			R.drawable.accessory13,R.drawable.accessory14};
	ImageView[] ICON_ACCESSORYNECKLACE = new ImageView[ICON_ACCESSORYNECKLACE_TEXTURE.length];
	
	int[] ICON_HAIRSTYLE_TEXTURE = new int[] { R.drawable.icon_hairstyle1,R.drawable.icon_hairstyle2,
			R.drawable.icon_hairstyle3, R.drawable.icon_hairstyle4, R.drawable.icon_hairstyle5 ,R.drawable.icon_hairstyle6,
			R.drawable.icon_hairstyle7,R.drawable.icon_hairstyle8,R.drawable.icon_hairstyle9,R.drawable.icon_hairstyle10};
	int[] TARGET_HAIRSTYLE = new int[] { R.drawable.hairstyle1, R.drawable.hairstyle2,
			R.drawable.hairstyle3, R.drawable.hairstyle4, R.drawable.hairstyle5, R.drawable.hairstyle6,R.drawable.hairstyle7,
			R.drawable.hairstyle8,R.drawable.hairstyle9,R.drawable.hairstyle10 };
	ImageView[] ICON_HAIRSTYLE = new ImageView[ICON_HAIRSTYLE_TEXTURE.length];
	int[] ICON_ACCESSORYEARRINGS_TEXTURE = new int[] { R.drawable.accessory7icon,
			R.drawable.accessory8icon, R.drawable.accessory9icon};
	int[] TARGET_ACCESSORYEARRINGS = new int[] { R.drawable.accessory7, R.drawable.accessory8,
			R.drawable.accessory9 };
	ImageView[] ICON_ACCESSORYEARRINGS = new ImageView[ICON_ACCESSORYEARRINGS_TEXTURE.length];
	int[] ICON_ACCESSORYHAND_TEXTURE = new int[] { R.drawable.accessory1icon,
			R.drawable.accessory3icon, R.drawable.accessory11icon,
			R.drawable.accessory12icon,  };
	int[] TARGET_ACCESSORYHAND = new int[] { R.drawable.accessory1, R.drawable.accessory3,
			R.drawable.accessory11,R.drawable.accessory12};
	ImageView[] ICON_ACCESSORYHAND = new ImageView[ICON_ACCESSORYHAND_TEXTURE.length];
	int[] ICON_ACCESSORYFACE_TEXTURE = new int[] { R.drawable.accessory4icon,
			R.drawable.accessory5icon,
			R.drawable.accessory15icon };
	int[] TARGET_ACCESSORYFACE = new int[] { R.drawable.accessory4, R.drawable.accessory5,
			R.drawable.accessory15 };
	ImageView[] ICON_ACCESSORYFACE = new ImageView[ICON_ACCESSORYFACE_TEXTURE.length];
	

	/**
	 * Full-screen image layers on the game page. Their draw order is the order GenerateGame adds
	 * them to GAME.
	 */
	ImageView GIRL, TOP, BOTTOM, DRESS, HAIRSTYLE, HEADACCESSORY,
			ACCESSORYHAND,  NECKLACE, EARRING, FACE;

	HorizontalScrollView GirlScroll, TopScroll, BottomScroll, DressScroll,
			HeadAccessoryScroll, AccessoryScroll, HairstyleScroll;
	/**
	 * Index of the item shown on each layer, or -1 when the layer is empty. The starting values
	 * match the images GenerateGame shows: top1, bottom1 and accessory1 are index 0, and hat13 is
	 * index 12 of TARGET_HEADACCESSORY.
	 */
	int LAST_TOP=0, LAST_BOTTOM=0,LAST_DRESS=-1,LAST_HEADACCESSORY=12,LAST_ACCESSORYHAND=0,LAST_FACE=-1,LAST_NECKLACE=-1,LAST_HAIRSTYLE=0,
			LAST_EARRING=-1,LAST_LENS=-1;
	/**
	 * Set by saveImage to the JPEG it just wrote; the SHARE branch of onClick reads it.
	 */
	File file;
	protected void onCreate(Bundle b) {
		super.onCreate(b);
		
		// Builds the analytics tracker from the XML configuration, and onStart uses it.
		tracker = GoogleAnalytics.getInstance(this).newTracker(R.xml.global_tracker);
		tracker.enableAdvertisingIdCollection(true);
		// The no-title feature must be requested before setContentView below, or the framework
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Portrait is locked because every size and position is computed once from the metrics
		// read next.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// ScreenWidth and ScreenHeight come from these metrics and scale every view; ImageButton2D
		// and the scroll strips use them as multipliers.
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Must be set before GenerateHome and GenerateGame, which register this listener on each
		// button and icon.
		listener = this;
		ScreenWidth = metrics.widthPixels;
		ScreenHeight = metrics.heightPixels;

		HOME = new RelativeLayout(this);
		// HOME_PARAMS is also given to CONTAINER below, so both take the full screen size.
		HOME_PARAMS = new RelativeLayout.LayoutParams(ScreenWidth, ScreenHeight);
		HOME_PARAMS.setMargins(0, 0, 0, 0);
		HOME.setLayoutParams(HOME_PARAMS);
		HOME.setBackgroundResource(R.drawable.homepage_bg);

		CONTAINER = new RelativeLayout(this);
		CONTAINER.setLayoutParams(HOME_PARAMS);

		GAME = new RelativeLayout(this);
		GAME_PARAMS = new RelativeLayout.LayoutParams(ScreenWidth, ScreenHeight);
		GAME_PARAMS.setMargins(0, 0, 0, 0);
		GAME.setLayoutParams(GAME_PARAMS);
		GAME.setBackgroundResource(R.drawable.gamepage_bg);
		// The game page starts hidden; GoToForward makes it visible when play is tapped.
		GAME.setVisibility(View.GONE);
		// Lets GAME.getDrawingCache() return a bitmap of the game page for save and share.
		GAME.setDrawingCacheEnabled(true);

		// GAME is added after HOME, so it draws on top whenever both are visible.
		CONTAINER.addView(HOME);
		CONTAINER.addView(GAME);
		setContentView(CONTAINER);
		
		// Both builders need screen size, the listener and the HOME and GAME layouts, so they run
		// only after the container is set as content view.
		FillArrays();
		GenerateHome();

		GenerateGame();
		adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(HOME_AD_UNIT_ID);
		// The home banner is added without layout params, so it sits at the top-left of HOME.
		// bringToFront keeps it above the buttons added before it.
		HOME.addView(adView);
		adView.bringToFront();
		adView.loadAd(new AdRequest.Builder().build());
		
		adViewGAME = new AdView(this);
		
		adViewGAME.setAdSize(AdSize.SMART_BANNER);
		adViewGAME.setAdUnitId(AD_UNIT_ID);
				
		// game banner sits at the bottom edge of the screen
		RelativeLayout.LayoutParams ads_params = new RelativeLayout.LayoutParams(adViewGAME.getAdSize().getWidthInPixels(this),adView.getAdSize().getHeightInPixels(this));
		// A top margin of screen height minus banner height puts the banner flush with the bottom
		// edge; for example, a 1280 px screen and a 100 px banner give a margin of 1180.
		ads_params.setMargins(0, ScreenHeight-adViewGAME.getAdSize().getHeightInPixels(this), 0, 0);
				adViewGAME.setLayoutParams(ads_params);
				GAME.addView(adViewGAME);
				adViewGAME.bringToFront();
				adViewGAME.loadAd(new AdRequest.Builder().build());
	}

	private void FillArrays() {
		
	}

	/**
	 * Builds an ImageView whose size and top-left margins are fractions of the screen. For
	 * example, on a 720 x 1280 screen, width 0.25 and left 0.72 give a 180 px view starting at x =
	 * 518.
	 */
	private ImageView ImageButton2D(double width, double height, double left,
			double top, int background) {
		ImageView button = new ImageView(getBaseContext());

		RelativeLayout.LayoutParams button_params = new RelativeLayout.LayoutParams(
				(int) (ScreenWidth * width), (int) (ScreenHeight * height));
		button_params.setMargins((int) (ScreenWidth * left),
				(int) (ScreenHeight * top), 0, 0);
		button.setLayoutParams(button_params);
		button.setBackgroundResource(background);
		return button;
	}

	/**
	 * Wraps the given icons in a full-width horizontal strip at the top of the screen. An empty
	 * ImageView is also added to GAME with the same layout params; the Fake field is overwritten
	 * on each call, so after GenerateGame it refers to the last one made.
	 */
	private HorizontalScrollView ScrollView2d(ImageView[] icons, String tag) {
		int ScrollWidth = ScreenWidth;
		// Strip height is 15.625% of the screen; on a 1280 px screen that is 200 px.
		int ScrollHeight = (int) (ScreenHeight * 0.15625);

		HorizontalScrollView Scroll = new HorizontalScrollView(getBaseContext());
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				ScrollWidth, ScrollHeight);

		layoutParams.setMargins(0, 0, 0, 0);
		Scroll.setLayoutParams(layoutParams);
		
Scroll.setOverScrollMode(HorizontalScrollView.OVER_SCROLL_NEVER);
Fake=new ImageView(getBaseContext());
Fake.setLayoutParams(layoutParams);

GAME.addView(Fake);
		LinearLayout ScrollLayout = new LinearLayout(getBaseContext());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		params.setMargins(0, 0, 0, 0);
		ScrollLayout.setLayoutParams(params);
		// A HorizontalScrollView hosts one direct child, so the icons go into a LinearLayout,
		// which lays them out in a row by default.
		Scroll.addView(ScrollLayout);

		// A view can have only one parent, so each icon array can be placed in just one strip.
		for (int i = 0; i < icons.length; i++) {
			ScrollLayout.addView(icons[i]);
		}

		return Scroll;
	}

	/**
	 * Same strip as ScrollView2d, but it fills the row with four icon groups in order: necklace
	 * (4), earrings (3), hand (4) and face (3), for 14 icons in all.
	 */
	private HorizontalScrollView ACCESSORYScrollView2d() {
		int ScrollWidth = ScreenWidth;
		int ScrollHeight = (int) (ScreenHeight * 0.15625);

		HorizontalScrollView Scroll = new HorizontalScrollView(getBaseContext());
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				ScrollWidth, ScrollHeight);
		layoutParams.setMargins(0, 0, 0, 0);
		Scroll.setLayoutParams(layoutParams);
Scroll.setOverScrollMode(HorizontalScrollView.OVER_SCROLL_NEVER);
Fake=new ImageView(getBaseContext());
Fake.setLayoutParams(layoutParams);


GAME.addView(Fake);
		LinearLayout ScrollLayout = new LinearLayout(getBaseContext());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		params.setMargins(0, 0, 0, 0);
		ScrollLayout.setLayoutParams(params);
		Scroll.addView(ScrollLayout);

		for (int i = 0; i < ICON_ACCESSORYNECKLACE.length; i++) {
			ScrollLayout.addView(ICON_ACCESSORYNECKLACE[i]);
		}
		
		for (int i = 0; i < ICON_ACCESSORYEARRINGS.length; i++) {
			ScrollLayout.addView(ICON_ACCESSORYEARRINGS[i]);
		}
		
		for (int i = 0; i < ICON_ACCESSORYHAND.length; i++) {
			ScrollLayout.addView(ICON_ACCESSORYHAND[i]);
		}
		
		for (int i = 0; i < ICON_ACCESSORYFACE.length; i++) {
			ScrollLayout.addView(ICON_ACCESSORYFACE[i]);
		}

		return Scroll;
	}
	
	/**
	 * Places the home buttons. The lower three share a row at 80% of the height, 0.29 wide at
	 * lefts 0.04, 0.36 and 0.68, which leaves a 0.03 gap between them. Each tag is what onClick
	 * matches.
	 */
	private void GenerateHome() {
		facebook = ImageButton2D(0.25, 0.15, 0.72, 0.25,
				R.drawable.homepage_fb);
		facebook.setTag("facebook");
		facebook.setOnClickListener(listener);
		HOME.addView(facebook);

		play = ImageButton2D(0.29, 0.16, 0.04, 0.80, R.drawable.homepage_play);
		play.setTag("play");
		play.setOnClickListener(listener);
		HOME.addView(play);

		sendlove = ImageButton2D(0.29, 0.16, 0.36, 0.80,
				R.drawable.homepage_sendlove);
		sendlove.setTag("sendlove");
		sendlove.setOnClickListener(listener);
		HOME.addView(sendlove);

		moregames = ImageButton2D(0.29, 0.16, 0.68, 0.80,
				R.drawable.homepage_moregames);
		moregames.setTag("moregames");
		moregames.setOnClickListener(listener);
		HOME.addView(moregames);

	}
	/**
	 * Creates one icon per texture, all sized 0.218 x 0.131 of the screen with zero margins. The
	 * id is set to the array index, and onClick uses it to pick from TARGET_*. Ids repeat across
	 * groups, so only tag and id together identify an icon.
	 */
	private void ImageViewGenerate(ImageView[] view, int[] texture, String tag) {
		for (int i = 0; i < view.length; i++) {
			view[i] = ImageButton2D(0.218, 0.131, 0, 0, texture[i]);
			view[i].setTag(tag);
			view[i].setOnClickListener(listener);
			view[i].setId(i);
		}
	}
/**
 * Both helpers act on the single Fake field alongside the given strip. ShowScroll brings the strip
 * to the front so it draws above the layers and menu buttons.
 */
private void HideScroll(HorizontalScrollView scroll){scroll.setVisibility(View.GONE);Fake.setVisibility(View.GONE);}
private void ShowScroll(HorizontalScrollView scroll){Fake.setVisibility(View.VISIBLE);scroll.setVisibility(View.VISIBLE);scroll.bringToFront();}
	/**
	 * Icons must be generated before the strips are built, because the strips add the icon views.
	 * Layers are added first so the buttons and strips added later draw above them.
	 */
	private void GenerateGame() {
		
		ImageViewGenerate(ICON_DRESS, ICON_DRESS_TEXTURE, "DRESS");
		ImageViewGenerate(ICON_GIRL, ICON_GIRL_TEXTURE, "GIRL");
		ImageViewGenerate(ICON_TOP, ICON_TOP_TEXTURE, "TOP");
		ImageViewGenerate(ICON_BOTTOM, ICON_BOTTOM_TEXTURE, "BOTTOM");
		ImageViewGenerate(ICON_ACCESSORYHAND, ICON_ACCESSORYHAND_TEXTURE, "ACCESSORYHAND");
		ImageViewGenerate(ICON_ACCESSORYFACE, ICON_ACCESSORYFACE_TEXTURE, "FACE");
		ImageViewGenerate(ICON_ACCESSORYNECKLACE, ICON_ACCESSORYNECKLACE_TEXTURE, "NECKLACE");
		ImageViewGenerate(ICON_HAIRSTYLE, ICON_HAIRSTYLE_TEXTURE, "HAIRSTYLE");
		ImageViewGenerate(ICON_ACCESSORYEARRINGS, ICON_ACCESSORYEARRINGS_TEXTURE, "EARRING");
		ImageViewGenerate(ICON_HEADACCESSORY, ICON_HEADACCESSORY_TEXTURE, "HEADACCESSORY");

		// A resource id of 0 leaves the layer with no background, so the wings layer starts empty.
		// It is added first, so it draws under the girl.
		DRESS = ImageButton2D(1, 1, 0, 0, 0);
		GAME.addView(DRESS);

		GIRL = ImageButton2D(1, 1, 0, 0, R.drawable.girl1);

		GAME.addView(GIRL);
		TOP = ImageButton2D(1, 1, 0, 0, R.drawable.top1);

		GAME.addView(TOP);
		NECKLACE = ImageButton2D(1, 1, 0, 0, 0);

		GAME.addView(NECKLACE);
		HAIRSTYLE = ImageButton2D(1, 1, 0, 0, R.drawable.hairstyle1);

		GAME.addView(HAIRSTYLE);

		// hat13 is TARGET_HEADACCESSORY[12], which matches the initial LAST_HEADACCESSORY of 12.
		HEADACCESSORY = ImageButton2D(1, 1, 0, 0, R.drawable.hat13);

		GAME.addView(HEADACCESSORY);

		ACCESSORYHAND = ImageButton2D(1, 1, 0, 0, R.drawable.accessory1);

		GAME.addView(ACCESSORYHAND);

		// BOTTOM is added after TOP, so the bottom image draws over the top image.
		BOTTOM = ImageButton2D(1, 1, 0, 0, R.drawable.bottom1);

		GAME.addView(BOTTOM);

		

		FACE = ImageButton2D(1, 1, 0, 0, 0);

		GAME.addView(FACE);

		EARRING = ImageButton2D(1, 1, 0, 0, 0);

		GAME.addView(EARRING);
		
		// Save and share form a left-hand column at 18% and 30% of the height.
		save=ImageButton2D(0.17, 0.100, 0.05, 0.180,R.drawable.button_save);
		save.setTag("SAVE");
		save.setOnClickListener(listener);
		GAME.addView(save);
		
		share=ImageButton2D(0.17, 0.100, 0.05, 0.30,R.drawable.button_share);
		share.setTag("SHARE");
		share.setOnClickListener(listener);
		GAME.addView(share);

		for (int i = 0; i < button_menu.length; i++) {
		
		// Menu buttons stack down the right side, each 0.1 of the height below the last; button 6
		// starts at 0.17 + 0.6 = 0.77 of the height.
		button_menu[i] = ImageButton2D(0.15625, 0.09375, 0.80, 0.17+ i * 0.100,button_menu_texture[i]);
			button_menu[i].setTag("button_menu" + i);
			button_menu[i].setOnClickListener(listener);
			GAME.addView(button_menu[i]);
		}
		System.gc();
		// Every strip starts hidden; a menu button shows one at a time.
		GirlScroll = ScrollView2d(ICON_GIRL, "GIRL_SCROLL");
		GAME.addView(GirlScroll);
		HideScroll(GirlScroll);

		TopScroll = ScrollView2d(ICON_TOP, "TOP_SCROLL");
		GAME.addView(TopScroll);
		HideScroll(TopScroll);
		
		BottomScroll = ScrollView2d(ICON_BOTTOM, "BOTTOM_SCROLL");
		GAME.addView(BottomScroll);
		HideScroll(BottomScroll);
		
		DressScroll = ScrollView2d(ICON_DRESS, "DRESS_SCROLL");
		GAME.addView(DressScroll);
		HideScroll(DressScroll);
		
		HeadAccessoryScroll = ScrollView2d(ICON_HEADACCESSORY,
				"HEADACCESSORY_SCROLL");
		GAME.addView(HeadAccessoryScroll);
		HideScroll(HeadAccessoryScroll);
		
		AccessoryScroll = ACCESSORYScrollView2d();
		GAME.addView(AccessoryScroll);
		HideScroll(AccessoryScroll);
		
			HairstyleScroll = ScrollView2d(ICON_HAIRSTYLE,
					"HAIRSTYLE_SCROLL");
		GAME.addView(HairstyleScroll);
		HideScroll(HairstyleScroll);
		
	}
	
	public final void Facebook() {
		final String facebookUrl = "https://www.facebook.com/ExampleGamePage";
		final Intent intent = new Intent(Intent.ACTION_VIEW);
		final String facebookID = "000000000000000";
		intent.setData(Uri.parse("fb://page/" + facebookID));
		// MATCH_DEFAULT_ONLY counts only activities that accept default-category intents, which is
		// what startActivity resolves against.
		final PackageManager manager = getPackageManager();
		final List<ResolveInfo> list = manager.queryIntentActivities(intent,
				PackageManager.MATCH_DEFAULT_ONLY);
		// fall back to the web page when no app handles the fb:// link
		if (list.size() == 0) {
			intent.setData(Uri.parse(facebookUrl));
		}
		startActivity(intent);
	}


	/**
	 * Shows the incoming layout and hides the outgoing one. The two animations are always applied
	 * to HOME and GAME whatever the arguments are: GAME moves from 0 to +ScreenWidth and HOME from
	 * -ScreenWidth to 0.
	 */
	private void GoToBackward(RelativeLayout going, RelativeLayout coming) {
		coming.bringToFront();
		coming.setVisibility(View.VISIBLE);

		TranslateAnimation a = new TranslateAnimation(
				TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE,
				ScreenWidth, TranslateAnimation.ABSOLUTE, 0,
				TranslateAnimation.ABSOLUTE, 0);
		// A duration of 0 makes the move instant. setFillAfter keeps each layer at its end offset
		// after the animation.
		a.setDuration(000);
		a.setFillAfter(true);

		TranslateAnimation b = new TranslateAnimation(
				TranslateAnimation.ABSOLUTE, -ScreenWidth,
				TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, 0,
				TranslateAnimation.ABSOLUTE, 0);
		b.setDuration(000);
		b.setFillAfter(true);

		HOME.startAnimation(b);
		GAME.startAnimation(a);

		going.setVisibility(View.GONE);
	}

	/**
	 * Mirror of GoToBackward: GAME moves in from +ScreenWidth to 0 while HOME moves from 0 to
	 * -ScreenWidth. Both are instant and held at their end offsets.
	 */
	private void GoToForward(RelativeLayout going, RelativeLayout coming) {
		coming.bringToFront();
		coming.setVisibility(View.VISIBLE);

		TranslateAnimation a = new TranslateAnimation(
				TranslateAnimation.ABSOLUTE, ScreenWidth,
				TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, 0,
				TranslateAnimation.ABSOLUTE, 0);
		a.setDuration(000);
		a.setFillAfter(true);

		TranslateAnimation b = new TranslateAnimation(
				TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE,
				-ScreenWidth, TranslateAnimation.ABSOLUTE, 0,
				TranslateAnimation.ABSOLUTE, 0);
		b.setDuration(000);
		b.setFillAfter(true);

		HOME.startAnimation(b);
		GAME.startAnimation(a);

		going.setVisibility(View.GONE);
	}

	/**
	 * Every view that registers this listener carries a String tag, so the cast holds. Most
	 * actions run in onAnimationEnd after a press pulse; SAVE and SHARE run at once below.
	 */
	public void onClick(final View v) {
		System.gc();
		final String TAG = (String) v.getTag();
		 // For icons this is the array index set by ImageViewGenerate.
		 final int ID=v.getId();
		// Shrinks the view to 90% around its centre and plays back once in reverse, 100 ms each
		// way, so about 200 ms in all.
		scaleAnimation = new ScaleAnimation(1, 0.9f, 1, 0.9f,
				ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
				ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
		scaleAnimation.setRepeatMode(ScaleAnimation.REVERSE);
		scaleAnimation.setRepeatCount(1);
		scaleAnimation.setDuration(100);

		if (ACTIVE_HOME) {
			v.startAnimation(scaleAnimation);
			// The home buttons ignore taps until the pulse ends, so a quick second tap cannot
			// start an action twice. onAnimationEnd puts the listener back.
			facebook.setOnClickListener(null);
			play.setOnClickListener(null);
			sendlove.setOnClickListener(null);
			moregames.setOnClickListener(null);
			scaleAnimation.setAnimationListener(new Animation.AnimationListener() {

				public void onAnimationStart(Animation animation) {
				}

				public void onAnimationEnd(Animation animation) {
					facebook.setOnClickListener(listener);
					play.setOnClickListener(listener);
					sendlove.setOnClickListener(listener);
					moregames.setOnClickListener(listener);

					if (TAG.equals("facebook")) {
						Facebook();
					}
					if (TAG.equals("play")) {
						GoToForward(HOME, GAME);
						// Cleared only after the page switch, so later taps go to the game branch.
						ACTIVE_HOME = false;
					}
					if (TAG.equals("sendlove")) {
						Intent intent = new Intent(Intent.ACTION_VIEW);
						// Builds a store details link from the lower-cased package name.
						intent.setData(Uri.parse("market://details?id="
								+ getApplicationContext().getPackageName()
										.toLowerCase(Locale.ENGLISH)));
						startActivity(intent);
						
					}
					if (TAG.equals("moregames")) {
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri
								.parse("market://search?q=pub:Example+Studio"));
						startActivity(intent);
						
					}

				}

				public void onAnimationRepeat(Animation animation) {
				}
			});
		} else if (!ACTIVE_HOME) {
			// The excluded tags get no pulse. Because onAnimationEnd runs only for a started
			// animation, taps on them are handled by the code after the listener.
			if(!TAG.equals("SAVE") && !TAG.equals("SHARE") && !TAG.equals("NEXT") && !TAG.equals("BACK")){			
				v.startAnimation(scaleAnimation);}
			scaleAnimation.setAnimationListener(new Animation.AnimationListener() {

				public void onAnimationStart(Animation animation) {
				}

				public void onAnimationEnd(Animation animation) {

					// Menu buttons map to strips: 0 top, 1 bottom, 2 wings, 3 hat, 4 accessories,
					// 5 hairstyle, 6 girl. The chosen button is dimmed to alpha 155 after
					// ReturnAlpha resets all of them to 255.
					if (TAG.equals("button_menu0")) {
						ReturnAlpha();
						button_menu[0].getBackground().setAlpha(155);
						HideAllScrolls();
						ShowScroll(TopScroll);}
					if (TAG.equals("button_menu1")) {
						ReturnAlpha();
						button_menu[1].getBackground().setAlpha(155);
						HideAllScrolls();
						ShowScroll(BottomScroll);}
					if (TAG.equals("button_menu2")) {
						ReturnAlpha();
						button_menu[2].getBackground().setAlpha(155);
						HideAllScrolls();
						ShowScroll(DressScroll);}
					if (TAG.equals("button_menu3")) {
						ReturnAlpha();
						button_menu[3].getBackground().setAlpha(155);
						HideAllScrolls();
						ShowScroll(HeadAccessoryScroll);}
					if (TAG.equals("button_menu4")) {
						ReturnAlpha();
						button_menu[4].getBackground().setAlpha(155);
						HideAllScrolls();
						ShowScroll(AccessoryScroll);
					}
					if (TAG.equals("button_menu5")) {
						ReturnAlpha();
						button_menu[5].getBackground().setAlpha(155);
						HideAllScrolls();
						ShowScroll(HairstyleScroll);
					}
					if (TAG.equals("button_menu6")) {
						ReturnAlpha();
						button_menu[6].getBackground().setAlpha(155);
						HideAllScrolls();
						ShowScroll(GirlScroll);
					}
					// The girl layer has no toggle; a tap always replaces the image.
					if (TAG.equals("GIRL")) {
						System.gc();
						GIRL.setBackgroundResource(TARGET_GIRL[ID]);
					}
					if (TAG.equals("TOP")) {
System.gc();
// Tapping the icon already shown clears the layer. For example, with LAST_TOP at 0 and top1 shown,
// tapping icon 0 sets the layer to none and LAST_TOP to -1; tapping icon 5 then shows top6 and
// sets LAST_TOP to 5.
if(LAST_TOP==ID){TOP.setBackgroundResource(0);LAST_TOP=-1;}else{
																		LAST_TOP = ID;
						GAME.invalidate();
						TOP.setBackgroundResource(TARGET_TOP[ID]);
}
}
if (TAG.equals("BOTTOM")) {	System.gc();
if(LAST_BOTTOM==ID){
						BOTTOM.setBackgroundResource(0);
LAST_BOTTOM=-1;}else{
						BOTTOM.setBackgroundResource(TARGET_BOTTOM[ID]);
						LAST_BOTTOM = ID;}
					}
if (TAG.equals("ACCESSORYHAND")) {	System.gc();
if(LAST_ACCESSORYHAND==ID){ACCESSORYHAND.setBackgroundResource(0);
LAST_ACCESSORYHAND=-1;}
else{	ACCESSORYHAND.setBackgroundResource(TARGET_ACCESSORYHAND[ID]);
						LAST_ACCESSORYHAND = ID;}
					}
					if (TAG.equals("DRESS")) {
System.gc();
if(LAST_DRESS==ID){ DRESS.setBackgroundResource(0);LAST_DRESS=-1;}else
{DRESS.setBackgroundResource(TARGET_DRESS[ID]);
						LAST_DRESS = ID;}
}
					if (TAG.equals("NECKLACE")) {	System.gc();
					if(LAST_NECKLACE==ID){ NECKLACE.setBackgroundResource(0);
					LAST_NECKLACE=-1;}else{
					NECKLACE.setBackgroundResource(TARGET_ACCESSORYNECKLACE[ID]);
					LAST_NECKLACE = ID;}
					}
					if (TAG.equals("FACE")) {	System.gc();
					if(LAST_FACE==ID){ FACE.setBackgroundResource(0);LAST_FACE=-1;}else{
					FACE.setBackgroundResource(TARGET_ACCESSORYFACE[ID]);
LAST_FACE=ID;}
					}
// Like the girl, the hairstyle always changes and is never cleared.
if (TAG.equals("HAIRSTYLE")) {	System.gc();
						HAIRSTYLE.setBackgroundResource(TARGET_HAIRSTYLE[ID]);
						
					}
					if (TAG.equals("EARRING")) {System.gc();
					if(LAST_EARRING==ID){EARRING.setBackgroundResource(0);LAST_EARRING=-1;}else{
						EARRING.setBackgroundResource(TARGET_ACCESSORYEARRINGS[ID]);
						LAST_EARRING=ID;}
					}
					
					// At start LAST_HEADACCESSORY is 12, so tapping hat icon 12 removes the
					// default hat13.
					if (TAG.equals("HEADACCESSORY")) {System.gc();
					if(LAST_HEADACCESSORY==ID){ HEADACCESSORY.setBackgroundResource(0);
					LAST_HEADACCESSORY=-1;}else{
						HEADACCESSORY.setBackgroundResource(TARGET_HEADACCESSORY[ID]);
						LAST_HEADACCESSORY=ID;}
					}
				

				}

				public void onAnimationRepeat(Animation animation) {
				}
			});
			// Hider removes the scrolls, menu, save, share and both banners before the capture so
			// they do not appear in the saved picture. Shower then brings back the game-page
			// controls and both banners.
			if (TAG.equals("SAVE")){
				Hider();
				// The cache is on because setDrawingCacheEnabled was called in onCreate.
				Bitmap bitmap = GAME.getDrawingCache();
				boolean saved = saveImage(bitmap);
				Shower();
				// The success dialog appears only when saveImage returned true; on failure it has
				// already shown a toast.
				if (saved) SuccessDialog();
			}
			if (TAG.equals("SHARE")){
				Hider();
				Bitmap bitmap = GAME.getDrawingCache();
				boolean saved = saveImage(bitmap);
				Shower();
				if (saved) {
				// This relies on saveImage having just assigned the file field to the new image's
				// path.
				Uri imageUri = Uri.parse("file://" + file.getAbsolutePath());
				Intent intent = new Intent(Intent.ACTION_SEND);
				// The read-permission flag is for whichever app the user picks to receive the
				// image.
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				intent.setType("image/jpeg");
				intent.putExtra(Intent.EXTRA_STREAM, imageUri);
				// The share text carries a store link built from the package name, like the
				// sendlove link.
				intent.putExtra(Intent.EXTRA_TEXT,"https://play.google.com/store/apps/details?id="+getApplicationContext().getPackageName().toLowerCase(Locale.ENGLISH));
				intent.putExtra(Intent.EXTRA_SUBJECT, "");
				 startActivity(Intent.createChooser(intent, "Share"));
				 file.deleteOnExit();
				}
			}
		}
		System.gc();
	}
/**
 * Hides all seven strips and the placeholder in the Fake field.
 */
private void HideAllScrolls(){

		GirlScroll.setVisibility(View.GONE);
		TopScroll.setVisibility(View.GONE);
		BottomScroll.setVisibility(View.GONE);
		HeadAccessoryScroll.setVisibility(View.GONE);
		DressScroll.setVisibility(View.GONE);
		AccessoryScroll.setVisibility(View.GONE);
		HairstyleScroll.setVisibility(View.GONE);
		Fake.setVisibility(View.GONE);
}
/**
 * Hides only the save and share buttons.
 */
private void HideFinal(){
	save.setVisibility(View.GONE);
	share.setVisibility(View.GONE);
}
	@Override
	public void onBackPressed() {
		if(ACTIVE_HOME){
			Intent homeIntent = new Intent(Intent.ACTION_MAIN);
			homeIntent.addCategory(Intent.CATEGORY_HOME);
			 homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			 startActivity(homeIntent);
				}
		
		if(!ACTIVE_HOME){
			AlertDialog.Builder alert = new AlertDialog.Builder(this);

			alert.setTitle("Go to home page");
			alert.setMessage("Your unsaved progress will be lost. Continue?");

			alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

				    public void onClick(DialogInterface dialog, int whichButton) {
// The page switch, reset and flag change happen only on Yes; No leaves the game as it is.
GoToBackward(GAME, HOME);
RESET_GAME();
ACTIVE_HOME=true;
}
				});

			alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
				    public void onClick(DialogInterface dialog, int whichButton) {
				      // Canceled.
				    }
				});

			alert.show();
		}

	}
	
	/**
	 * Writes the bitmap as a JPEG into a folder under the public Pictures directory, creating the
	 * folder when needed. It stores the path in the file field and returns whether the write
	 * succeeded.
	 */
	private boolean saveImage(Bitmap finalBitmap) {

		String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
		File myDir = new File(root + "/Fashion Girl Halloween");
		myDir.mkdirs();
		Random generator = new Random();
		// The name uses a random number from 0 to 9999, for example Image-42.jpg. If that name
		// already exists, the older file is deleted first and so replaced.
		int n = generator.nextInt(10000);
		String fname = "Image-" + n + ".jpg";
		file = new File(myDir, fname);
		if (file.exists()) file.delete();
		try {
		    FileOutputStream out = new FileOutputStream(file);
		    // Quality 100 is the highest JPEG setting. compress returns false when it cannot
		    // encode the image.
		    boolean written = finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		    out.flush();
		    out.close();
		    // A false result from compress is turned into an exception so that it takes the same
		    // failure path as an I/O error.
		    if (!written) throw new IOException("JPEG not written: " + file);
		    // Asks the media scanner to index the new file so that it shows up in the gallery.
		    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,Uri.fromFile(file)));
		    return true;
		}   
		 catch (Exception e) {
		       e.printStackTrace();
		       Toast.makeText(this, "Failed to Save :(", Toast.LENGTH_SHORT).show();
		       return false;
		}
	 }

	 
	/**
	 * Both ad views are destroyed before super.onDestroy; the null checks cover a destroy that
	 * comes before onCreate has created them.
	 */
	public void onDestroy() {
	if (adView != null) {
	adView.destroy();
	}
	if (adViewGAME != null) {
	adViewGAME.destroy();
	}
	super.onDestroy();
	}
	private void Hider(){
		HideAllScrolls(); for(int i=0;i<button_menu.length;i++){button_menu[i].setVisibility(View.GONE);}
		save.setVisibility(View.GONE);
		share.setVisibility(View.GONE);
		adView.setVisibility(View.GONE);
		adViewGAME.setVisibility(View.GONE);
	}
	private void Shower(){
		for(int i=0;i<button_menu.length;i++){button_menu[i].setVisibility(View.VISIBLE);}
	
		save.setVisibility(View.VISIBLE);
		share.setVisibility(View.VISIBLE);
		adViewGAME.setVisibility(View.VISIBLE);
		adView.setVisibility(View.VISIBLE);
	}
	/**
	 * Alpha 255 is fully opaque, undoing the 155 set on the selected menu button.
	 */
	private void ReturnAlpha(){for(int i=0;i<button_menu.length;i++){button_menu[i].getBackground().setAlpha(255);}}
/**
 * A single Ok button closes the dialog with no further action.
 */
void SuccessDialog() {
	AlertDialog.Builder alert = new AlertDialog.Builder(this);

	alert.setTitle("Success");
	alert.setMessage("Image Saved to Gallery");

	alert.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int whichButton) {
		    }
		});

	alert.show();
	
}
/**
 * Restores each layer to the image it had when GenerateGame ran and sets the LAST_ indices back to
 * their starting values. Save and share are hidden by HideFinal and shown again at the end, so
 * both finish visible, as does the game banner.
 */
void RESET_GAME() {
	GIRL.setBackgroundResource(R.drawable.girl1);
	TOP.setBackgroundResource(R.drawable.top1);
	DRESS.setBackgroundResource(0);
HEADACCESSORY.setBackgroundResource(R.drawable.hat13);NECKLACE.setBackgroundResource(0);
FACE.setBackgroundResource(0);
HAIRSTYLE.setBackgroundResource(R.drawable.hairstyle1);EARRING.setBackgroundResource(0);
	BOTTOM.setBackgroundResource(R.drawable.bottom1);
	ACCESSORYHAND.setBackgroundResource(R.drawable.accessory1);

LAST_BOTTOM=0; LAST_DRESS=-1;LAST_HEADACCESSORY=12;LAST_ACCESSORYHAND=0;
LAST_NECKLACE=-1;LAST_FACE=-1;LAST_EARRING=-1;LAST_TOP=0;LAST_LENS=-1;HideFinal();

	HideAllScrolls();
	
	ReturnAlpha();
	save.setVisibility(View.VISIBLE);
	share.setVisibility(View.VISIBLE);
adViewGAME.setVisibility(View.VISIBLE);
	
}
/**
 * Sends a screen-view hit named "Main Page" each time the activity starts.
 */
@Override
public void onStart() {
super.onStart();
tracker.setScreenName("Main Page");
		tracker.send(new HitBuilders.AppViewBuilder().build());
		}

		@Override
		public void onStop() {
		super.onStop();
		}



}
