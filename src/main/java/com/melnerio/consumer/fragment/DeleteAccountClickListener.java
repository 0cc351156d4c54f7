/*
 * Routes clicks on the delete-account view to the fragment it holds, calling
 * onDeleteAccountClicked once the debouncing base class lets the click through.
 */
package com.melnerio.consumer.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class DeleteAccountClickListener extends DebouncingOnClickListener {
    public final AccountDetailsFragment fragment;

    public DeleteAccountClickListener(AccountDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        fragment.onDeleteAccountClicked(view);
    }
}
