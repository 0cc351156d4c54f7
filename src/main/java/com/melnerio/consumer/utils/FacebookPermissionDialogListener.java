/*
 * Handles the buttons of a Facebook permission dialog, chosen by mode: mode 0 starts the Facebook
 * login again asking for the email read permission, and any other mode logs out, shows a toast
 * naming the missing permission and closes the dialog.
 */
package com.melnerio.consumer.utils;

import android.app.Activity;
import android.content.DialogInterface;

import com.facebook.login.LoginManager;
import com.melnerio.consumer.R;

import java.util.Arrays;

/**
 * Listener for the "facebook permission denied dialog".
 */

public final class FacebookPermissionDialogListener implements DialogInterface.OnClickListener {

    public final Activity activity;
    public final String permission;

    public final int mode;

    public FacebookPermissionDialogListener(Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
        // Always "email"; it is both the permission requested on retry and the name inserted into
        // the toast text.
        this.permission = "email";
    }

    @Override
    public final void onClick(DialogInterface dialog, int position) {
        switch (mode) {
            case 0:
                LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList(permission));
                break;
            default:
                LoginManager.getInstance().logOut();
                // The string resource is used as a format pattern with the permission name as its
                // single argument.
                ToastUtils.showToast(String.format(activity.getString(R.string.need_permission_message), permission));
                dialog.dismiss();
                break;
        }
    }
}
