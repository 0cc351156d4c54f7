/*
 * Receives Firebase Cloud Messaging pushes and, when push is enabled in AppSettings, turns each
 * one into a system notification that opens SplashScreenActivity and is recorded through
 * Notification.addNotification. The title and body come from the notification payload when there
 * is one, and otherwise from the data map. In the data map, a "content" entry also requires the
 * current user's email to be in the JSON "recipients" list. onNewToken subscribes to topics and
 * reports the token for analytics. onCreate loads NotificationPreferences, and onDestroy writes
 * its notifications list back to shared preferences as JSON.
 */
package com.melnerio.consumer.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.preference.PreferenceManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.melnerio.consumer.R;
import com.melnerio.consumer.activity.SplashScreenActivity;
import com.melnerio.consumer.beans.Notification;
import com.melnerio.consumer.beans.User;
import com.melnerio.consumer.preferences.NotificationPreferences;
import com.melnerio.consumer.utils.FcmTopics;
import com.melnerio.consumer.utils.UserAnalytics;

import androidx.collection.ArrayMap;
import androidx.core.app.NotificationCompat;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.List;
import java.util.Map;

public class MessageService extends FirebaseMessagingService {

    /**
     * This channel id is set on the builder and is also the id of the channel created on Android O
     * and later when it is missing.
     */
    public static final String CHANNEL_ID = "1";
    public static final Logger LOG = LoggerFactory.getLogger(MessageService.class);

