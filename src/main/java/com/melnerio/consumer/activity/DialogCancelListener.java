/*
 * Dismisses a cancelled dialog when the action code is 0 and does nothing for any other code.
 */
package com.melnerio.consumer.activity;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {

    public final int action;

    public DialogCancelListener(int action) {
        this.action = action;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        switch (this.action) {
            case 0:
                dialogInterface.dismiss();
                break;

            default:
                break;
        }
    }
}
