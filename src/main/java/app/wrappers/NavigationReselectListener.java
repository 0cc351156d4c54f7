package app.wrappers;

import com.google.android.material.navigation.j_2;

/**
 * Marker interface adding no members beyond j_2.
 */
public interface NavigationReselectListener extends j_2 {}
