/*
 * A DebouncedClickListener whose doClick hook passes the clicked view to the stored MenuFragment's
 * onLogoutClick; MenuFragment_ViewBinding attaches it to the logout_wrapper view.
 */
package com.melnerio.consumer.fragment;

import android.view.View;

import binding.DebouncedClickListener;

public final class LogoutListener extends DebouncedClickListener {
  public final MenuFragment fragment;

  public LogoutListener(MenuFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onLogoutClick(view);
  }
}
