/*
 * Handles a dialog button press by its action code: 0 and 1 dismiss the dialog, 2 cancels it, 3
 * does nothing, and any other code dismisses it.
 */
package com.melnerio.consumer.activity;

import android.content.DialogInterface;

public final class DialogDismissListener2 implements DialogInterface.OnClickListener {

    public final int action;

    public DialogDismissListener2() {
        // The no-argument form uses code 4, which falls to the default branch.
        this(4);
    }

    public DialogDismissListener2(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.action) {
            case 0:
            case 1:
                dialogInterface.dismiss();
                return;

            case 2:
                // Unlike dismiss, cancel also runs the dialog's OnCancelListener.
                dialogInterface.cancel();
                return;

            case 3:
                return;

            default:
                dialogInterface.dismiss();
        }
    }
}
