/*
 * Reports a failed timesheet request, with the handling picked by the action code. The general
 * message is the error's localized text, or timesheet_error_happened when that text is null.
 */
package com.melnerio.consumer.activity;

import android.view.View;

import com.android.volley.VolleyError;
import com.melnerio.consumer.R;
import com.melnerio.consumer.utils.ToastUtils;

import app.net.ErrorCallback;

public final class TimeSheetErrorListener implements ErrorCallback {

    public final int action;
    public final TimeSheetSummaryActivity activity;

    public TimeSheetErrorListener(TimeSheetSummaryActivity timeSheetSummaryActivity, int action) {
        this.action = action;
        this.activity = timeSheetSummaryActivity;
    }

    @Override
    public final void onError(VolleyError volleyError) {
        switch (this.action) {
            // For code 0, a 400 response means a clock-out is needed first; any other status, or
            // no response at all, gets the general message.
            case 0:
                if (volleyError.networkResponse == null || volleyError.networkResponse.statusCode != 400) {
                    ToastUtils.showText(volleyError.getLocalizedMessage() != null ? volleyError.getLocalizedMessage() : this.activity.getString(R.string.timesheet_error_happened));
                    return;
                } else {
                    ToastUtils.showToast(R.string.do_clock_out_first);
                    return;
                }

            case 1:
                // For code 1, a 500 response is taken to mean the clock-out was added, so the
                // timesheet reloads and a toast confirms it. Anything else gets the general
                // message.
                if (volleyError.networkResponse == null || volleyError.networkResponse.statusCode != 500) {
                    ToastUtils.showText(volleyError.getLocalizedMessage() != null ? volleyError.getLocalizedMessage() : this.activity.getString(R.string.timesheet_error_happened));
                    return;
                } else {
                    this.activity.loadTimeSheet();
                    ToastUtils.showToast(R.string.clock_out_added);
                    return;
                }

            default:
                // Other codes also hide the progress bar before showing the general message.
                this.activity.binding.loadProgress.setVisibility(View.GONE);
                ToastUtils.showText(volleyError.getLocalizedMessage() != null ? volleyError.getLocalizedMessage() : this.activity.getString(R.string.timesheet_error_happened));
                return;
        }
    }
}
