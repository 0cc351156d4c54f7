/* Stand-in for the Google Analytics Tracker (Play services, not runnable here): keeps every hit it is sent in memory. */
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
	private final Map<String, String> params = new HashMap<>();
	private final List<Map<String, String>> hits = Collections.synchronizedList(new ArrayList<>());
	private boolean exceptionReporting;

	Tracker() {
	}

	public void send(Map<String, String> hit) {
		Map<String, String> copy = new HashMap<>(params);
		if (hit != null) {
			copy.putAll(hit);
		}
		hits.add(copy);
	}

	public void enableExceptionReporting(boolean enable) {
		exceptionReporting = enable;
	}

	/** The hits sent so far, oldest first. */
	public List<Map<String, String>> getSentHits() {
		return new ArrayList<>(hits);
	}
}
