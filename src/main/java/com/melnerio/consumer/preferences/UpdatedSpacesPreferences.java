package com.melnerio.consumer.preferences;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.melnerio.consumer.beans.TimeBucketFilter;

import j1.b_2;

import ra.c_2;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public abstract class UpdatedSpacesPreferences {

	static {
		c_2.c(UpdatedSpacesPreferences.class.getSimpleName());
	}

	public static SharedPreferences prefs;

	public static Set<UpdatedSpacesPreferences$UpdatedSpace> updatedSpaces;
	public static final Type mapType = new UpdatedSpacesMapType().b;
	public static final Type setType = new UpdatedSpaceSetType().b;

	/**
	 * A null parkingId is ignored. updatedSpaces must already be loaded, or the loop throws.
	 */
	public static void addUpdatedSpace(Context context, String spaceType, String parkingId) {
		if (parkingId == null)
			return;

		UpdatedSpacesPreferences$UpdatedSpace spaceUpdate = new UpdatedSpacesPreferences$UpdatedSpace(spaceType, parkingId);
		UpdatedSpacesPreferences$UpdatedSpace existingUpdate = null;
		// Finds an entry with the same parking and the same hour.
		for (UpdatedSpacesPreferences$UpdatedSpace u : updatedSpaces) {
			if (u.equals(spaceUpdate)) {
				existingUpdate = u;
				break;
			}
		}

		UpdatedSpacesPreferences$UpdatedSpace currentUpdate = null;
		if (existingUpdate != null) {
			TimeBucketFilter timeBucketFilter = TimeBucketFilter.getInstance(context);
			// The old entry is replaced only when both fall in the same time bucket; otherwise
			// both are kept.
			if (timeBucketFilter.inSameBucket(existingUpdate, spaceUpdate)) {
				currentUpdate = existingUpdate;
			}

		}

		if (currentUpdate != null) {
			updatedSpaces.remove(currentUpdate);
		}
		// The new entry goes last in the insertion order.
		updatedSpaces.add(spaceUpdate);
		// Tells listeners to recount after every added update.
		b_2.a(context).c(new Intent("INTERNAL_MODE_STATE_CHANGED").putExtra("recount", true));
	}

	public static void load(SharedPreferences prefs) {
		// An empty string means nothing stored and gives an empty set.
		String jsonText = prefs.getString("parkings_updated", "");
		if (!jsonText.isEmpty()) {
			try {
				GsonBuilder gb = new GsonBuilder();
				gb.b(new UpdatedSpacesPreferences$UpdatedSpaceDateDeserializer(0), Date.class);
				updatedSpaces = gb.create().fromJson(jsonText, setType);
			} catch (JsonParseException e) {
				// When the stored text is not a plain set, it is read as a map of date to spaces.
				try {
					updatedSpaces = new LinkedHashSet();
					GsonBuilder gb = new GsonBuilder();
					gb.b(new UpdatedSpacesPreferences$UpdatedSpaceDateDeserializer(0), Date.class);
					HashMap<Date, Set<UpdatedSpacesPreferences$UpdatedSpace>> updatedSpacesHashMap = gb.create().fromJson(jsonText, mapType);

					for (Map.Entry<Date, Set<UpdatedSpacesPreferences$UpdatedSpace>> entry : updatedSpacesHashMap.entrySet()) {
						for (UpdatedSpacesPreferences$UpdatedSpace spaceUpdate : entry.getValue()) {
							// Each space takes its date from the map key.
							spaceUpdate.saveDate = entry.getKey();
							updatedSpaces.add(spaceUpdate);
						}
					}
				} catch (JsonParseException ignored) {
				}
			}
		} else {
			updatedSpaces = new LinkedHashSet();
		}

		// Validate objects loaded
		Iterator<UpdatedSpacesPreferences$UpdatedSpace> it = updatedSpaces.iterator();
		// Entries lacking parkingId or type are removed.
		while (it.hasNext()) {
			UpdatedSpacesPreferences$UpdatedSpace u = it.next();
			if (u.parkingId == null || u.type == null) {
				it.remove();
			}
		}
	}

	public static void save(Context context) {
		if (prefs == null)
			prefs = PreferenceManager.getDefaultSharedPreferences(context);

		SharedPreferences.Editor editor = prefs.edit();
		GsonBuilder gb = new GsonBuilder();
		gb.j = true;
		// Dates are written with the same hourly pattern the deserializer tries first, so saved
		// data reads back.
		gb.g = "yyyy-MM-dd-HH";
		editor.putString("parkings_updated", gb.create().toJson(updatedSpaces, setType));
		editor.commit();
	}
}
