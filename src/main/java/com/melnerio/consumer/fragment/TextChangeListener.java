package com.melnerio.consumer.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Forwards only onTextChanged, with all four arguments unchanged. The before and after callbacks
 * do nothing.
 */
public final class TextChangeListener implements TextWatcher {
  public final ReservationSupportFragment fragment;

  public TextChangeListener(ReservationSupportFragment target) {
    fragment = target;
  }

  @Override
  public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
  }

  @Override
  public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
    fragment.onChanged(p0, p1, p2, p3);
  }

  @Override
  public void afterTextChanged(Editable p0) {
  }
}
