/*
 * Sends each click that passes Butter Knife's debouncing to the update fragment's
 * onVoiceUpdateClicked, passing along the clicked view.
 */
package com.melnerio.consumer.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class VoiceUpdateClickListener extends DebouncingOnClickListener {
  public final BaseUpdateFragment fragment;

  public VoiceUpdateClickListener(BaseUpdateFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onVoiceUpdateClicked(view);
  }
}
