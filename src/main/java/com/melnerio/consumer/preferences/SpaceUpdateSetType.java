/*
 * Gives Gson the runtime element type for a set of space updates.
 */
package com.melnerio.consumer.preferences;

import com.google.gson.reflect.TypeToken;

import java.util.Set;

class SpaceUpdateSetType extends TypeToken<Set<SpaceUpdatesPreferences.SpaceUpdate>> {
	public SpaceUpdateSetType() {
	}
}
