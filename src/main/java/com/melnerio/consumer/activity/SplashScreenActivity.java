/*
 * Runs the launch-time setup. onCreate sets the splash layout only below API 31, prepares tracking
 * and Crashlytics keys, requests the Firebase messaging token, subscribes topics and stores a push
 * message passed in the launch extras. Each onResume checks Google Play services: a missing or
 * disabled Play Store, or an unsupported error code, shows a toast and finishes, while supported
 * errors show a non-cancelable error dialog with request code 273, whose cancel result is handled
 * in onActivityResult. Only when the check passes are settings loaded and a MergedRunnable run,
 * after a resource-defined delay below API 31 or at once otherwise.
 */
package com.melnerio.consumer.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.messaging.FirebaseMessaging;
import com.melnerio.consumer.MelnerioApplication;
import com.melnerio.consumer.R;
import com.melnerio.consumer.beans.Notification;
import com.melnerio.consumer.beans.User;
import com.melnerio.consumer.utils.AppLog;
import com.melnerio.consumer.utils.FcmTopics;
import com.melnerio.consumer.utils.ToastUtils;

import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

import listeners.FetchCompletionListener;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This is the activity, that is displayed when the app is first started.
 *
 */
public class SplashScreenActivity extends MelnerioActivity {

    public static final int DEFAULT_STATE = 0;

    static {
        LoggerFactory.getLogger(SplashScreenActivity.class);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT < 31) {
            setContentView(R.layout.splash_screen_layout);
        }

        MelnerioApplication app = (MelnerioApplication) getApplication();
        app.getTracker();

        ToastUtils.setCrashlyticsUserKeys();

        ToastUtils.setStatusBarColor(this, R.color.status_panel, false);

        Logger logger = AppLog.log;
        User user = new User();
        // The token arrives asynchronously; the completion listener receives this activity and a
        // fresh User.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new FetchCompletionListener(7, this, user));

        FcmTopics.subscribeIfLoggedIn();

        Bundle extras;
        // Launch extras count as a push message only when they carry a google.message_id; any
        // other extras are ignored.
        if ((extras = getIntent().getExtras()) != null) {
            Notification msg = new Notification();
            String messageId = extras.getString("google.message_id");
            if (messageId != null) {
                msg.setId(messageId);
                // A missing title or body key defaults to an empty string, and the message is
                // stored only when at least one of them is non-empty. Its date is the moment the
                // splash opens, not when the message was sent.
                msg.setTitle(extras.getString("title", ""));
                msg.setMsg(extras.getString("body", ""));
                msg.setDate(new Date());
                if (!msg.getTitle().isEmpty() || !msg.getMsg().isEmpty()) {
                    Notification.addNotification(msg);
                }

            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        GoogleApiAvailability googleApi = GoogleApiAvailability.getInstance();

        int gmsAvailable = googleApi.isGooglePlayServicesAvailable(this, GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE);
        // 273 is the request code given to getErrorDialog in onResume. A cancelled dialog while
        // the check still returns 1 shows a toast and finishes; any other result just breaks, and
        // the next onResume checks again.
        switch (requestCode) {
            case 273:
                if (resultCode == RESULT_CANCELED && gmsAvailable == 1) {
                    ToastUtils.showToast(R.string.gms_services_cancelled);
                    finish();
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        GoogleApiAvailability googleApi = GoogleApiAvailability.getInstance();
        int gmsAvailable = googleApi.isGooglePlayServicesAvailable(this, GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE);
        // Code 2 is handled without a dialog: the Play Store package is looked up, and the flow
        // goes on to the settings load only if that app is installed and enabled.
        if (gmsAvailable == 2) {
            /*
             * Check if the Play Store app is installed and enabled.
             */
            PackageManager pm = getApplication().getPackageManager();
            try {
                if (!pm.getApplicationInfo("com.android.vending", 0).enabled) {
                    ToastUtils.showToast(R.string.play_store_app_disabled);
                    finish();
                    return;
                }
            } catch (PackageManager.NameNotFoundException e) {
                ToastUtils.showToast(R.string.play_store_app_not_installed);
                finish();
                return;
            }
        } else if (gmsAvailable != 0) {
            /*
             * GMS Services are unavailable or invalid. Display a corresponding error dialog.
             */
            // Only these error codes get an error dialog.
            if (gmsAvailable != 1 && gmsAvailable != 2 && gmsAvailable != 3 && gmsAvailable != 9) {
                ToastUtils.showToast(R.string.gms_services_cancelled);
                finish();
                return;
            }
            Dialog dialog = googleApi.getErrorDialog(this, gmsAvailable, 273, null);
            // If getErrorDialog returns null, no dialog appears and the method still returns
            // before loading settings.
            if (dialog != null) {
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setOnDismissListener(new DismissFinishListener(this, gmsAvailable));
                dialog.show();
            }
            return;
        }
        com.google.gson.internal.AppSettings.loadSettings(this);

        if (Build.VERSION.SDK_INT < 31) {
            // The Handler is created on the main thread's looper; the delay is the
            // splash_screen_delay integer, read as milliseconds.
            new Handler().postDelayed(new androidx.activity.MergedRunnable(this, 26), this.getResources().getInteger(R.integer.splash_screen_delay));
        } else {
            new androidx.activity.MergedRunnable(this, 26).run();
        }
    }

}
