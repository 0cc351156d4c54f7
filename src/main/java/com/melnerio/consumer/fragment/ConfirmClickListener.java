/*
 * Handles a button in the confirmation dialog that MenuClickListener builds for its clear-location
 * entry. Action 0 sets both shared AppSettings flags, signs out, clears the location and
 * refreshes. Any other action only refreshes.
 */
package com.melnerio.consumer.fragment;

import android.content.DialogInterface;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {

    public final MenuClickListener listener;
    public final int action;

    public ConfirmClickListener(MenuClickListener listener, int action) {
        this.listener = listener;
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                com.google.gson.internal.AppSettings.saveMySpotPressed = true;
                com.google.gson.internal.AppSettings.clearCurrentSpot = true;
                listener.fragment.signOut();
                listener.fragment.clearLocation();
                listener.fragment.refreshTask.run();
                break;
            default:
                listener.fragment.refreshTask.run();
                break;
        }
        // The dialog is dismissed after either branch has run.
        dialog.dismiss();
    }

}
