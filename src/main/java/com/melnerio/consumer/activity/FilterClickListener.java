/*
 * Forwards a click to the BucketsFragment's onBucketClick; actionId 0 and every other value take
 * the same path, so the stored id does not change behaviour.
 */
package com.melnerio.consumer.activity;

import android.view.View;

public final class FilterClickListener implements View.OnClickListener
{
    public final int actionId;
    public final FlaggingFilterActivity.BucketsFragment handler;

    public FilterClickListener(final FlaggingFilterActivity.BucketsFragment handler, final int actionId)
    {
        this.actionId = actionId;
        this.handler = handler;
    }

    @Override
    public final void onClick(final View view)
    {
        switch (actionId)
        {
            case 0:
            default:
                handler.onBucketClick(view);
        }
    }
}
