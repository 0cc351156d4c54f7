/*
 * Handles a click on a dialog button, with the action chosen by a kind fixed at construction; the
 * which argument is never read. Kind 9 also starts the Wi-Fi data upload through WifiDataLoader
 * before closing.
 */
package com.melnerio.consumer.activity;

import android.content.DialogInterface;

import com.melnerio.consumer.service.WifiDataLoader;


/**
 * Kinds 0 to 4 and 7 to 10 dismiss the dialog (9 starts the upload first); any other kind leaves
 * it open.
 */
public final class DialogDismissListener implements DialogInterface.OnClickListener {
    /**
     * Fixed per listener instance, so one class serves several dialogs that differ only in this
     * number.
     */
    public final int kind;
    public DialogDismissListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                dialog.dismiss();
                break;

            case 1:
                dialog.dismiss();
                break;

            case 2:
                dialog.dismiss();
                break;

            case 3:
                dialog.dismiss();
                break;

            case 4:
                dialog.dismiss();
                break;

            case 7: // UpdateImagesFragment
                dialog.dismiss();
                break;

            case 8: // ConstructionFragment
                dialog.dismiss();
                break;

            case 9:
                // The upload is started before dismiss, so it is under way within the same click
                // that closes the dialog.
                WifiDataLoader.startUpload();
                dialog.dismiss();
                break;

            case 10: // WifiDataLoader
                dialog.dismiss();
                break;

            default: // ActionDialogFragment
                break;
        }
    }
}
