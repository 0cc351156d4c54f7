/*
 * Passes each focus change of the view it is attached to, with that view and its new focus state,
 * to the provider's onFocusChange.
 */
package com.melnerio.consumer.fragment;

import android.view.View;

public final class IntentChooserFocusListener implements View.OnFocusChangeListener {
  public final AppChooserProvider provider;

  public IntentChooserFocusListener(AppChooserProvider provider) {
    this.provider = provider;
  }

  @Override
  public final void onFocusChange(View view, boolean hasFocus) {
    provider.onFocusChange(view, hasFocus);
  }
}
