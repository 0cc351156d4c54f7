/*
 * A DebouncedClickListener whose doClick hook passes the clicked view to the stored MenuFragment's
 * onParkingTimerClick; MenuFragment_ViewBinding attaches it to the parking_timer row.
 */
package com.melnerio.consumer.fragment;

import android.view.View;

import binding.DebouncedClickListener;

public final class ParkingTimerListener extends DebouncedClickListener {
  public final MenuFragment fragment;

  public ParkingTimerListener(MenuFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onParkingTimerClick(view);
  }
}
