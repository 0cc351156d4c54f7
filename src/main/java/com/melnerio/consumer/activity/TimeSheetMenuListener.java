/*
 * Clocks in or out at the current time from a menu item. Kind 0 clocks in and any other kind
 * clocks out, each passing a TimeSheetErrorListener of the matching kind.
 */
package com.melnerio.consumer.activity;

import android.view.MenuItem;

import java.util.Date;

public final class TimeSheetMenuListener implements MenuItem.OnMenuItemClickListener {
    public final TimeSheetSummaryActivity activity;
    public final int kind;

    public TimeSheetMenuListener(TimeSheetSummaryActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {

        switch (this.kind) {
        case 0:
            this.activity.viewModel.clockIn(new Date(), new TimeSheetErrorListener(this.activity, 0));
            break;
        default:
            this.activity.viewModel.clockOut(new Date(), new TimeSheetErrorListener(this.activity, 1));
        }

        // Returning false leaves the click unconsumed, so Android still passes it on to the menu's
        // other handlers.
        return false;
    }
}
