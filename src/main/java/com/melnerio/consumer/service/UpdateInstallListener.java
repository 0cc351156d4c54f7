package com.melnerio.consumer.service;

/**
 * Reacts only to install state 11, which offers a restart. Every other state is ignored.
 */
public final class UpdateInstallListener implements com.google.android.play.core.install.a_2 {

    public final AppUpdater updater;

    public UpdateInstallListener(
        AppUpdater appUpdaterListener) {
        this.updater = appUpdaterListener;
    }

    @Override
    public final void a(final com.google.android.play.core.install.b_2 installState) {
        AppUpdater appUpdater = this.updater;

        if (installState.a == 11) {
            appUpdater.showRestartSnackbar();
        }
    }
}
