package app.wrappers;

import com.google.android.material.navigation.i_2;

/**
 * Marker interface adding no members beyond i_2.
 */
public interface NavigationItemListener extends i_2 {}
