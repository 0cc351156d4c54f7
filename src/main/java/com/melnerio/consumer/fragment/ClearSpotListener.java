/*
 * A DebouncedClickListener whose doClick hook passes the clicked view to the stored MenuFragment's
 * onClearSpotClick; MenuFragment_ViewBinding attaches it to the clear_spot icon.
 */
package com.melnerio.consumer.fragment;

import android.view.View;

import binding.DebouncedClickListener;

public final class ClearSpotListener extends DebouncedClickListener {
  public final MenuFragment fragment;

  public ClearSpotListener(MenuFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClearSpotClick(view);
  }
}
