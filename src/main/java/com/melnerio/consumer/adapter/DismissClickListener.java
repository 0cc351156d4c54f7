/*
 * Forwards clicks on the time-sheet dialog's dismiss button to the fragment's onDismiss, after the
 * debouncing base class filters rapid repeat taps.
 */
package com.melnerio.consumer.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class DismissClickListener extends DebouncingOnClickListener {
    public final ShortTimeSheetAdapter.AllTimeSheetDateFragment fragment;

    public DismissClickListener(ShortTimeSheetAdapter.AllTimeSheetDateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        fragment.onDismiss(view);
    }
}
