// Stand-in for the Google Mobile Ads banner size, an ad service that can't be had here. A smart
// banner is as wide as the screen and 32, 50 or 90 dp high, by the screen's height.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

public final class AdSize {
	public static final AdSize SMART_BANNER = new AdSize();

	public int getWidthInPixels(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public int getHeightInPixels(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		float heightDp = metrics.heightPixels / metrics.density;
		int bannerDp = heightDp <= 400 ? 32 : heightDp <= 720 ? 50 : 90;
		return Math.round(bannerDp * metrics.density);
	}
}
