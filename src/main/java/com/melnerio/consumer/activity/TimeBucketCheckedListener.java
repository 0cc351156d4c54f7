/*
 * Forwards each checked-state change of a time-bucket switch, with the button and its new state,
 * to the filter fragment's onSwitchChanged.
 */
package com.melnerio.consumer.activity;

import android.widget.CompoundButton;

public final class TimeBucketCheckedListener implements CompoundButton.OnCheckedChangeListener {

	public final TimeBucketFilterActivity.TimeBucketFilterFragment listener;
	public final int kind;

	public TimeBucketCheckedListener(TimeBucketFilterActivity.TimeBucketFilterFragment fragment, int kind) {
		this.kind = kind;
		this.listener = fragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		listener.onSwitchChanged(buttonView, isChecked);
	}
}
