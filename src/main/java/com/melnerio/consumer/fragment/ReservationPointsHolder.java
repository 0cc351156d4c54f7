/*
 * Turns a tapped price point row into the reservation's selected price: it finds the matching
 * product and price point, fills the selection fields of the activity and the selected fragment,
 * refreshes that page's labels and payment state, and moves the flipper forward.
 */
package com.melnerio.consumer.fragment;

import android.view.View;
import android.widget.TextView;

import com.melnerio.consumer.R;
import com.melnerio.consumer.activity.ReservationDetailsActivity;
import com.melnerio.consumer.beans.ReservationProduct;
import com.melnerio.consumer.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class ReservationPointsHolder {

    public final ReservationPointsFragment fragment;

    public ReservationPointsHolder(final ReservationPointsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A tapped price point row becomes the selected price: the summary page is filled from it and
     * the flipper moves on to that page. The row carries the product key and the duration in
     * minutes.
     */
    public void onClickProductSelected(View view) {
        ReservationDetailsActivity activity = fragment.activity;
        String pkId = ((TextView) view.findViewById(R.id.product_id)).getText().toString();
        // The duration text must parse as an integer, or parseInt throws before any search.
        int minutes = Integer.parseInt(((TextView) view.findViewById(R.id.duration_in_minutes)).getText().toString());
        // The first product whose key matches and that has a point for this duration wins; if none
        // matches, nothing changes and the flipper stays put.
        for (ReservationProduct product : activity.facility.products) {
            if (!pkId.equals(product.getPkReservationProduct())) continue;
            ReservationProduct.PricePoint point = product.getPricePointBy(minutes);
            // A matching product without a point for this duration does not end the search; later
            // products are still checked.
            if (point == null) continue;

            ReservationProduct.SelectedPricePoint price = new ReservationProduct.SelectedPricePoint();
            price.lotId = product.getLotId();
            price.pkId = product.getPkReservationProduct();
            price.productName = product.getName();
            price.productServiceFee = product.getServiceFee();
            price.productPromoText = product.getPromoText();
            price.productType = product.getType();
            price.duration = point.getDuration();
            price.rate = point.getRate();
            price.startDateTime = point.getStartDateTime();
            price.endDateTime = point.getEndDateTime();
            activity.selectedPricePoint = price;

            ReservationSelectedFragment selected = activity.selectedFragment;
            selected.selectedPrice = price;
            // Clearing customPrice makes later reads, such as the confirm click that prefers
            // customPrice, fall back to this selected price.
            selected.customPrice = null;
            selected.startTime = Calendar.getInstance();
            selected.startTime.setTime(price.startDateTime);
            selected.endTime = Calendar.getInstance();
            selected.endTime.setTime(price.endDateTime);
            selected.binding.title.setText(price.productName);
            selected.binding.entryDate.setText(new SimpleDateFormat("MMM dd, yyyy").format(selected.startTime.getTime()));
            selected.binding.entryTime.setText(new SimpleDateFormat("h:mm a").format(selected.startTime.getTime()));
            selected.binding.outDate.setText(new SimpleDateFormat("MMM dd, yyyy").format(selected.endTime.getTime()));
            selected.binding.outTime.setText(new SimpleDateFormat("h:mm a").format(selected.endTime.getTime()));
            // The duration is multiplied by 60 before formatting; e.g. 90 is passed on as 5400.
            selected.binding.duration.setText(ReservationSelectedFragment.wrapTextInLines(ToastUtils.formatDuration(price.duration * 60, 3)));
            // The promo row shows only for non-null, non-empty promo text; otherwise it is hidden
            // and its text cleared.
            boolean hasPromo = price.productPromoText != null && !price.productPromoText.isEmpty();
            selected.binding.promo.setVisibility(hasPromo ? View.VISIBLE : View.GONE);
            selected.binding.promoText.setText(hasPromo ? price.productPromoText : "");
            // Fees, payment state and submit button are refreshed only after all selection fields
            // above are set.
            selected.updateFeeLabels();
            activity.paymentDialog.refreshPaymentState();
            selected.updateSubmitButton();

            // Moves the flipper forward, and the return stops the search at the first match.
            ReservationDetailsActivity.switchFlipper(activity, activity.flipper, true);
            return;
        }
    }

}
