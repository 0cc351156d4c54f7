/*
 * Handles the result of the Play update-info request started by AppUpdater.checkForUpdate. A
 * failure is only logged. A successful AppUpdateInfo either counts toward a download prompt, shows
 * that prompt, or asks the AppUpdater to show its restart snackbar. The listener keeps no state of
 * its own. The prompt counter lives in the static AppSettings.checkedAppUpdateTimes, so every
 * listener and every check in the process shares it, and both snackbars are built from the
 * AppUpdater's view and activity fields.
 */
package com.melnerio.consumer.service;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.snackbar.Snackbar;

import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.tasks.OnFailureListener;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.melnerio.consumer.R;
import com.melnerio.consumer.activity.MelnerioActivity;

import org.slf4j.Logger;

public final class AppUpdateResultListener implements OnSuccessListener, OnFailureListener {

    public final AppUpdater updater;

    public AppUpdateResultListener(AppUpdater appUpdaterListener) {
        this.updater = appUpdaterListener;
    }

    @Override
    public final void onFailure(final Exception e) {
        String msg = "Update Failure - " + e.getLocalizedMessage();
        ((Logger) updater.LOG).info(msg);
    }

    @Override
    public final void onSuccess(Object result) {
        // The listener is registered only on the getAppUpdateInfo task in checkForUpdate, so the
        // untyped result is cast to AppUpdateInfo.
        AppUpdateInfo info = (AppUpdateInfo) result;
        AppUpdater appUpdater = this.updater;

        // Prompts only for availability 2 when a flexible update is allowed. Starting from 0, checks one
        // and two raise AppSettings.checkedAppUpdateTimes to 1 and 2, and check three shows the prompt and resets the counter
        // to 0.
        if (info.updateAvailability() == 2 && info.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE))) {
            int checkedAppUpdateTimes = com.google.gson.internal.AppSettings.checkedAppUpdateTimes;
            if (checkedAppUpdateTimes >= 2) {
                View view = (View) appUpdater.view;
                // A positive Snackbar duration is read as milliseconds, so the download prompt
                // stays for 30 seconds unless its action is tapped or it is dismissed.
                Snackbar snackBar = Snackbar.make(
                    view,
                    view.getResources().getText(R.string.app_update_download_message),
                    30000
                );
                snackBar.setAction(
                    R.string.app_update_download,
                    new t6.UpdateClickListener(2, appUpdater, info)
                );
                // The action text is recoloured by reaching the snackbar's first child, the
                // content layout, and taking its action view.
                int colorId = ((MelnerioActivity) appUpdater.activity).getResources().getColor(R.color.app_primary);
                ((SnackbarContentLayout) ((ViewGroup) snackBar.getView()).getChildAt(0)).
                    getActionView().setTextColor(colorId);
                snackBar.show();
                com.google.gson.internal.AppSettings.checkedAppUpdateTimes = 0;
            } else {
                checkedAppUpdateTimes += 1;
                com.google.gson.internal.AppSettings.checkedAppUpdateTimes = checkedAppUpdateTimes;
            }
        } else if (info.updateAvailability() == 3) {
            appUpdater.showRestartSnackbar();
        }
    }
}
