package app.wrappers;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Marker interface adding no members beyond OnNavigationItemSelectedListener.
 */
public interface NavigationItemListener extends BottomNavigationView.OnNavigationItemSelectedListener {}
