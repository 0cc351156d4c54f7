/*
 * Passes its a(View) callback straight to ParkingDetailsFragment.onLotDetailsClick; the
 * view-binding class attaches one of these to the lot details layout.
 */
package com.melnerio.consumer.fragment;

import android.view.View;

public final class LotDetailsClickListener extends q2.b_2 {
  public final ParkingDetailsFragment fragment;

  public LotDetailsClickListener(ParkingDetailsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void a(View view) {
    fragment.onLotDetailsClick(view);
  }
}
