package com.melnerio.consumer.utils;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.melnerio.consumer.activity.MainActivity;
import com.melnerio.consumer.fragment.Refreshable;

/**
 * Drawer listener of the main screen: the menu button follows the drawer, and the navigation a
 * menu entry left in MenuFragment.navigationHelper runs once the drawer has closed.
 */
public final class MainActivityListener implements DrawerLayout.DrawerListener {

  public final MainActivity activity;

  public MainActivityListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDrawerSlide(View drawerView, float slideOffset) {
  }

  @Override
  public void onDrawerOpened(View drawerView) {
    if (activity.menuButton != null) {
      activity.menuButton.setSelected(true);
    }
    // Account state is refreshed only once the menu fragment's view binding exists.
    if (activity.menuFragment != null && activity.menuFragment.binding != null) {
      activity.menuFragment.refreshAccountState();
    }
  }

  @Override
  public void onDrawerClosed(View drawerView) {
    if (activity.menuButton != null) {
      activity.menuButton.setSelected(false);
    }
    if (activity.menuFragment != null && activity.menuFragment.navigationHelper != null) {
      // The pending navigation is cleared before it runs, so it runs at most once even if refresh
      // moves the drawer again.
      Refreshable navigation = activity.menuFragment.navigationHelper;
      activity.menuFragment.navigationHelper = null;
      navigation.refresh();
    }
  }

  @Override
  public void onDrawerStateChanged(int newState) {
  }
}
