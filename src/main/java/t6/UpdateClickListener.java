/*
 * On a click, starts an in-app update download through the Play Core manager held by an
 * AppUpdater. target must be that AppUpdater and value the AppUpdateInfo for the update. Any kind
 * other than 2 does nothing.
 */
package t6;

import android.app.Activity;
import android.view.View;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.melnerio.consumer.service.AppUpdater;
import com.melnerio.consumer.service.UpdateInstallListener;

/**
 * App class despite the package (R8-merged click listeners); kind 2 is "download" on the
 * update snackbar: it starts the flexible update and waits for the download to finish.
 */
public final class UpdateClickListener implements View.OnClickListener {
    /**
     * The request code passed with the update flow; the flow's result comes back to the updater's
     * activity under this code.
     */
    public static final int REQUEST_APP_UPDATE = 530;

    public final int kind;
    public final Object target;
    public final Object value;

    public UpdateClickListener(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 2: {
                AppUpdater updater = (AppUpdater) target;
                AppUpdateManager manager = (AppUpdateManager) updater.appUpdateManager;
                // The listener is registered before the flow starts, so no download state change
                // is missed.
                manager.registerListener(new UpdateInstallListener(updater));
                // FLEXIBLE lets the download run in the background while the activity stays
                // usable.
                manager.startUpdateFlowForResult((AppUpdateInfo) value, AppUpdateType.FLEXIBLE, (Activity) updater.activity, REQUEST_APP_UPDATE);
                break;
            }
            default:
                break;
        }
    }
}
