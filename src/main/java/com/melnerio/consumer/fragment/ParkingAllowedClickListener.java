/*
 * Attached to the parking_allowed row by UpdateLotFragment_ViewBinding, it passes each debounced
 * click to UpdateLotFragment.onCheckBoxClicked, which flips that row's check box.
 */
package com.melnerio.consumer.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ParkingAllowedClickListener extends DebouncingOnClickListener {

    public final UpdateLotFragment fragment;

    public ParkingAllowedClickListener(UpdateLotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        fragment.onCheckBoxClicked(view);
    }
}
