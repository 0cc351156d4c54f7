/*
 * Writes the shared spaceUpdates set as JSON under SAVED_SPACES_UPDATES in default shared
 * preferences.
 */
package com.melnerio.consumer.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.lang.reflect.Type;
import java.util.Set;

public abstract class SavedSpaceUpdatesPreferences {

	public static final Logger log = LoggerFactory.getLogger(SavedSpaceUpdatesPreferences.class.getSimpleName());

	public static SharedPreferences prefs;

	public static Set<SpaceUpdatesPreferences.SpaceUpdate> spaceUpdates;
	public static final Type spaceUpdatesType = new SpaceUpdateSetType().getType();

	public static Gson gson;

	public static void save(Context context) {
		// prefs and gson are created together on the first save and reused after.
		if (prefs == null) {
			prefs = PreferenceManager.getDefaultSharedPreferences(context);
			gson = new Gson();
		}
		SharedPreferences.Editor editor = prefs.edit();
		// commit writes synchronously; a null set is stored as the JSON literal null.
		editor.putString("SAVED_SPACES_UPDATES", gson.toJson(spaceUpdates));
		editor.commit();
	}
}
