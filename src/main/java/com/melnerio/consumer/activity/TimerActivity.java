/*
 * Opens the timer picker once the app can post notifications. onCreate tracks the timer screen
 * event and copies AppSettings.parkingDuration into timerValue. On API 33 and later, with
 * notifications disabled, it requests POST_NOTIFICATIONS with a rationale and shows the picker
 * only from the result callback, and only when the request succeeds. Otherwise the picker appears
 * at once, with a TimeSetListener and a TimerCancelListener attached.
 */
package com.melnerio.consumer.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.google.gson.internal.AppSettings;
import com.melnerio.consumer.AnalyticsEvent;
import com.melnerio.consumer.MelnerioApplication;
import com.melnerio.consumer.R;
import com.melnerio.consumer.fragment.PermissionRequestFragment;
import com.melnerio.consumer.permission.Rationale;
import com.melnerio.consumer.utils.ToastUtils;

import app.parcel.DatePickerDialog2;

/**
 * The TimerActivity class.
 */
public class TimerActivity extends MelnerioActivity {

    public static final int DEFAULT_STATE = 0;

    /**
     * Timer value taken when the activity is created.
     */
    public int timerValue;

    /**
     * Asks for the notification permission if needed, then shows the timer picker.
     *
     * @param savedInstanceState - Bundle
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MelnerioApplication.mixpanel.track(AnalyticsEvent.TIMER_SCREEN);
        // Read once, so later changes to parkingDuration are not reflected in this field.
        timerValue = AppSettings.parkingDuration;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (!notificationManager.areNotificationsEnabled()) {
                getString(android.R.string.yes);
                // The request completes later, so onCreate carries on past this call before any
                // result arrives.
                PermissionRequestFragment.showRequest(this,
                        new String[]{android.Manifest.permission.POST_NOTIFICATIONS},
                        new Rationale(
                                getString(R.string.permissions_dialog_title_denied),
                                getString(R.string.permissions_notification_warning),
                                getString(android.R.string.ok),
                                getString(android.R.string.cancel),
                                true,
                                true,
                                new Rationale.OnPermissionResult() {
                                    @Override
                                    public final void onResult(boolean success) {
                                        // When the request fails, no picker is shown from here.
                                        if (success) {
                                            DatePickerDialog2 datePickerDialog = new DatePickerDialog2(TimerActivity.this,
                                                    0, 15, new TimeSetListener(TimerActivity.this, 3),
                                                    new TimerCancelListener(TimerActivity.this));
                                            datePickerDialog.show();
                                        }
                                    }
                                }));
            }
            // Checked again after the request starts: while notifications are still disabled,
            // onCreate returns, so this path does not show a second picker alongside the one from
            // the callback.
            if (!notificationManager.areNotificationsEnabled()) {
                return;
            }
        }
        // Reached below API 33, or when notifications are already enabled.
        DatePickerDialog2 datePickerDialog = new DatePickerDialog2(TimerActivity.this,
                0, 15, new TimeSetListener(this, 3), new TimerCancelListener(this));
        datePickerDialog.show();
    }

    /**
     * Select menu items to create.
     *
     * @param menu - Menu.
     * @return to use result .
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_timer, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Finishes the activity when the home button is pressed.
     *
     * @param item - MenuItem.
     * @return boolean
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Home finishes the activity with any return transition; false is returned for every
            // item, home included.
            supportFinishAfterTransition();
        }
        return false;
    }
}
