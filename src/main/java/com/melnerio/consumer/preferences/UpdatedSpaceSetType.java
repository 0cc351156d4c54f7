package com.melnerio.consumer.preferences;

import c8.a_2;

import java.util.LinkedHashSet;

/**
 * Captures the generic type LinkedHashSet of UpdatedSpace, which keeps insertion order.
 */
class UpdatedSpaceSetType extends a_2<LinkedHashSet<UpdatedSpacesPreferences$UpdatedSpace>> {
	public UpdatedSpaceSetType() {
	}
}
