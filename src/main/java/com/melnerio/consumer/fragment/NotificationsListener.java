/*
 * A DebouncedClickListener whose doClick hook passes the clicked view to the stored MenuFragment's
 * onViewNotificationsClick; MenuFragment_ViewBinding attaches it to the notifications_list row.
 */
package com.melnerio.consumer.fragment;

import android.view.View;

import binding.DebouncedClickListener;

public final class NotificationsListener extends DebouncedClickListener {
  public final MenuFragment fragment;

  public NotificationsListener(MenuFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewNotificationsClick(view);
  }
}
