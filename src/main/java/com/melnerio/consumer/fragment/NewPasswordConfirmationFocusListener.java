/*
 * Relays focus changes of the confirmation input to the fragment's shared onFocusChange, which
 * receives the view to tell which input changed.
 */
package com.melnerio.consumer.fragment;

import android.view.View;

public final class NewPasswordConfirmationFocusListener implements View.OnFocusChangeListener {
  public final AccountUpdatePasswordFragment fragment;

  public NewPasswordConfirmationFocusListener(AccountUpdatePasswordFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onFocusChange(View view, boolean hasFocus) {
    fragment.onFocusChange(view, hasFocus);
  }
}
