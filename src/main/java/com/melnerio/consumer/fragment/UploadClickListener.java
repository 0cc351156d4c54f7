/*
 * Sends each debounced click to the update fragment's onUploadClick, handing over the clicked view
 * after close repeat clicks are filtered out.
 */
package com.melnerio.consumer.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class UploadClickListener extends DebouncingOnClickListener {
  public final BaseUpdateFragment fragment;

  public UploadClickListener(BaseUpdateFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onUploadClick(view);
  }
}
