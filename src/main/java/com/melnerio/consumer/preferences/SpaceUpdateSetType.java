package com.melnerio.consumer.preferences;

import c8.a_2;

import java.util.Set;

/**
 * Captures the generic type Set of SpaceUpdate for Gson.
 */
class SpaceUpdateSetType extends a_2<Set<SpaceUpdatesPreferences$SpaceUpdate>> {
	public SpaceUpdateSetType() {
	}
}
