/*
 * Passes its a(View) callback straight to ParkingDetailsFragment.onDirectionsClick; the
 * view-binding class attaches one of these to the directions view.
 */
package com.melnerio.consumer.fragment;

import android.view.View;

public final class DirectionsClickListener extends q2.b_2 {
  public final ParkingDetailsFragment fragment;

  public DirectionsClickListener(ParkingDetailsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void a(View view) {
    fragment.onDirectionsClick(view);
  }
}
