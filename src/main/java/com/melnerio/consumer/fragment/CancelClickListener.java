/*
 * Forwards each debounced click on its view to the password fragment's onCancelClicked, with
 * Butter Knife's debouncing dropping clicks that follow too closely.
 */
package com.melnerio.consumer.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class CancelClickListener extends DebouncingOnClickListener {
  public final AccountUpdatePasswordFragment fragment;

  public CancelClickListener(AccountUpdatePasswordFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onCancelClicked(view);
  }
}
