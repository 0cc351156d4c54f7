/*
 * Flips a construction checkbox and mirrors its new state into one of two fragment flags, chosen
 * by the option code: constructionEndUnknown for 0, constructionEnded for any other value.
 */
package com.melnerio.consumer.fragment;

import android.view.View;
import android.widget.CheckBox;

import com.melnerio.consumer.R;
import com.melnerio.consumer.utils.ToastUtils;

/**
 * Option 0 toggles the main reminder with a toast. Every other value toggles constructionEnded without
 * one.
 */
public final class ReminderOptionClickListener implements View.OnClickListener {

    public final int option;
    public final ConstructionFragment settingsFragment;
    public final CheckBox checkBox;

    public ReminderOptionClickListener(ConstructionFragment fragment, CheckBox box, int value) {
        option = value;
        settingsFragment = fragment;
        checkBox = box;
    }

    @Override
    public final void onClick(View v) {
        int option = this.option;
        CheckBox box = this.checkBox;
        ConstructionFragment fragment = this.settingsFragment;
        switch (option) {
            case 0:
                // The assignment stores the flipped value in the fragment and passes the same
                // value to setChecked, so the flag and the box match.
                box.setChecked(fragment.constructionEndUnknown = !box.isChecked());

                // The toast appears only when the box becomes checked, not when it is unchecked.
                if (box.isChecked()) {
                    ToastUtils.showToast(R.string.construction_reminder);
                }
                break;
            default:
                box.setChecked(fragment.constructionEnded = !box.isChecked());
        }
    }
}
