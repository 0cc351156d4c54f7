/*
 * A DebouncedClickListener whose doClick hook passes the clicked view to the stored MenuFragment's
 * onReservationSupport; MenuFragment_ViewBinding attaches it to the reservation_support row.
 */
package com.melnerio.consumer.fragment;

import android.view.View;

import binding.DebouncedClickListener;

public final class ReservationSupportListener extends DebouncedClickListener {
  public final MenuFragment fragment;

  public ReservationSupportListener(MenuFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onReservationSupport(view);
  }
}
