/* Stand-in for Firebase Crashlytics (needs Google's servers, not runnable here): keeps keys, log lines and recorded exceptions in memory. */
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Unlike Crashlytics, nothing set or recorded here is ever sent anywhere or attached to a crash
 * report.
 */
public class FirebaseCrashlytics {
	private static FirebaseCrashlytics instance;

	private final Map<String, Object> customKeys = Collections.synchronizedMap(new HashMap<>());
	private final List<String> logs = Collections.synchronizedList(new ArrayList<>());
	private final List<Throwable> exceptions = Collections.synchronizedList(new ArrayList<>());

	private FirebaseCrashlytics() {
	}

	public static synchronized FirebaseCrashlytics getInstance() {
		if (instance == null) {
			instance = new FirebaseCrashlytics();
		}
		return instance;
	}

	public void setCustomKey(String key, String value) {
		customKeys.put(key, value);
	}

	public void setCustomKey(String key, boolean value) {
		customKeys.put(key, value);
	}

	public void log(String message) {
		logs.add(message);
	}

	public void recordException(Throwable throwable) {
		exceptions.add(throwable);
	}
}
