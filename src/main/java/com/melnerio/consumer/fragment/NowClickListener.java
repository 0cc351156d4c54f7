/*
 * Passes the view received in its a override to the held TimeSheetClockFragment's
 * onClockInNowClick, which stamps the current time.
 */
package com.melnerio.consumer.fragment;

import android.view.View;

import q2.b_2;

public final class NowClickListener extends b_2 {

    public final TimeSheetClockFragment fragment;

    public NowClickListener(TimeSheetClockFragment target) {
        this.fragment = target;
    }

    @Override
    public final void a(View v) {
        fragment.onClockInNowClick(v);
    }

}
