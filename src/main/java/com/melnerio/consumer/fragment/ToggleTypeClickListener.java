/*
 * Calls SuggestUpdateMapFragment.onToggleTypeClick on each click; the clicked view is not passed
 * on.
 */
package com.melnerio.consumer.fragment;

import android.view.View;

import q2.b_2;

public final class ToggleTypeClickListener extends b_2 {
  public final SuggestUpdateMapFragment fragment;

  public ToggleTypeClickListener(SuggestUpdateMapFragment target) {
    fragment = target;
  }

  @Override
  public void a(View v) {
    fragment.onToggleTypeClick();
  }
}
