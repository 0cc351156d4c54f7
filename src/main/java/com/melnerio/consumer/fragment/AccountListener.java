/*
 * A DebouncedClickListener whose doClick hook passes the clicked view to the stored MenuFragment's
 * onAccountClick; MenuFragment_ViewBinding attaches it to the my_account row.
 */
package com.melnerio.consumer.fragment;

import android.view.View;

import binding.DebouncedClickListener;

public final class AccountListener extends DebouncedClickListener {
  public final MenuFragment fragment;

  public AccountListener(MenuFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onAccountClick(view);
  }
}
