package com.melnerio.consumer.ui;

/**
 * Declares no methods; SlidingTabIndicator casts a provider to InstallationStore to read its
 * colour arrays.
 */
public interface ColorProvider {
}
