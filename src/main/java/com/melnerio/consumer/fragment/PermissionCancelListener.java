/*
 * When the permission request dialog is cancelled, reports every requested permission as denied.
 * It maps each name to FALSE and passes the map to the same fragment handler that receives real
 * grant results. Duplicate names collapse into a single entry.
 */
package com.melnerio.consumer.fragment;

import android.content.DialogInterface;

import java.util.HashMap;
import java.util.Map;

public final class PermissionCancelListener implements DialogInterface.OnCancelListener {

    public final PermissionRequestFragment fragment;

    public PermissionCancelListener(PermissionRequestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        PermissionRequestFragment requestFragment = this.fragment;
        Map<String, Boolean> resultMap = new HashMap<>();
        for (String permission : requestFragment.permissions) {
            resultMap.put(permission, Boolean.FALSE);
        }
        requestFragment.onPermissionsResult(resultMap);
    }
}
