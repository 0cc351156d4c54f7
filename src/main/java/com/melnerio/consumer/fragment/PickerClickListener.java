package com.melnerio.consumer.fragment;

import android.view.View;

import q2.b_2;

/**
 * Routes clicks on the create-entry button to the date and time pickers.
 */
public final class PickerClickListener extends b_2 {

    public final TimeSheetClockFragment fragment;

    public PickerClickListener(TimeSheetClockFragment target) {
        this.fragment = target;
    }

    @Override
    public final void a(View v) {
        fragment.showClockInPickerClick(v);
    }

}
