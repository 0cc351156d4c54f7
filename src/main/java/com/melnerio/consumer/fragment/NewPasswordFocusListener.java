/*
 * Relays focus changes of the new password input, with the view and focus state, to the fragment's
 * shared onFocusChange handler.
 */
package com.melnerio.consumer.fragment;

import android.view.View;

public final class NewPasswordFocusListener implements View.OnFocusChangeListener {
  public final AccountUpdatePasswordFragment fragment;

  public NewPasswordFocusListener(AccountUpdatePasswordFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onFocusChange(View view, boolean hasFocus) {
    fragment.onFocusChange(view, hasFocus);
  }
}
