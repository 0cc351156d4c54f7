/*
 * A DebouncedClickListener whose doClick hook passes the clicked view to the stored MenuFragment's
 * onCitationsClick; MenuFragment_ViewBinding attaches it to the citations row.
 */
package com.melnerio.consumer.fragment;

import android.view.View;

import binding.DebouncedClickListener;

public final class CitationsListener extends DebouncedClickListener {
  public final MenuFragment fragment;

  public CitationsListener(MenuFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onCitationsClick(view);
  }
}
