/*
 * Forwards a click on the distance sort view to SortOptionsDialogFragment.onSortClick, passing the
 * clicked view unchanged.
 */
package com.melnerio.consumer.fragment;

import android.view.View;

import q2.b_2;

public final class SortDistanceClickListener extends b_2 {
  public final SortOptionsDialogFragment fragment;

  public SortDistanceClickListener(SortOptionsDialogFragment target) {
    fragment = target;
  }

  @Override
  public void a(View v) {
    fragment.onSortClick(v);
  }
}
