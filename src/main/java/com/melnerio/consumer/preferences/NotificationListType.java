/*
 * Captures List<Notification> as a runtime Type so Gson can deserialize stored notification lists.
 */
package com.melnerio.consumer.preferences;

import com.melnerio.consumer.beans.Notification;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class NotificationListType extends TypeToken<List<Notification>> {
	public NotificationListType() {
	}
}
