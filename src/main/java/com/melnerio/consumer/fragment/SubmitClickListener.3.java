/*
 * Its a override ignores the clicked view and calls the held TimeSheetClockFragment's onSubmit,
 * which validates and then advances or submits.
 */
package com.melnerio.consumer.fragment;

import android.view.View;

import q2.b_2;

public final class SubmitClickListener extends b_2 {

    public final TimeSheetClockFragment fragment;

    public SubmitClickListener(TimeSheetClockFragment target) {
        this.fragment = target;
    }

    @Override
    public final void a(View v) {
        fragment.onSubmit();
    }

}
