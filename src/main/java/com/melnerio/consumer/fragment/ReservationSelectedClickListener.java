/*
 * Dispatches clicks for several buttons of the selected reservation page through one listener,
 * picking the behavior from an action code. Codes 0 and 1 move the info flipper back and forward,
 * 2 and 3 open entry and out date pickers seeded with the current start and end time, 4 updates
 * the card entry in the payment dialog, and any other code starts payment and reports the
 * reservation.
 */
package com.melnerio.consumer.fragment;

import android.os.Bundle;
import android.view.View;

import com.melnerio.consumer.AppConstants;
import com.melnerio.consumer.MelnerioApplication;
import com.melnerio.consumer.R;
import com.melnerio.consumer.activity.ReservationDetailsActivity;
import com.melnerio.consumer.beans.ReservationProduct;
import com.melnerio.consumer.beans.parkable.Parkable;
import com.melnerio.consumer.ui.ConfirmDialog;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ReservationSelectedFragment button clicks
 */
public final class ReservationSelectedClickListener implements View.OnClickListener {

    public final ReservationSelectedFragment fragment;
    /**
     * Fixed per listener; every value other than 0 to 4 falls to the payment branch.
     */
    public final int action;

    public ReservationSelectedClickListener(ReservationSelectedFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                ReservationDetailsActivity.switchFlipper(fragment.activity, fragment.binding.infoFlipper,
                        false);
                break;

            case 1:
                ReservationDetailsActivity.switchFlipper(fragment.activity, fragment.binding.infoFlipper,
                        true);
                break;

            case 2:
                // The scroll view is moved to the top before the picker opens.
                fragment.binding.detailsScroll.fullScroll(View.FOCUS_UP);
                ConfirmDialog entryDialog = new ConfirmDialog();
                Bundle entryBundle = new Bundle();
                entryBundle.putString("title", fragment.getString(R.string.select_entry_date));
                entryBundle.putSerializable("calendar", fragment.startTime);
                entryDialog.setArguments(entryBundle);
                // The click listener is attached after the arguments are set and before show, so
                // the dialog has both when it appears.
                entryDialog.clickListener = new StartTimeClickListener(fragment, entryDialog);
                entryDialog.show(fragment.getParentFragmentManager(), "ENTRY_DATE_PICKER");
                break;

            case 3:
                fragment.binding.detailsScroll.fullScroll(View.FOCUS_UP);
                // Same steps as the entry picker, seeded with the end time and handled by
                // EndTimeClickListener.
                ConfirmDialog outDialog = new ConfirmDialog();
                Bundle outBundle = new Bundle();
                outBundle.putString("title", fragment.getString(R.string.select_out_date));
                outBundle.putSerializable("calendar", fragment.endTime);
                outDialog.setArguments(outBundle);
                outDialog.clickListener = new EndTimeClickListener(fragment, outDialog);
                outDialog.show(fragment.getParentFragmentManager(), "OUT_DATE_PICKER");
                break;

            case 4:
                fragment.activity.paymentDialog.updateAddCard();
                break;

            default:
                // A ready wallet without a masked wallet flags a pending new card and loads the
                // masked wallet first; with one, the full wallet is loaded. Without a ready
                // wallet, the reservation task runs only when a card is chosen or a wallet is
                // pending.
                if (fragment.walletReady) {
                    if (fragment.activity.maskedWallet == null) {
                        fragment.activity.pendingNewCard = true;
                        fragment.loadMaskedWallet();
                    } else {
                        fragment.loadFullWallet();
                    }
                } else if (fragment.cardChosen || fragment.pendingWallet) {
                    new ReservationTask(fragment).execute();
                }

                /*report lot for reservation*/
                ReservationProduct.SelectedPricePoint selectedPricePoint = (fragment.customPrice
                        == null) ? fragment.selectedPrice : fragment.customPrice;
                Parkable parkingFacility = fragment.activity.facility;
                JSONObject object = new JSONObject();
                try {
                    object.put("app client", AppConstants.getVersionInfo());
                    object.put("lot id", parkingFacility.id);
                    object.put("lot address", parkingFacility.address);
                    object.put("purchase date", new Date());
                    object.put("reservation date", selectedPricePoint.startDateTime);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The event is tracked even when no purchase step started above, and even if
                // filling the object stopped early, with whatever keys were put before the
                // exception.
                MelnerioApplication.mixpanel.track("reserve - confirm payment", object);
        }
    }

}
