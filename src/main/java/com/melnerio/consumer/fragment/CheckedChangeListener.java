/*
 * Relays a checkbox's checked-state change to the filter row holder's onFilterClick, passing only
 * the new state and dropping the button argument; the filter row binding installs it.
 */
package com.melnerio.consumer.fragment;

import android.widget.CompoundButton;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
  public final ParkableFiltersFragment.FilterViewHolder holder;

  public CheckedChangeListener(ParkableFiltersFragment.FilterViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void onCheckedChanged(CompoundButton button, boolean isChecked) {
    holder.onFilterClick(isChecked);
  }
}
