/*
 * Handles the start-time picker's buttons. Negative closes the dialog; positive takes the chosen
 * start and sets the end from the active price's duration. It then either starts a
 * ReservationLookupTask or shows an error.
 */
package com.melnerio.consumer.fragment;

import android.content.DialogInterface;

import com.melnerio.consumer.R;
import com.melnerio.consumer.beans.ReservationProduct;
import com.melnerio.consumer.ui.ConfirmDialog;

import java.util.Calendar;

public final class StartTimeClickListener implements DialogInterface.OnClickListener {
    public final ReservationSelectedFragment fragment;
    public final ConfirmDialog dialog;

    public StartTimeClickListener(ReservationSelectedFragment fragment, ConfirmDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int btn) {
        switch (btn) {
            case DialogInterface.BUTTON_NEGATIVE:
                dialogInterface.dismiss();
                break;

            case DialogInterface.BUTTON_POSITIVE:
                ReservationSelectedFragment frag = fragment;
                ReservationProduct.SelectedPricePoint price = frag.customPrice != null ? frag.customPrice : frag.selectedPrice;
                int minutes = price.duration;
                frag.startTime = dialog.getSelectedCalendar();
                // The end keeps the price's length: 90 minutes adds 5,400,000 ms. The product is
                // computed in int and stays exact up to 35,791 minutes. startTime is replaced with
                // a new Calendar, while endTime is changed in place.
                frag.endTime.setTimeInMillis(frag.startTime.getTimeInMillis() + minutes * 60 * 1000);
                long curTime = Calendar.getInstance().getTimeInMillis();
                long diff = frag.startTime.getTimeInMillis() - curTime;

                // A start before the current moment, or one after the end, fails; a start equal to
                // now passes.
                if (diff >= 0 && frag.startTime.compareTo(frag.endTime) != 1) {
                    new ReservationLookupTask(frag).execute();
                } else {
                    frag.showErrorDialog(R.string.start_date_must_be_after_current_time_after_out_time);
                }
                break;
        }
    }
}
