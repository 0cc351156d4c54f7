/*
 * A DebouncedClickListener whose doClick hook passes the clicked view to the stored MenuFragment's
 * onAddSpotClick; MenuFragment_ViewBinding attaches it to the add_spot row.
 */
package com.melnerio.consumer.fragment;

import android.view.View;

import binding.DebouncedClickListener;

public final class AddSpotListener extends DebouncedClickListener {
  public final MenuFragment fragment;

  public AddSpotListener(MenuFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onAddSpotClick(view);
  }
}
