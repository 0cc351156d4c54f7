package com.melnerio.consumer.beans;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.LinearLayout;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.melnerio.consumer.MelnerioApplication;
import com.melnerio.consumer.R;
import com.melnerio.consumer.activity.NotificationsListActivity;
import com.melnerio.consumer.preferences.NotificationPreferences;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * A message for the user: a push that was shown or tapped, or a notice that came with the lots
 * response. Saved ones are kept in NotificationPreferences and listed by NotificationsListActivity.
 */
@Keep
public class Notification {
    public static final String NEW_NOTIFICATION_ACTION = "com.melnerio.consumer.new_notification";

    /**
     * Notices from the server that the user has not seen yet, oldest first.
     */
    public static final List<Notification> eligibleNotifications = new ArrayList<>();

    /** Notices whose dialog is open: no longer eligible, not yet saved. */
    public static final List<Notification> shownNotifications = new ArrayList<>();

    public String id;
    public String title;
    public String msg;
    public Date date;

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    /**
     * Adds the notification to the saved list, once per id, and stores the list.
     */
    public static void addNotification(Notification notification) {
        // The stored list is loaded before the duplicate check, so the JSON written below holds
        // the earlier entries plus this one.
        NotificationPreferences.load(MelnerioApplication.instance);
        if (NotificationPreferences.notifications == null) {
            NotificationPreferences.notifications = new ArrayList<>();
        }
        // A notification with a null id is never treated as a duplicate. It is appended on every
        // call.
        if (notification.id != null && findById(NotificationPreferences.notifications, notification.id) != null) {
            return;
        }
        NotificationPreferences.notifications.add(notification);
        // The whole list is rewritten under this key on each add. apply() writes asynchronously.
        NotificationPreferences.prefs.edit()
                .putString("firebase_notifications_saved", new Gson().toJson(NotificationPreferences.notifications, NotificationPreferences.listType))
                .apply();
    }

    /**
     * The date is the moment of the call, not when the push was sent.
     */
    public static void addNotification(String id, String title, String body) {
        Notification notification = new Notification();
        notification.setId(id);
        notification.setTitle(title);
        notification.setMsg(body);
        notification.setDate(new Date());
        addNotification(notification);
    }

    /**
     * Reads the "notifications" array of a server response ({id, title, msg, date} objects); each
     * one not seen before becomes eligible, and the map screen is told so it can show them.
     */
    public static void parseNotifications(JsonObject root) {
        JsonElement element = root.get("notifications");
        if (element == null || !element.isJsonArray()) {
            return;
        }
        JsonArray array = element.getAsJsonArray();
        Gson gson = new Gson();
        boolean added = false;
        NotificationPreferences.load(MelnerioApplication.instance);
        for (JsonElement item : array) {
            if (!item.isJsonObject()) {
                continue;
            }
            Notification notification;
            try {
                // Gson fills id, title, msg and date by field name. A bad item, for example a date
                // in an unparseable format, is skipped, and the rest of the array is still read.
                notification = gson.fromJson(item, Notification.class);
            } catch (JsonParseException e) {
                continue;
            }
            // The id is the duplicate key, so items without one are dropped.
            if (notification == null || notification.id == null) {
                continue;
            }
            // A notice without a date takes its arrival time.
            if (notification.date == null) {
                notification.date = new Date();
            }
            // This lock also guards shownNotifications, as in showEligibleNotifications. The check
            // spans eligible, open and saved notices, so a notice repeated in later responses is
            // offered only once.
            synchronized (eligibleNotifications) {
                if (findById(eligibleNotifications, notification.id) != null || findById(shownNotifications, notification.id) != null
                        || (NotificationPreferences.notifications != null && findById(NotificationPreferences.notifications, notification.id) != null)) {
                    continue;
                }
                eligibleNotifications.add(notification);
            }
            added = true;
        }
        // One broadcast per response, and only when something new became eligible.
        if (added) {
            LocalBroadcastManager.getInstance(MelnerioApplication.instance).sendBroadcast(new Intent(NEW_NOTIFICATION_ACTION));
        }
    }

    /**
     * Shows the oldest eligible notice in a dialog; its buttons save it and show the next one.
     */
    public static void showEligibleNotifications(Activity activity, LinearLayout listContainer, LinearLayout resultsContainer) {
        Notification notification;
        synchronized (eligibleNotifications) {
            // A finishing activity leaves the notices eligible for the next call.
            if (activity == null || activity.isFinishing() || eligibleNotifications.isEmpty()) {
                return;
            }
            // The notice moves to shownNotifications under the same lock, so parseNotifications
            // cannot re-add it while its dialog is open.
            notification = eligibleNotifications.remove(0);
            shownNotifications.add(notification);
        }
        NotificationClickListener listener = new NotificationClickListener(activity, notification, listContainer, resultsContainer);
        new AlertDialog.Builder(activity)
                .setTitle(notification.title != null ? notification.title : activity.getString(R.string.melnerio_app_name))
                .setMessage(notification.msg)
                .setPositiveButton(android.R.string.ok, new NotificationClickDispatcher(listener, 0))
                .setNeutralButton(R.string.view_all_notifications, new NotificationClickDispatcher(listener, 1))
                .setNegativeButton(R.string.dismiss, new NotificationClickDispatcher(listener, 2))
                .setCancelable(false)
                .show();
    }

    /**
     * id must not be null, because id.equals would throw. Callers check for null first.
     */
    static Notification findById(List<Notification> list, String id) {
        for (Notification notification : list) {
            if (id.equals(notification.id)) {
                return notification;
            }
        }
        return null;
    }

    /**
     * The buttons of the dialog of one eligible notice: primary saves it and goes on to the next,
     * secondary saves it and opens the list, any other closes it unsaved and goes on.
     */
    public static final class NotificationClickListener {
        public final Activity activity;
        public final Notification notification;
        public final LinearLayout listContainer;
        public final LinearLayout resultsContainer;

        public NotificationClickListener(Activity activity, Notification notification, LinearLayout listContainer, LinearLayout resultsContainer) {
            this.activity = activity;
            this.notification = notification;
            this.listContainer = listContainer;
            this.resultsContainer = resultsContainer;
        }

        public static void onPrimaryClick(NotificationClickListener listener, DialogInterface dialog, int which) {
            addNotification(listener.notification);
            dialog.dismiss();
            // The dialog is dismissed before the next one is shown, so only one dialog is open at
            // a time.
            showEligibleNotifications(listener.activity, listener.listContainer, listener.resultsContainer);
        }

        public static void onSecondaryClick(NotificationClickListener listener, DialogInterface dialog, int which) {
            addNotification(listener.notification);
            dialog.dismiss();
            // This path ends the chain. The remaining notices stay eligible until
            // showEligibleNotifications is called again.
            listener.activity.startActivity(new Intent(listener.activity, NotificationsListActivity.class));
        }

        public static void onOtherClick(NotificationClickListener listener, DialogInterface dialog, int which) {
            // The notice is not saved, but it stays in shownNotifications, so parseNotifications
            // still skips its id.
            dialog.dismiss();
            showEligibleNotifications(listener.activity, listener.listContainer, listener.resultsContainer);
        }
    }
}
