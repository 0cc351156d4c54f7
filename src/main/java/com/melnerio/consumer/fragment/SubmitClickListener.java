/*
 * Forwards each debounced click on its view to the password fragment's onSubmitClicked, with
 * Butter Knife's debouncing dropping clicks that follow too closely.
 */
package com.melnerio.consumer.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SubmitClickListener extends DebouncingOnClickListener {
  public final AccountUpdatePasswordFragment fragment;

  public SubmitClickListener(AccountUpdatePasswordFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onSubmitClicked(view);
  }
}
