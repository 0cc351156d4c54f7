package com.melnerio.consumer.service;

import android.view.View;

import com.google.android.material.snackbar.SnackbarContentLayout;
import com.melnerio.consumer.R;
import com.melnerio.consumer.activity.MelnerioActivity;

/**
 * Handles the result of an update check. Failures are only logged.
 */
public final class AppUpdateResultListener implements s5.f_2, s5.e_2 {

    public final AppUpdater updater;

    public AppUpdateResultListener(AppUpdater appUpdaterListener) {
        this.updater = appUpdaterListener;
    }

    @Override
    public final void j(final Exception e) {
        String msg = "Update Failure - " + e.getLocalizedMessage();
        ((ra.b_2) updater.LOG).f(msg);
    }

    @Override
    public final void onSuccess(Object result) {
        com.google.android.play.core.appupdate.a_2 info = (com.google.android.play.core.appupdate.a_2) result;
        AppUpdater appUpdater = this.updater;

        // Prompts only for availability 2 with a non-null info.a(...). Starting from 0, checks one
        // and two raise d_2.d to 1 and 2, and check three shows the prompt and resets the counter
        // to 0.
        if (info.a == 2 && info.a(com.google.android.play.core.appupdate.n_2.a()) != null) {
            int checkedAppUpdateTimes = com.google.gson.internal.d_2.d;
            if (checkedAppUpdateTimes >= 2) {
                int[] snackbarAttrs = t6.n_2.C;
                View view = (View) appUpdater.view;
                // 30000 ms keeps the download prompt up for 30 seconds.
                t6.n_2 snackBar = t6.n_2.f(
                    view,
                    view.getResources().getText(R.string.app_update_download_message),
                    30000
                );
                snackBar.g(
                    R.string.app_update_download,
                    new t6.m_2(2, appUpdater, info)
                );
                // Tints the action text in the app's primary color.
                int colorId = ((MelnerioActivity) appUpdater.activity).getResources().getColor(R.color.app_primary);
                ((SnackbarContentLayout) snackBar.i.getChildAt(0)).
                    getActionView().setTextColor(colorId);
                snackBar.h();
                com.google.gson.internal.d_2.d = 0;
            } else {
                checkedAppUpdateTimes += 1;
                com.google.gson.internal.d_2.d = checkedAppUpdateTimes;
            }
        } else if (info.a == 3) {
            appUpdater.showRestartSnackbar();
        }
    }
}
