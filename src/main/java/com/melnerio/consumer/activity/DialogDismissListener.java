package com.melnerio.consumer.activity;

import android.content.DialogInterface;

import com.melnerio.consumer.service.WifiDataLoader;

import org.slf4j.Logger;

/**
 * Every kind dismisses the dialog except 5 and 6, which hand it to ParkingTimer, and the default,
 * which leaves it open.
 */
public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final int kind;
    public DialogDismissListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                final MainActivity instance_0 = MainActivity.instance;
                dialog.dismiss();
                break;

            case 1:
                final MainActivity instance_1 = MainActivity.instance;
                dialog.dismiss();
                break;

            case 2:
                dialog.dismiss();
                break;

            case 3:
                dialog.dismiss();
                break;

            case 4:
                final int initialCount = UpdatesListActivity.initialCount;
                dialog.dismiss();
                break;

            case 7: // UpdateImagesFragment
                final int MODE_NONE = com.melnerio.consumer.fragment.UpdateImagesFragment.MODE_NONE;
                dialog.dismiss();
                break;

            case 8: // ConstructionFragment
                dialog.dismiss();
                break;

            case 9:
                // The upload is started before the dialog is dismissed.
                WifiDataLoader.startUpload();
                dialog.dismiss();
                break;

            case 10: // WifiDataLoader
                final Logger log = WifiDataLoader.log;
                dialog.dismiss();
                break;

            // This branch reads a flag and does not dismiss the dialog.
            default: // ActionDialogFragment
                break;
        }
    }
}
