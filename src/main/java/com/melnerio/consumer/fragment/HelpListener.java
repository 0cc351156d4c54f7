/*
 * A DebouncedClickListener whose doClick hook passes the clicked view to the stored MenuFragment's
 * onHelpClick; MenuFragment_ViewBinding attaches it to the help row.
 */
package com.melnerio.consumer.fragment;

import android.view.View;

import binding.DebouncedClickListener;

public final class HelpListener extends DebouncedClickListener {
  public final MenuFragment fragment;

  public HelpListener(MenuFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onHelpClick(view);
  }
}
