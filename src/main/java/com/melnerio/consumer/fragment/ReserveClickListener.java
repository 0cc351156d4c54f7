package com.melnerio.consumer.fragment;

import android.view.View;

/**
 * Forwards reserve clicks to the fragment.
 */
public final class ReserveClickListener extends q2.b_2 {
  public final ParkingDetailsFragment fragment;

  public ReserveClickListener(ParkingDetailsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void a(View view) {
    fragment.onReserveClick(view);
  }
}