    /**
     * Nothing is shown or recorded unless AppSettings.parsePushEnabled is true once AppSettings.loadSettings has run with the application
     * context.
     */
    @Override
    public final void onMessageReceived(final RemoteMessage remoteMessage) {
        // Must run before parsePushEnabled is read below, so the check sees its effect.
        com.google.gson.internal.AppSettings.loadSettings(getApplicationContext());

        String from = remoteMessage.getFrom();

        String msg = "A new message for " + from;
        LOG.info(msg);

        boolean enabled = com.google.gson.internal.AppSettings.parsePushEnabled;

        if (enabled) {
            NotificationManager notificationManager = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);
            // The app name is the default title and is kept when neither payload supplies one.
            String title = this.getString(R.string.melnerio_app_name);
            String body = null;
            if (remoteMessage.getNotification() != null) {
                title = remoteMessage.getNotification().getTitle();
                body = remoteMessage.getNotification().getBody();
            } else {
                Map<String, String> data = remoteMessage.getData();
                // Data messages start with an empty body, so the null check below drops only a
                // notification payload whose body is null.
                body = "";
                if (data != null) {
                    // The data map is cast to ArrayMap to use getOrDefault; a missing key gives
                    // null, so each of these keys is optional.
                    ArrayMap dataMap = (ArrayMap) remoteMessage.getData();
                    if (dataMap.getOrDefault("title", null) != null) {
                        title = (String) dataMap.getOrDefault("title", null);
                    }
                    if (dataMap.getOrDefault("body", null) != null) {
                        body = (String) dataMap.getOrDefault("body", null);
                    }
                    // "content" replaces "body", and the message then goes on only if "recipients"
                    // parses to a list of strings that contains new User().email. A missing
                    // "recipients" entry makes fromJson return null, which drops the message.
                    if (dataMap.getOrDefault("content", null) != null) {
                        com.google.gson.Gson gson = new com.google.gson.Gson();
                        body = (String) dataMap.getOrDefault("content", null);
                        java.lang.reflect.Type listType = new StringListTypeToken().getType();
                        List<String> recipients = (List<String>) gson.fromJson(
                            (String) dataMap.getOrDefault("recipients", null), listType);
                        if (recipients == null || !recipients.contains(new User().email)) {
                            return;
                        }
                    }
                }
            }

            // If the message schema cannot be recognised then don't display notification
            if (body == null) {
                return;
            }

            Intent intent = new Intent(this, SplashScreenActivity.class);
            // If SplashScreenActivity is already in the task, the activities above it are cleared
            // and the existing instance receives the intent instead of a new one being created.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Request code 0 with an equal intent each time means the system hands back the same
            // PendingIntent for every notification.
            PendingIntent pendingIntent =
                PendingIntent.getActivity(
                    this,
                    0 /* Request code */,
                    intent,
                    PendingIntent.FLAG_IMMUTABLE
                );

            // Several fields are assigned twice, and the later value wins. For example, the category
            // ends as "reminder", the priority as PRIORITY_MAX, and the color as transparent.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, getString(R.string.melnerio_notification_channel));
            builder.setColor(getResources().getColor(R.color.app_primary));
            builder.setSmallIcon(R.drawable.melnerio_actionbar_logo_2);
            builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.launcher));
            builder.setAutoCancel(true);
            builder.setDefaults(0);
            builder.setContentIntent(pendingIntent);
            builder.setColorized(true);
            builder.setColor(getResources().getColor(R.color.app_primary));
            builder.setCategory("msg");
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
            builder.setDefaults(NotificationCompat.DEFAULT_ALL);
            builder.setChannelId(CHANNEL_ID);
            builder.setContentTitle(title);
            builder.setContentText(body);
            builder.setColor(getResources().getColor(R.color.app_primary));
            builder.setSmallIcon(R.drawable.melnerio_actionbar_logo_2);
            builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_foreground));
            builder.setAutoCancel(true);
            builder.setContentIntent(pendingIntent);
            builder.setChannelId(CHANNEL_ID);
            builder.setColorized(true);
            builder.setColor(getResources().getColor(android.R.color.transparent));
            builder.setCategory("reminder");
            builder.setPriority(NotificationCompat.PRIORITY_MAX);
            builder.setDefaults(NotificationCompat.DEFAULT_ALL);
            builder.setStyle(new NotificationCompat.BigTextStyle());

            // The version test comes first, so getNotificationChannel, which exists only from O,
            // is never called on older systems. Once the channel exists, later messages skip this
            // block.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && notificationManager.getNotificationChannel(CHANNEL_ID) == null) {
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel notificationChannel = new NotificationChannel(
                    CHANNEL_ID,
                    "MelneRio Channel",
                    importance
                );
                notificationChannel.enableLights(true);
                notificationChannel.enableVibration(true);
                notificationChannel.setDescription(
                    "Push notifications channel for MelneRio messages"
                );
                getSystemService(NotificationManager.class)
                    .createNotificationChannel(notificationChannel);
            }

            // The fixed id 0 makes each new notification replace the previous one instead of
            // adding another.
            notificationManager.notify(0, builder.build());

            String id = remoteMessage.getMessageId();
            if (id == null) {
                id = remoteMessage.getMessageId();
            }
            // The notification is recorded under the FCM message id with the title and body that
            // were shown.
            Notification.addNotification(id, title, body);
        }
    }

    @Override
    public final void onNewToken(String token) {
        String msg = "Refreshed token";
        LOG.debug(msg);

        // The refreshed token is reported through UserAnalytics with a new User, between the
        // general topic subscription and the login-dependent one.
        FcmTopics.subscribeTopic();
        UserAnalytics.trackUser(this, new User(), token);
        FcmTopics.subscribeIfLoggedIn();
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        NotificationPreferences.load(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // When NotificationPreferences.prefs has not been set, the default shared preferences of
        // this service are used instead.
        if (NotificationPreferences.prefs == null) {
            NotificationPreferences.prefs = PreferenceManager.getDefaultSharedPreferences(this);
        }
        SharedPreferences.Editor editor = NotificationPreferences.prefs.edit();
        editor.putString("firebase_notifications_saved",
                new com.google.gson.GsonBuilder().create()
                .toJson(NotificationPreferences.notifications, NotificationPreferences.listType));
        // commit writes synchronously, so the saved list is on disk before onDestroy returns.
        editor.commit();
    }
}
