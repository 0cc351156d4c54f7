/* Stand-in for Firebase Analytics (needs Google's servers, not runnable here): keeps the user id, user properties and events in memory. */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseAnalytics {
	private static FirebaseAnalytics instance;

	private final Map<String, String> userProperties = Collections.synchronizedMap(new HashMap<>());
	private final List<Bundle> events = Collections.synchronizedList(new ArrayList<>());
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

	public void logEvent(String name, Bundle params) {
		Bundle event = params == null ? new Bundle() : new Bundle(params);
		event.putString("event_name", name);
		events.add(event);
	}

	public String getUserId() {
		return userId;
	}

	public Map<String, String> getUserProperties() {
		return new HashMap<>(userProperties);
	}

	public List<Bundle> getLoggedEvents() {
		return new ArrayList<>(events);
	}
}
