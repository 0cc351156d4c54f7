/*
 * Sends each click that passes Butter Knife's debouncing to the update fragment's onAddPhotoClick,
 * passing along the clicked view.
 */
package com.melnerio.consumer.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class AddPhotoClickListener extends DebouncingOnClickListener {
  public final BaseUpdateFragment fragment;

  public AddPhotoClickListener(BaseUpdateFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onAddPhotoClick(view);
  }
}
