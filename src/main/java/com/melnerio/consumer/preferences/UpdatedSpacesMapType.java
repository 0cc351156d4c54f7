/*
 * Captures a map from date to sets of updated spaces, the alternate stored form, for Gson.
 */
package com.melnerio.consumer.preferences;

import com.google.gson.reflect.TypeToken;

import java.util.Date;
import java.util.Map;
import java.util.Set;

class UpdatedSpacesMapType extends TypeToken<Map<Date, Set<UpdatedSpacesPreferences.UpdatedSpace>>> {
	public UpdatedSpacesMapType() {
	}
}
