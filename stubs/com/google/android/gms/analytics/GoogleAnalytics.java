/* Stand-in for Google Analytics (Play services, not runnable here): hands out trackers that keep their hits in memory. */
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
	private static GoogleAnalytics instance;

	private final Context context;

	private GoogleAnalytics(Context context) {
		this.context = context;
	}

	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (instance == null) {
			instance = new GoogleAnalytics(context.getApplicationContext() != null ? context.getApplicationContext() : context);
		}
		return instance;
	}

	/**
	 * Ignores configResId, unlike the library, which reads the tracker's settings from that XML
	 * resource.
	 */
	public Tracker newTracker(int configResId) {
		return new Tracker();
	}

	public void reportActivityStart(android.app.Activity activity) {
	}

	public void reportActivityStop(android.app.Activity activity) {
	}
}
