/*
 * Loads saved notifications once from default shared preferences into a shared static list,
 * parsing the JSON stored under firebase_notifications_saved.
 */
package com.melnerio.consumer.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.melnerio.consumer.beans.Notification;

import org.slf4j.LoggerFactory;

import java.lang.reflect.Type;
import java.util.List;

public abstract class NotificationPreferences {

	public static SharedPreferences prefs;
	public static List<Notification> notifications;
	static {
		LoggerFactory.getLogger(NotificationPreferences.class.getSimpleName());
	}
	public static final Type listType = new NotificationListType().getType();


	public static void load(Context context) {
		// prefs doubles as the loaded marker, so later calls return at once, even if parsing
		// failed.
		if (prefs != null) {
			return;
		}

		prefs = PreferenceManager.getDefaultSharedPreferences(context);

		String jsonString = prefs.getString("firebase_notifications_saved", "[]");
		try {
			// A missing key gives an empty list; malformed JSON leaves notifications as it was,
			// null on the first load.
			notifications = new GsonBuilder().create().fromJson(jsonString, listType);
		} catch (JsonParseException ignored) {
		}
	}
}
