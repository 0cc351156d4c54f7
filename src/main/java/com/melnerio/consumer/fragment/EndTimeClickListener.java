/*
 * Handles the end-time picker's buttons. Negative closes the dialog; positive stores the chosen
 * end on the fragment, then either shows an error or starts a ReservationLookupTask.
 */
package com.melnerio.consumer.fragment;

import android.content.DialogInterface;

import com.melnerio.consumer.R;
import com.melnerio.consumer.ui.ConfirmDialog;

import java.util.Calendar;

public final class EndTimeClickListener implements DialogInterface.OnClickListener {
    public final ReservationSelectedFragment fragment;
    public final ConfirmDialog dialog;

    public EndTimeClickListener(ReservationSelectedFragment fragment, ConfirmDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int btn) {
        switch (btn) {
            case DialogInterface.BUTTON_NEGATIVE:
                dialogInterface.dismiss();
                break;

            case DialogInterface.BUTTON_POSITIVE:
                Calendar newDate = dialog.getSelectedCalendar();
                // The end time is stored before the check, so a rejected choice still stays on the
                // fragment.
                fragment.endTime = newDate;
                // Calendar.compareTo returns -1, 0 or 1, so only an end strictly before the start
                // is rejected; an end equal to the start goes on to the lookup.
                if (fragment.endTime.compareTo(fragment.startTime) == -1) {
                    fragment.showErrorDialog(R.string.end_date_must_be_before_start_date);
                } else {
                    new ReservationLookupTask(fragment).execute();
                }
                break;
        }
    }
}
