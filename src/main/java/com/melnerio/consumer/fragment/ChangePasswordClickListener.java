/*
 * Routes clicks on the account screen's password row to the fragment's onChangePasswordClicked,
 * once the debouncing base class has let the click through.
 */
package com.melnerio.consumer.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ChangePasswordClickListener extends DebouncingOnClickListener {
    public final AccountDetailsFragment fragment;

    public ChangePasswordClickListener(AccountDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        fragment.onChangePasswordClicked(view);
    }
}
