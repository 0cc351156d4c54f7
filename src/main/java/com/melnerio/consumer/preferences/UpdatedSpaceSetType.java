/*
 * Captures the insertion-ordered set of updated spaces as a Type for Gson.
 */
package com.melnerio.consumer.preferences;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashSet;

class UpdatedSpaceSetType extends TypeToken<LinkedHashSet<UpdatedSpacesPreferences.UpdatedSpace>> {
	public UpdatedSpaceSetType() {
	}
}
