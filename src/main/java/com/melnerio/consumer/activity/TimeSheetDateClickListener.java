/*
 * Sends a date-field click to TimeSheetSummaryActivity along with the clicked view. Kind 0 opens
 * the from-date dialog and any other kind opens the to-date dialog.
 */
package com.melnerio.consumer.activity;

import android.view.View;

public final class TimeSheetDateClickListener implements View.OnClickListener {
    public final TimeSheetSummaryActivity activity;
    public final int kind;

    public TimeSheetDateClickListener(TimeSheetSummaryActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
        case 0:
            this.activity.showDateFromDialog(v);
            break;
        default:
            this.activity.showDateToDialog(v);
        }

    }
}
