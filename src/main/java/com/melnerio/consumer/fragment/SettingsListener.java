/*
 * A DebouncedClickListener whose doClick hook passes the clicked view to the stored MenuFragment's
 * onSettingsClick; MenuFragment_ViewBinding attaches it to the settings row.
 */
package com.melnerio.consumer.fragment;

import android.view.View;

import binding.DebouncedClickListener;

public final class SettingsListener extends DebouncedClickListener {
  public final MenuFragment fragment;

  public SettingsListener(MenuFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onSettingsClick(view);
  }
}
