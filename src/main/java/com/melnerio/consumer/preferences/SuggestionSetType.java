/*
 * Captures a HashSet of search suggestions as a runtime Type so Gson can read saved suggestions.
 */
package com.melnerio.consumer.preferences;

import com.melnerio.consumer.MapSearchProvider;

import com.google.gson.reflect.TypeToken;

import java.util.HashSet;

class SuggestionSetType extends TypeToken<HashSet<MapSearchProvider.Suggestion>> {
	public SuggestionSetType() {
	}
}
