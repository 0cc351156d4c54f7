/*
 * Forwards each text change on the reservation input to ReservationSupportFragment.onChanged with
 * the same four arguments. The before and after callbacks do nothing, so only onTextChanged
 * reaches the fragment.
 */
package com.melnerio.consumer.fragment;

import android.text.Editable;
import android.text.TextWatcher;

public final class TextChangeListener implements TextWatcher {
  public final ReservationSupportFragment fragment;

  public TextChangeListener(ReservationSupportFragment target) {
    fragment = target;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    fragment.onChanged(s, start, before, count);
  }

  @Override
  public void afterTextChanged(Editable s) {
  }
}
