/*
 * A DebouncedClickListener whose doClick hook passes the clicked view to the stored MenuFragment's
 * onZipCarClick; MenuFragment_ViewBinding attaches it to the zip_car row.
 */
package com.melnerio.consumer.fragment;

import android.view.View;

import binding.DebouncedClickListener;

public final class ZipCarListener extends DebouncedClickListener {
  public final MenuFragment fragment;

  public ZipCarListener(MenuFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onZipCarClick(view);
  }
}
