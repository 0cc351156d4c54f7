/*
 * Routes a view click to one of several screens according to kind. target must be the object that
 * kind expects: a permission action, a save-car action, a TimeSheetActivity, or for any other kind
 * a WaitingUploadsActivity. A target of the wrong type throws ClassCastException.
 */
package com.melnerio.consumer.activity;

import android.view.View;

import com.melnerio.consumer.R;
import com.melnerio.consumer.service.WifiDataLoader;
import com.melnerio.consumer.utils.ToastUtils;

public final class ClickActionListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickActionListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                MainActivity.PermissionAction listener = (MainActivity.PermissionAction)this.target;
                listener.activity.requestLocationPermission();
                break;
            case 1:
                MainActivity.SaveCarAction listener1 = (MainActivity.SaveCarAction)this.target;
                listener1.activity.saveCarLocation();
                break;
            case 2:
                TimeSheetActivity activity = (TimeSheetActivity)this.target;
                activity.onTimeSheetSummaryClick(v);
                break;
            default:
                WaitingUploadsActivity activity1 = (WaitingUploadsActivity)this.target;
                // An upload starts only when Wi-Fi is connected and WifiDataLoader is not locked.
                // Otherwise a toast says either that an upload is already running or that Wi-Fi is
                // missing.
                if(com.google.gson.internal.AppSettings.isWifiConnected(activity1)) {
                    if(!WifiDataLoader.loadLocked) {
                        WifiDataLoader.startUpload();
                    } else {
                        ToastUtils.showResource(R.string.upload_running);
                    }
                } else {
                    ToastUtils.showResource(R.string.wifi_loading_interrupted);
                }
        }

    }
}
