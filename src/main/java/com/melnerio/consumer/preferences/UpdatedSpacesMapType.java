package com.melnerio.consumer.preferences;

import c8.a_2;

import java.util.Date;
import java.util.Map;
import java.util.Set;

/**
 * Matches the stored map of date to set of spaces read as a fallback.
 */
class UpdatedSpacesMapType extends a_2<Map<Date, Set<UpdatedSpacesPreferences$UpdatedSpace>>> {
	public UpdatedSpacesMapType() {
	}
}
