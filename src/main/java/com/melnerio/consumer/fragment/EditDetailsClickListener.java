/*
 * Routes clicks on the edit-details view to the fragment it holds, calling onDetailsEditClicked
 * once the debouncing base class lets the click through.
 */
package com.melnerio.consumer.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class EditDetailsClickListener extends DebouncingOnClickListener {
    public final AccountDetailsFragment fragment;

    public EditDetailsClickListener(AccountDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        fragment.onDetailsEditClicked(view);
    }
}
