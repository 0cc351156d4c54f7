/*
 * Watches install-state updates and has the AppUpdater show its restart snackbar when the install
 * status is 11. All other statuses are ignored.
 */
package com.melnerio.consumer.service;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

public final class UpdateInstallListener implements InstallStateUpdatedListener {

    public final AppUpdater updater;

    public UpdateInstallListener(
        AppUpdater appUpdaterListener) {
        this.updater = appUpdaterListener;
    }

    @Override
    public final void onStateUpdate(final InstallState installState) {
        AppUpdater appUpdater = this.updater;

        if (installState.installStatus() == 11) {
            appUpdater.showRestartSnackbar();
        }
    }
}
