/*
 * A DebouncedClickListener whose doClick hook passes the clicked view to the stored MenuFragment's
 * onSaveSpotClick; MenuFragment_ViewBinding attaches it to the save_spot_wrapper row.
 */
package com.melnerio.consumer.fragment;

import android.view.View;

import binding.DebouncedClickListener;

public final class SaveSpotListener extends DebouncedClickListener {
  public final MenuFragment fragment;

  public SaveSpotListener(MenuFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onSaveSpotClick(view);
  }
}
