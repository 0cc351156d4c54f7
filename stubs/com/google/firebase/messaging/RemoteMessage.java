/* Stand-in for a Firebase Cloud Messaging message (not runnable here): reads the push bundle as the real class does. */
package com.google.firebase.messaging;

import android.os.Bundle;

import androidx.collection.ArrayMap;

import java.util.Map;

public final class RemoteMessage {
	private final Bundle bundle;
	private Map<String, String> data;
	private Notification notification;

	public RemoteMessage(Bundle bundle) {
		this.bundle = bundle;
	}

	public String getFrom() {
		return bundle.getString("from");
	}

	public String getMessageId() {
		String id = bundle.getString("google.message_id");
		return id == null ? bundle.getString("message_id") : id;
	}

	/** The data payload: every string entry of the bundle that isn't a reserved "google."/"gcm." key. */
	public Map<String, String> getData() {
		if (data == null) {
			ArrayMap<String, String> map = new ArrayMap<>();
			for (String key : bundle.keySet()) {
				Object value = bundle.get(key);
				if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
						&& !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
					map.put(key, (String) value);
				}
			}
			data = map;
		}
		return data;
	}

	/** The notification payload, from the "gcm.notification.*" keys; null when there is none. */
	public Notification getNotification() {
		if (notification == null && (bundle.getString("gcm.notification.title") != null || bundle.getString("gcm.notification.body") != null)) {
			notification = new Notification(bundle.getString("gcm.notification.title"), bundle.getString("gcm.notification.body"));
		}
		return notification;
	}

	public static class Notification {
		private final String title;
		private final String body;

		Notification(String title, String body) {
			this.title = title;
			this.body = body;
		}

		public String getTitle() {
			return title;
		}

		public String getBody() {
			return body;
		}
	}
}
