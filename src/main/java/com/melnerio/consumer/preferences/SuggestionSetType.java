package com.melnerio.consumer.preferences;

import com.melnerio.consumer.MapSearchProvider;

import c8.a_2;

import java.util.HashSet;

/**
 * Captures the generic type HashSet of Suggestion for Gson.
 */
class SuggestionSetType extends a_2<HashSet<MapSearchProvider.Suggestion>> {
	public SuggestionSetType() {
	}
}
