/*
 * Turns a dialog button press into a call on ParkingTimer: kind 0 calls confirmStopTimer and any
 * other kind calls onAlertDismissed, passing the timer, the dialog and the pressed button index.
 */
package com.melnerio.consumer.beans;

import android.content.DialogInterface;

public final class ParkingTimerClickDispatcher implements DialogInterface.OnClickListener {
    public final int kind;
    public final ParkingTimer timer;

    public ParkingTimerClickDispatcher(ParkingTimer timer, int kind) {
        this.kind = kind;
        this.timer = timer;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind){
            case 0:
                ParkingTimer.confirmStopTimer(timer, dialog, which);
                break;
            default:
                ParkingTimer.onAlertDismissed(timer, dialog, which);
        }
    }
}
