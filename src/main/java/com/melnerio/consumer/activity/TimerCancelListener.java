/*
 * Closes the timer screen, with its exit transition, whenever the watched dialog is cancelled, for
 * example by the back key or a touch outside.
 */
package com.melnerio.consumer.activity;

import android.content.DialogInterface;

public final class TimerCancelListener implements DialogInterface.OnCancelListener {

    public final TimerActivity activity;

    public TimerCancelListener(TimerActivity timerActivity) {
        this.activity = timerActivity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.activity.supportFinishAfterTransition();
    }
}
