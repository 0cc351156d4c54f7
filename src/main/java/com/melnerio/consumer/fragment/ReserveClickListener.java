/*
 * Forwards the reserve button's clicks to ParkingDetailsFragment.onReserveClick through
 * ButterKnife's debouncing listener's doClick hook.
 */
package com.melnerio.consumer.fragment;

import android.view.View;

public final class ReserveClickListener extends butterknife.internal.DebouncingOnClickListener {
  public final ParkingDetailsFragment fragment;

  public ReserveClickListener(ParkingDetailsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onReserveClick(view);
  }
}
