/*
 * Receives results from the permission request fragment's launchers, chosen by a type code. Type 0
 * gets the runtime permission map and forwards it unchanged. Any other type handles a returned
 * activity result: each requested permission is checked again with checkSelfPermission and the map
 * is classified. The request fragment is then removed from the activity, and the rationale
 * callback, if set, is told whether all permissions were granted.
 */
package com.melnerio.consumer.fragment;

import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.melnerio.consumer.permission.Rationale;

import androidx.core.content.ContextCompat;
import results.PermissionResult;

import java.util.HashMap;
import java.util.Map;

public final class PermissionResultCallback implements ActivityResultCallback {

    public final int callbackType;
    public final PermissionRequestFragment fragment;

    public PermissionResultCallback(PermissionRequestFragment fragment, int callbackType) {
        this.callbackType = callbackType;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object result) {
        int state = this.callbackType;
        PermissionRequestFragment requestFragment = this.fragment;
        switch (state) {
            case 0:
                requestFragment.onPermissionsResult((Map<String, Boolean>) result);
                return;
            default:
                ActivityResult aResult = (ActivityResult) result;
                Map<String, Boolean> resultMap = new HashMap<>();
                for (String permission : requestFragment.permissions) {
                    // Each permission's current state is read directly, so the map reflects grants
                    // as they stand when the result arrives.
                    resultMap.put(permission, ContextCompat.checkSelfPermission(requestFragment.getContext(), permission) == PackageManager.PERMISSION_GRANTED);
                }
                PermissionResult permissionResult = requestFragment.classifyResults(resultMap);
                FragmentManager fManager = requestFragment.getActivity().getSupportFragmentManager();
                FragmentTransaction fTransaction = fManager.beginTransaction();
                fTransaction.remove(requestFragment);
                // commit schedules the removal asynchronously; the callback below runs before the
                // removal has taken effect.
                fTransaction.commit();
                Rationale.OnPermissionResult callback = requestFragment.rationale.callback;
                // Without a callback, the classification is still computed but only the fragment
                // removal happens.
                if (callback != null) {
                    callback.onResult(permissionResult.allGranted());
                }
        }
    }
}
