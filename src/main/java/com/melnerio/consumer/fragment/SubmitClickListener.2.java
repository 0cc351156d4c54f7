/*
 * Passes a click on the submit view straight to ReservationSupportFragment.onSubmit, with the view
 * unchanged.
 */
package com.melnerio.consumer.fragment;

import android.view.View;

import q2.b_2;

public final class SubmitClickListener extends b_2 {
  public final ReservationSupportFragment fragment;

  public SubmitClickListener(ReservationSupportFragment target) {
    fragment = target;
  }

  @Override
  public void a(View v) {
    fragment.onSubmit(v);
  }
}
