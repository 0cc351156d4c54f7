/* Stand-in for the Google Analytics Tracker (an analytics service, not rebuilt here): takes the hits it is sent and sends them nowhere. */
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {
	Tracker() {
	}

	public void send(Map<String, String> hit) {
	}

	public void enableExceptionReporting(boolean enable) {
	}
}
