/*
 * Creates the Play update manager for the activity and shows the update snackbars on the given
 * layout. checkForUpdate starts the asynchronous query, and its listener calls back into
 * showRestartSnackbar, which UpdateInstallListener also calls.
 */
package com.melnerio.consumer.service;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.melnerio.consumer.R;
import com.melnerio.consumer.activity.MelnerioActivity;
import com.melnerio.consumer.ui.RelativeCollapseView;

import org.slf4j.LoggerFactory;

/**
 * In-app update helper: holds the activity, the Play update manager and the view the update
 * snackbars are shown on. The fields are untyped, and the listeners cast them.
 */
public final class AppUpdater {

    public Object LOG;
    public Object activity;
    public Object appUpdateManager;
    public Object view;

    public AppUpdater(MelnerioActivity activity, RelativeCollapseView coordinatorLayout) {
        Context context = activity;
        // The logger is stored here so that AppUpdateResultListener can log update failures
        // through it after casting.
        this.LOG = LoggerFactory.getLogger(AppUpdater.class);
        this.activity = activity;
        // The manager is built from the activity passed in, so it uses that activity as its
        // context.
        this.appUpdateManager = AppUpdateManagerFactory.create(context);
        this.view = coordinatorLayout;
    }

    /**
     * Asks Play for the update state; AppUpdateResultListener offers the download or the restart.
     */
    public final void checkForUpdate() {
        AppUpdateResultListener listener = new AppUpdateResultListener(this);
        ((AppUpdateManager) appUpdateManager).getAppUpdateInfo()
                .addOnSuccessListener(listener)
                .addOnFailureListener(listener);
    }

    public final void showRestartSnackbar() {
        View view = (View) this.view;
        // LENGTH_INDEFINITE keeps the restart prompt shown until it is acted on or dismissed.
        Snackbar snackBar = Snackbar.make(
            view,
            view.getResources().getText(R.string.app_update_complete_message),
            Snackbar.LENGTH_INDEFINITE
        );
        snackBar.setAction(
            R.string.app_update_restart,
            new com.google.android.material.textfield.MergedClickListener(
                this,
                8
            )
        );
        // This is the same action-text recolouring as the download prompt, reaching the action
        // button through the snackbar's first child.
        int colorId = ((MelnerioActivity) this.activity).getResources().getColor(R.color.app_primary);
        ((SnackbarContentLayout) ((ViewGroup) snackBar.getView()).getChildAt(0)).
            getActionView().setTextColor(colorId);
        snackBar.show();
    }
}
