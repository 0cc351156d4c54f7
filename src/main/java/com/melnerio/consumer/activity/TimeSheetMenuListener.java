package com.melnerio.consumer.activity;

import android.view.MenuItem;

import java.util.Date;

public final class TimeSheetMenuListener implements MenuItem.OnMenuItemClickListener {
    public final TimeSheetSummaryActivity ac;
    public final int kind;

    public TimeSheetMenuListener(TimeSheetSummaryActivity ac, int i) {
        this.kind = i;
        this.ac = ac;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {

        switch (this.kind) {
        case 0:
            this.ac.viewModel.clockIn(new Date(), new TimeSheetErrorListener(this.ac, 0));
            break;
        default:
            this.ac.viewModel.clockOut(new Date(), new TimeSheetErrorListener(this.ac, 1));
        }

        return false;
    }
}
