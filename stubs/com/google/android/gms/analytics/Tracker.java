/* Stand-in for the Google Analytics Tracker (Play services, not runnable here): keeps every hit it is sent in memory. */
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
	private final List<Map<String, String>> hits = Collections.synchronizedList(new ArrayList<>());
	private boolean exceptionReporting;

	Tracker() {
	}

	public void send(Map<String, String> hit) {
		hits.add(new HashMap<>(hit));
	}

	/**
	 * Only stores the flag, while the library installs an uncaught-exception handler that sends
	 * crashes as hits.
	 */
	public void enableExceptionReporting(boolean enable) {
		exceptionReporting = enable;
	}
}
