/*
 * Passes each click on a time-bucket clear control, with the clicked view, to the filter
 * fragment's onClearClicked.
 */
package com.melnerio.consumer.activity;

import android.view.View;

public final class TimeBucketClickListener implements View.OnClickListener {
	
	public final TimeBucketFilterActivity.TimeBucketFilterFragment listener;
	public final int kind;

	public TimeBucketClickListener(TimeBucketFilterActivity.TimeBucketFilterFragment fragment, int kind) {
		this.kind = kind;
		this.listener = fragment;
	}

	@Override
	public void onClick(View v) {
		listener.onClearClicked(v);
	}
}
