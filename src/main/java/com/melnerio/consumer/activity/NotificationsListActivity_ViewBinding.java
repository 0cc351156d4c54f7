/*
 * Binds NotificationsListActivity's notificationsList field to the RecyclerView with id
 * notifications_list, using the app's ButterKnifeUtils helpers for lookup and cast. No listeners
 * are installed, so unbind clears only that field and throws IllegalStateException on a second
 * call.
 */
package com.melnerio.consumer.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import binding.ButterKnifeUtils;

import butterknife.Unbinder;

import com.melnerio.consumer.R;

public class NotificationsListActivity_ViewBinding implements Unbinder {
  public NotificationsListActivity target;

  public NotificationsListActivity_ViewBinding(NotificationsListActivity target, View source) {
    this.target = target;

    target.notificationsList = ButterKnifeUtils.castView(ButterKnifeUtils.findRequiredView(source, R.id.notifications_list, "field 'notificationsList'"), R.id.notifications_list, "field 'notificationsList'", RecyclerView.class);
  }

  @Override
  public final void unbind() {
    NotificationsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notificationsList = null;
  }
}
