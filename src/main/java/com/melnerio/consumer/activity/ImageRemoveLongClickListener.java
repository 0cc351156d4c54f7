/*
 * On a long press, asks before removing an image from the add-lot screen. A yes goes to
 * DialogClickListener with this listener, the pressed view and code 1, and a no just dismisses the
 * dialog. No dialog appears while the activity's finishedWithoutSaving flag is set.
 */
package com.melnerio.consumer.activity;

import android.app.AlertDialog;
import android.view.View;

import com.melnerio.consumer.DialogClickListener;
import com.melnerio.consumer.R;

public final class ImageRemoveLongClickListener implements View.OnLongClickListener {
    public final AddLotActivity activity;

    public ImageRemoveLongClickListener(AddLotActivity addLotActivity) {
        this.activity = addLotActivity;
    }

    @Override
    public final boolean onLongClick(final View view) {
        if (!this.activity.finishedWithoutSaving) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            builder.setTitle(this.activity.getString(R.string.lot_image_remove_title));
            builder.setMessage(this.activity.getString(R.string.lot_image_remove_message));
            builder.setPositiveButton(this.activity.getString(R.string.lot_image_remove_yes), new DialogClickListener(this, view, 1));
            builder.setNegativeButton(this.activity.getString(R.string.lot_image_remove_no), new DialogDismissListener2(0));
            builder.create().show();
        }
        // Returning true consumes the long press in every case, so no ordinary click follows it.
        return true;
    }
}
