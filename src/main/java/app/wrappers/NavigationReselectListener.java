package app.wrappers;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Marker interface adding no members beyond OnNavigationItemReselectedListener.
 */
public interface NavigationReselectListener extends BottomNavigationView.OnNavigationItemReselectedListener {}
