/*
 * DebouncingOnClickListener subclass whose doClick forwards the clicked view to
 * TimeSheetClockFragment.showClockInPickerClick, which opens the date-then-time dialogs.
 */
package com.melnerio.consumer.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class PickerClickListener extends DebouncingOnClickListener {

    public final TimeSheetClockFragment fragment;

    public PickerClickListener(TimeSheetClockFragment target) {
        this.fragment = target;
    }

    @Override
    public final void doClick(View v) {
        fragment.showClockInPickerClick(v);
    }

}
