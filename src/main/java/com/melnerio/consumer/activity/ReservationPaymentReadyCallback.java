/*
 * Receives the Google Play services ready-to-pay result and records it on
 * ReservationDetailsActivity. On a non-positive status code the boolean value is logged and stored
 * in activity.isSubmitting; otherwise only the failing code is logged. If isFacilityLoaded is
 * still false, it is set and showContentIfReady is called.
 */
package com.melnerio.consumer.activity;

public final class ReservationPaymentReadyCallback
        implements com.google.android.gms.common.api.ResultCallback<com.google.android.gms.common.api.BooleanResult>
{
    public final ReservationDetailsActivity activity;

    public ReservationPaymentReadyCallback(final ReservationDetailsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onResult(final com.google.android.gms.common.api.BooleanResult result)
    {
        final com.google.android.gms.common.api.BooleanResult readyResult =
                result;
        // A non-positive status code means the request succeeded
        if (readyResult.getStatus().getStatusCode() <= 0)
        {
            activity.logger.info("isReadyToPay=" + readyResult.getValue(),
                    "Wallet ReadyToPay");
            activity.isSubmitting = readyResult.getValue();
        }
        else
        {
            activity.logger.info("isReadyToPay failed error=" + readyResult.getStatus().getStatusCode(),
                    "Wallet ReadyToPay");
        }
        // This runs whatever the status, so a failed readiness check still lets the screen go on.
        if (!activity.isFacilityLoaded)
        {
            activity.isFacilityLoaded = true;
            activity.showContentIfReady();
        }
    }
}
