/*
 * A DebouncedClickListener whose doClick hook passes the clicked view to the stored MenuFragment's
 * onReservationsListClick; MenuFragment_ViewBinding attaches it to the reservations row.
 */
package com.melnerio.consumer.fragment;

import android.view.View;

import binding.DebouncedClickListener;

public final class ReservationsListener extends DebouncedClickListener {
  public final MenuFragment fragment;

  public ReservationsListener(MenuFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onReservationsListClick(view);
  }
}
