/*
 * Keeps search suggestions in a shared static set, loaded from and saved to default shared
 * preferences under SAVED_SEARCH_SUGGESTIONS as JSON, using the application instance as context,
 * which must already be set.
 */
package com.melnerio.consumer.preferences;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.melnerio.consumer.MapSearchProvider;
import com.melnerio.consumer.MelnerioApplication;

import com.google.gson.reflect.TypeToken;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.HashSet;
import java.util.Iterator;

public abstract class SearchSuggestionPreferences {

	public static final Logger log = LoggerFactory.getLogger(SearchSuggestionPreferences.class.getSimpleName());

	public static SharedPreferences prefs;
	public static HashSet<MapSearchProvider.Suggestion> suggestions;

	public static void load() {
		// Runs once: a non-null prefs means suggestions were already loaded.
		if (prefs != null) return;
		prefs = PreferenceManager.getDefaultSharedPreferences(MelnerioApplication.instance);
		log.debug("Loading preferences");
		prefs = PreferenceManager.getDefaultSharedPreferences(MelnerioApplication.instance);
		TypeToken<HashSet<MapSearchProvider.Suggestion>> listType = new SuggestionSetType();
		// A missing key reads as an empty set.
		suggestions = new Gson().fromJson(prefs.getString("SAVED_SEARCH_SUGGESTIONS", "[]"), listType.getType());
		for (Iterator<MapSearchProvider.Suggestion> it = suggestions.iterator(); it.hasNext(); ) {
			MapSearchProvider.Suggestion suggestion = it.next();
			// Suggestions without a name are dropped through the iterator, the allowed way to
			// remove during iteration.
			if (suggestion.name == null) {
				it.remove();
			}

		}
	}

	public static void save() {
		// save can run before load; it then only opens the preferences and writes the current set.
		if (prefs == null) prefs = PreferenceManager.getDefaultSharedPreferences(MelnerioApplication.instance);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("SAVED_SEARCH_SUGGESTIONS", new Gson().toJson(suggestions));
		editor.commit();
	}
}
