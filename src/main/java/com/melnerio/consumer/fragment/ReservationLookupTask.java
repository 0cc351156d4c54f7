/*
 * Looks up the reservation product for the fragment's picked times and applies it back to the
 * fragment. The constructor turns those times into a UTC start string and a whole-minute duration.
 * runInBackground fetches products for the selected lot and copies the first one into
 * fragment.customPrice, or clears that field. onSuccess picks customPrice or selectedPrice and
 * rewrites the fragment's times and labels from it. The progress view shown in onPreExecute is
 * hidden in onFinished.
 */
package com.melnerio.consumer.fragment;

import android.view.View;

import com.melnerio.consumer.R;
import com.melnerio.consumer.beans.Outcome;
import com.melnerio.consumer.beans.ReservationProduct;
import com.melnerio.consumer.service.BaseTask;
import com.melnerio.consumer.service.ServerAgent;
import com.melnerio.consumer.ui.AlertDialogFragment;
import com.melnerio.consumer.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.TimeZone;

public final class ReservationLookupTask extends BaseTask {
    public final String durationMinutes;
    public final String utcStartTime;
    public final ReservationSelectedFragment fragment;
    public ReservationProduct product;

    public ReservationLookupTask(ReservationSelectedFragment fragment) {
        this.fragment = fragment;

        // The pattern has no zone field, so a literal Z is appended after formatting in UTC; a
        // 09:15 start on a device at UTC+2 yields a time part of T07:15Z.
        SimpleDateFormat endpointFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
        TimeZone UTC = TimeZone.getTimeZone("UTC");
        endpointFormatter.setTimeZone(UTC);
        utcStartTime = endpointFormatter.format(fragment.startTime.getTime()) + "Z";

        // Each division truncates toward zero: 90 minutes 59 seconds is 5,459,000 ms, then 5459 s,
        // then "90".
        long durationDifference = fragment.endTime.getTimeInMillis() - fragment.startTime.getTimeInMillis();
        long totalSecs = durationDifference / 1000;
        long minutes = (totalSecs / 60);
        durationMinutes = String.valueOf((int) minutes);
    }

    @Override
    public final void runInBackground(Object[] params) {
        ReservationSelectedFragment frag = fragment;
        String lotId = frag.selectedPrice.lotId;
        ArrayList<ReservationProduct> products = ServerAgent.fetchProducts(utcStartTime, durationMinutes, lotId);
        // A null or empty result leaves product null and clears customPrice. onSuccess then shows
        // the not-found error and falls back to selectedPrice.
        if (products != null && products.size() != 0) {
            product = products.get(0);
            frag.customPrice = new ReservationProduct.SelectedPricePoint();
            frag.customPrice.lotId = product.getLotId();
            frag.customPrice.pkId = product.getPkReservationProduct();
            frag.customPrice.productName = product.getName();
            frag.customPrice.productServiceFee = product.getServiceFee();
            frag.customPrice.productPromoText = product.getPromoText();
            frag.customPrice.productType = product.getType();
            // Only the first product and its first price point are used; the duration, the rate
            // and both times all come from that point.
            frag.customPrice.duration = product.getPricePoints().get(0).getDuration();
            frag.customPrice.rate = product.getPricePoints().get(0).getRate();
            frag.customPrice.startDateTime = product.getPricePoints().get(0).getStartDateTime();
            frag.customPrice.endDateTime = product.getPricePoints().get(0).getEndDateTime();
        } else {
            frag.customPrice = null;
        }
    }

    @Override
    public final void onFinished() {
        fragment.activity.binding.primaryProgress.setVisibility(View.GONE);
    }

    @Override
    public final void onFailure(int outcome) {
        int resource = Outcome.getResource(outcome);
        // Keeps the outcome message only up to its first period, then appends the task error's
        // text; a message without a period is kept whole.
        String message = fragment.getString(resource).split("\\.")[0] + " " + error.toString();
        new AlertDialogFragment(message).show(fragment.getParentFragmentManager(), "ALERT_DIALOG");
    }

    @Override
    public final void onSuccess() {
        ReservationSelectedFragment frag = fragment;
        frag.LOG.debug("Complete successfully");
        if (product == null) {
            frag.showErrorDialog(R.string.product_point_not_found);
        } else if (product.getPricePoints().get(0).getAvailableSpots() == 0) {
            frag.showErrorDialog(R.string.product_point_has_no_available_space);
            product = null;
            frag.customPrice = null;
        }

        ReservationProduct.SelectedPricePoint price = frag.customPrice != null
                ? frag.customPrice
                : frag.selectedPrice;
        // Both Calendars are overwritten in place with the chosen price point's times before the
        // labels are formatted from them.
        frag.startTime.setTime(price.startDateTime);
        frag.endTime.setTime(price.endDateTime);
        frag.binding.entryDate.setText(new SimpleDateFormat("MMM dd, yyyy").format(frag.startTime.getTime()));
        frag.binding.entryTime.setText(new SimpleDateFormat("h:mm a").format(frag.startTime.getTime()));
        frag.binding.outDate.setText(new SimpleDateFormat("MMM dd, yyyy").format(frag.endTime.getTime()));
        frag.binding.outTime.setText(new SimpleDateFormat("h:mm a").format(frag.endTime.getTime()));

        long durationDifference = frag.endTime.getTimeInMillis() - frag.startTime.getTimeInMillis();
        // ToastUtils.formatDuration receives seconds: a two-hour span is 7,200,000 ms, passed as
        // 7200.
        int duration = (int) (durationDifference / 1000);
        frag.binding.duration.setText(ReservationSelectedFragment.wrapTextInLines(ToastUtils.formatDuration(duration, 3)));
        frag.updateFeeLabels();
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        fragment.activity.binding.primaryProgress.setVisibility(View.VISIBLE);
    }
}
