package com.melnerio.consumer.preferences;

import com.melnerio.consumer.beans.Notification;

import c8.a_2;

import java.util.List;

/**
 * Captures the generic type List of Notification so Gson can rebuild it.
 */
class NotificationListType extends a_2<List<Notification>> {
	public NotificationListType() {
	}
}
