/*
 * A DebouncedClickListener whose doClick hook passes the clicked view to the stored MenuFragment's
 * onParkmobileClick; MenuFragment_ViewBinding attaches it to the park_mobile view.
 */
package com.melnerio.consumer.fragment;

import android.view.View;

import binding.DebouncedClickListener;

public final class ParkMobileListener extends DebouncedClickListener {
  public final MenuFragment fragment;

  public ParkMobileListener(MenuFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onParkmobileClick(view);
  }
}
