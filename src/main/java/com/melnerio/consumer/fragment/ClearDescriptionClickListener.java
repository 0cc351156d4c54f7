/*
 * Calls the update fragment's clearDescription on each debounced click; unlike the other click
 * forwarders, it does not pass the clicked view.
 */
package com.melnerio.consumer.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ClearDescriptionClickListener extends DebouncingOnClickListener {
  public final BaseUpdateFragment fragment;

  public ClearDescriptionClickListener(BaseUpdateFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.clearDescription();
  }
}
