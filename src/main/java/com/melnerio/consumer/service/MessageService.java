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

import f0.a0_2;
import f0.b0_2;

import java.util.List;
import java.util.Map;

/**
 * Handles Firebase Cloud Messaging pushes and token refreshes. Each notification it shows is also
 * recorded through Notification.addNotification.
 */
public class MessageService extends FirebaseMessagingService {

    public static final String CHANNEL_ID = "1";
    public static final ra.b_2 LOG = ra.c_2.b(MessageService.class);

    /**
     * Nothing is shown or recorded unless d_2.e is true once d_2.D has run with the application
     * context.
     */
    @Override
    public final void d(final RemoteMessage remoteMessage) {
        // Must run before e is read below, so the check sees its effect.
        com.google.gson.internal.d_2.D(getApplicationContext());

        String from = remoteMessage.b.getString("from");

        String msg = "A new message for " + from;
        LOG.f(msg);

        boolean enabled = com.google.gson.internal.d_2.e;

        if (enabled) {
            NotificationManager notificationManager = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);
            String title = this.getString(R.string.melnerio_app_name);
            String body = null;
            // A notification payload takes priority over the data fields. Data fields are read
            // only when there is no notification payload.
            if (remoteMessage.k0() != null) {
                title = remoteMessage.k0().a;
                body = remoteMessage.k0().b;
            } else {
                Map<String, String> data = remoteMessage.j0();
                // Starts as an empty string rather than null, so a data message is still shown
                // when it has no "body" field.
                body = "";
                if (data != null) {
                    r.j_2 dataMap = (r.j_2) remoteMessage.j0();
                    if (dataMap.getOrDefault("title", null) != null) {
                        title = (String) dataMap.getOrDefault("title", null);
                    }
                    if (dataMap.getOrDefault("body", null) != null) {
                        body = (String) dataMap.getOrDefault("body", null);
                    }
                    // "content" overrides "body". Such a message is shown only when the
                    // "recipients" JSON array contains the email of a new User().
                    if (dataMap.getOrDefault("content", null) != null) {
                        com.google.gson.j_2 gson = new com.google.gson.j_2();
                        body = (String) dataMap.getOrDefault("content", null);
                        java.lang.reflect.Type listType = new StringListTypeToken().b;
                        List<String> recipients = (List<String>) gson.e(
                            (String) dataMap.getOrDefault("recipients", null), listType);
                        if (!recipients.contains(new User().email)) {
                            return;
                        }
                    }
                }
            }

            // If the message schema cannot be recognised then don't display notification
            if (body == null) {
                return;
            }

            // SINGLE_TOP with CLEAR_TOP brings an existing SplashScreenActivity to the front
            // instead of stacking another copy.
            Intent intent = new Intent(this, SplashScreenActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // FLAG_IMMUTABLE is required for PendingIntents from Android 12 onward.
            PendingIntent pendingIntent =
                PendingIntent.getActivity(
                    this,
                    0 /* Request code */,
                    intent,
                    PendingIntent.FLAG_IMMUTABLE
                );

            // Several fields are assigned twice, and the later value wins. For example, p ends as
            // "reminder", j as 2, and r as the transparent color.
            b0_2 builder = new b0_2(this, getString(R.string.melnerio_notification_channel));
            builder.r = getResources().getColor(R.color.app_primary);
            builder.v.icon = R.drawable.melnerio_actionbar_logo_2;
            builder.e(BitmapFactory.decodeResource(getResources(), R.mipmap.launcher));
            builder.c(true);
            builder.d(0);
            builder.g = pendingIntent;
            builder.n = true;
            builder.o = true;
            builder.r = getResources().getColor(R.color.app_primary);
            builder.p = "msg";
            builder.j = 0;
            builder.d(-1);
            builder.t = CHANNEL_ID;
            builder.e = b0_2.b(title);
            builder.f = b0_2.b(body);
            builder.r = getResources().getColor(R.color.app_primary);
            builder.v.icon = R.drawable.melnerio_actionbar_logo_2;
            builder.e(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_foreground));
            builder.c(true);
            builder.g = pendingIntent;
            builder.t = CHANNEL_ID;
            builder.n = true;
            builder.o = true;
            builder.r = getResources().getColor(android.R.color.transparent);
            builder.p = "reminder";
            builder.j = 2;
            builder.d(-1);
            builder.g(new a0_2());

            // Channels exist only from API 26. The channel is created once, and later messages
            // find it and skip this block.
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

            // The fixed id 0 makes each new notification replace the previous one.
            notificationManager.notify(0, builder.a());

            // Falls back to "message_id" when "google.message_id" is absent. The id can still be
            // null.
            String id = remoteMessage.b.getString("google.message_id");
            if (id == null) {
                id = remoteMessage.b.getString("message_id");
            }
            Notification.addNotification(id, title, body);
        }
    }

    /**
     * On a new token, subscribes to topics and tracks the user with that token.
     */
    @Override
    public final void e(String token) {
        String msg = "Refreshed token";
        LOG.e(msg);

        FcmTopics.subscribeTopic();
        UserAnalytics.trackUser(this, new User(), token);
        FcmTopics.subscribeIfLoggedIn();
    }

    /**
     * Loads the saved notifications at start. onDestroy writes them back.
     */
    @Override
    public final void onCreate() {
        super.onCreate();
        NotificationPreferences.load(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Uses the default SharedPreferences if preferences was never set.
        if (NotificationPreferences.preferences == null) {
            NotificationPreferences.preferences = PreferenceManager.getDefaultSharedPreferences(this);
        }
        SharedPreferences.Editor editor = NotificationPreferences.preferences.edit();
        editor.putString("firebase_notifications_saved",
                new com.google.gson.k_2().a()
                .j(NotificationPreferences.notifications, NotificationPreferences.notificationsType));
        // commit() writes synchronously, so the data is stored before the service ends.
        editor.commit();
    }
}
