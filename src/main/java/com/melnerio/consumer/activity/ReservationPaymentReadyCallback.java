package com.melnerio.consumer.activity;

public final class ReservationPaymentReadyCallback
        implements com.google.android.gms.common.api.t_2
{
    public final ReservationDetailsActivity activity;

    public ReservationPaymentReadyCallback(final ReservationDetailsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void a(final com.google.android.gms.common.api.s_2 result)
    {
        final com.google.android.gms.common.api.j_2 readyResult =
                (com.google.android.gms.common.api.j_2)result;
        // A non-positive status code means the request succeeded
        if (readyResult.b.b <= 0)
        {
            activity.logger.i("isReadyToPay=" + readyResult.g,
                    "Wallet ReadyToPay");
            activity.isSubmitting = readyResult.g;
        }
        else
        {
            activity.logger.i("isReadyToPay failed error=" + readyResult.b.b,
                    "Wallet ReadyToPay");
        }
        if (!activity.isFacilityLoaded)
        {
            activity.isFacilityLoaded = true;
            activity.showContentIfReady();
        }
    }
}
