// Stand-in for Google Analytics, an analytics service that can't be had here: it makes trackers
// from the tracking id in the app's tracker settings, and they send nothing.
package com.google.android.gms.analytics;

import android.content.Context;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

public class GoogleAnalytics {
	private final Context context;

	private GoogleAnalytics(Context context) {
		this.context = context;
	}

	/**
	 * Each call makes a new object here, whereas the real library returns one shared instance.
	 */
	public static GoogleAnalytics getInstance(Context context) {
		return new GoogleAnalytics(context);
	}

	/** Reads ga_trackingId from the given xml resource, as <string name="ga_trackingId">. */
	public Tracker newTracker(int configResId) {
		XmlResourceParser parser = context.getResources().getXml(configResId);
		String trackingId = null;
		try {
			for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG
						&& "ga_trackingId".equals(parser.getAttributeValue(null, "name"))) {
					trackingId = parser.nextText();
				}
			}
		} catch (XmlPullParserException | IOException e) {
			throw new IllegalArgumentException("unreadable tracker settings", e);
		} finally {
			parser.close();
		}
		return new Tracker(trackingId);
	}
}
