/*
 * Handles both buttons of the success dialog built by ReservationTask; the page fixed at
 * construction, not the pressed button, chooses the action. Page 0 opens the reservation's details
 * URL in WebViewActivity and then finishes the details activity. Any other page only finishes the
 * activity hosting the fragment.
 */
package com.melnerio.consumer.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.melnerio.consumer.R;
import com.melnerio.consumer.activity.ReservationDetailsActivity;
import com.melnerio.consumer.activity.WebViewActivity;

public final class ReceiptDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * ReservationTask passes 0 for the View Details button and 1 for Continue.
     */
    public final int page;
    public final ReservationTask parentTask;

    public ReceiptDialogClickListener(ReservationTask parentTask, int page) {
        this.page = page;
        this.parentTask = parentTask;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int btn) {
        switch (page) {
            case 0:
                Intent intent = new Intent(parentTask.fragment.activity, WebViewActivity.class);
                intent.putExtra("title", parentTask.fragment.getString(R.string.reservation));
                // A missing reservation throws an AssertionError naming the facility id and name,
                // instead of opening a page with no URL.
                if (parentTask.reservation == null) {
                    throw new AssertionError("Reservation  " + parentTask.fragment.activity.facility.id + " with name " + parentTask.fragment.activity.facility.name + " was crashed");
                }
                intent.putExtra("uri", parentTask.reservation.detailsUrl);
                parentTask.fragment.activity.startActivity(intent);
                // Finishes through the static ReservationDetailsActivity.instance, while the
                // default branch casts the fragment's own activity.
                ReservationDetailsActivity.instance.supportFinishAfterTransition();
                break;

            default:
                ((ReservationDetailsActivity) parentTask.fragment.getActivity()).supportFinishAfterTransition();
                break;
        }
    }
}
