/*
 * Attached to the error_hours_operations row by UpdateLotFragment_ViewBinding, it passes each
 * debounced click to UpdateLotFragment.onCheckBoxClicked, which flips that row's box.
 */
package com.melnerio.consumer.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ErrorHoursClickListener extends DebouncingOnClickListener {

    public final UpdateLotFragment fragment;

    public ErrorHoursClickListener(UpdateLotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        fragment.onCheckBoxClicked(view);
    }
}
