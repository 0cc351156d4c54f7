/*
 * Toggles the construction end-date option. Each click flips the checkbox and stores the new state
 * in the fragment's constructionEndsOnDate. When it becomes checked, a reminder toast shows and
 * the date row appears with the fragment's end date, which defaults to one day ahead if none was
 * set. Unchecking hides the row but keeps the stored date.
 */
package com.melnerio.consumer.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.melnerio.consumer.R;
import com.melnerio.consumer.utils.ToastUtils;

import java.util.Calendar;

public final class ReminderDateClickListener implements View.OnClickListener {

    public final ConstructionFragment settingsFragment;
    public final CheckBox checkBox;
    public final View dateRow;
    public final TextView dateText;

    public ReminderDateClickListener(ConstructionFragment fragment, CheckBox prefCheck, View dateRow, TextView dateText) {
        settingsFragment = fragment;
        checkBox = prefCheck;
        this.dateRow = dateRow;
        this.dateText = dateText;
    }

    @Override
    public final void onClick(View v) {
        ConstructionFragment fragment = settingsFragment;

        CheckBox box = checkBox;
        // Flips from the box's current state and assigns the same value to the fragment flag, so
        // after a click the flag and the box agree.
        box.setChecked(fragment.constructionEndsOnDate = !box.isChecked());

        if (box.isChecked()) {
            ToastUtils.showToast(R.string.construction_reminder);

            dateRow.setVisibility(View.VISIBLE);

            if (fragment.endDate == null) {
                // Example: with no date set, endDate becomes the current moment plus one day, and
                // the row shows that date formatted as MMM dd, yyyy.
                fragment.endDate = Calendar.getInstance();
                fragment.endDate.add(Calendar.DAY_OF_YEAR, 1);
            }

            String param = "MMM dd, yyyy";
            String formattedDate = ToastUtils.formatDate(fragment.endDate.getTime(), param);

            dateText.setText(formattedDate);
        } else {
            dateRow.setVisibility(View.GONE);
        }
    }
}
