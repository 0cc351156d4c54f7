/*
 * Handles the permit dialog buttons of the construction fragment, chosen by the action code given
 * at construction. Action 0 keeps the permit image index in step with the permit text: 1 if the
 * text is set, 0 if it is null. Any other action dismisses the dialog, clears the permit text and
 * resets the image to index 0.
 */
package com.melnerio.consumer.fragment;

import android.content.DialogInterface;

public final class DialogButtonClickListener implements DialogInterface.OnClickListener {

    public final int action;
    public final ConstructionFragment settingsFragment;

    public DialogButtonClickListener(ConstructionFragment fragment, int action) {
        this.action = action;
        settingsFragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int state = this.action;
        ConstructionFragment fragment = this.settingsFragment;
        switch (state) {
            case 0:
                if (fragment.permitsText != null) {
                    fragment.binding3.permitImage.setCurrentIndex(1);
                } else {
                    fragment.binding3.permitImage.setCurrentIndex(0);
                }
                break;
            default:
                dialog.dismiss();
                fragment.permitsText = null;
                fragment.binding3.permitImage.setCurrentIndex(0);
        }
    }
}
