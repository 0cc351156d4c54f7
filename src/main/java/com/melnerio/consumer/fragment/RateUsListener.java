/*
 * A DebouncedClickListener whose doClick hook passes the clicked view to the stored MenuFragment's
 * onRateUsClick; MenuFragment_ViewBinding attaches it to the rate_us row.
 */
package com.melnerio.consumer.fragment;

import android.view.View;

import binding.DebouncedClickListener;

public final class RateUsListener extends DebouncedClickListener {
  public final MenuFragment fragment;

  public RateUsListener(MenuFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onRateUsClick(view);
  }
}
