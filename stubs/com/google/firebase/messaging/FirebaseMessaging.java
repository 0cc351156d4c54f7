/* Stand-in for Firebase Cloud Messaging (needs Google's servers, not runnable here): hands out one token per process and keeps topic subscriptions in memory. */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class FirebaseMessaging {
	private static FirebaseMessaging instance;

	private final Set<String> topics = Collections.synchronizedSet(new LinkedHashSet<>());
	private String token;

	private FirebaseMessaging() {
	}

	public static synchronized FirebaseMessaging getInstance() {
		if (instance == null) {
			instance = new FirebaseMessaging();
		}
		return instance;
	}

	public synchronized Task<String> getToken() {
		if (token == null) {
			// A random id, not an FCM registration token; after deleteToken the next call gives a
			// new one.
			token = UUID.randomUUID().toString().replace("-", "");
		}
		return Tasks.forResult(token);
	}

	public synchronized Task<Void> deleteToken() {
		token = null;
		return Tasks.forResult(null);
	}

	public Task<Void> subscribeToTopic(String topic) {
		topics.add(topic);
		return Tasks.forResult(null);
	}

	public Task<Void> unsubscribeFromTopic(String topic) {
		topics.remove(topic);
		return Tasks.forResult(null);
	}

	/** The topics subscribed to so far. */
	public Set<String> getSubscribedTopics() {
		synchronized (topics) {
			return new LinkedHashSet<>(topics);
		}
	}
}
