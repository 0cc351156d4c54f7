/* Stand-in for Firebase Analytics (needs Google's servers, not runnable here): keeps the user id, user properties and events in memory. */
package com.google.firebase.analytics;

import android.content.Context;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class FirebaseAnalytics {
	private static FirebaseAnalytics instance;

	private final Map<String, String> userProperties = Collections.synchronizedMap(new HashMap<>());
	private String userId;

	private FirebaseAnalytics() {
	}

	public static synchronized FirebaseAnalytics getInstance(Context context) {
		if (instance == null) {
			instance = new FirebaseAnalytics();
		}
		return instance;
	}

	public void setUserId(String id) {
		userId = id;
	}

	public void setUserProperty(String name, String value) {
		userProperties.put(name, value);
	}

	public Map<String, String> getUserProperties() {
		return new HashMap<>(userProperties);
	}
}
