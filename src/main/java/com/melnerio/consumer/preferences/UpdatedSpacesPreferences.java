/*
 * Tracks which parking spaces were updated, each stamped with the hour it was recorded, in an
 * insertion-ordered static set persisted as JSON under parkings_updated in shared preferences.
 * load must fill updatedSpaces before addUpdatedSpace iterates it, and save writes it back. Stored
 * data may be a plain set or a map from date to sets, and dates go through a deserializer that
 * accepts two formats.
 */
package com.melnerio.consumer.preferences;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.melnerio.consumer.beans.TimeBucketFilter;

import androidx.annotation.Keep;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import org.slf4j.LoggerFactory;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public abstract class UpdatedSpacesPreferences {

	static {
		LoggerFactory.getLogger(UpdatedSpacesPreferences.class.getSimpleName());
	}

	public static SharedPreferences prefs;

	public static Set<UpdatedSpace> updatedSpaces;
	public static final Type mapType = new UpdatedSpacesMapType().getType();
	public static final Type setType = new UpdatedSpaceSetType().getType();

	/**
	 * A match is an entry with the same parkingId recorded in the same hour; it is removed only if
	 * TimeBucketFilter also puts both in one bucket, and the new entry is added either way. A null
	 * parkingId returns before any change or broadcast.
	 */
	public static void addUpdatedSpace(Context context, String spaceType, String parkingId) {
		if (parkingId == null)
			return;

		UpdatedSpace spaceUpdate = new UpdatedSpace(spaceType, parkingId);
		UpdatedSpace existingUpdate = null;
		for (UpdatedSpace u : updatedSpaces) {
			if (u.equals(spaceUpdate)) {
				existingUpdate = u;
				break;
			}
		}

		UpdatedSpace currentUpdate = null;
		if (existingUpdate != null) {
			TimeBucketFilter timeBucketFilter = TimeBucketFilter.getInstance(context);
			if (timeBucketFilter.inSameBucket(existingUpdate, spaceUpdate)) {
				currentUpdate = existingUpdate;
			}

		}

		if (currentUpdate != null) {
			updatedSpaces.remove(currentUpdate);
		}
		updatedSpaces.add(spaceUpdate);
		// Listeners are asked to recount after every accepted call.
		LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("INTERNAL_MODE_STATE_CHANGED").putExtra("recount", true));
	}

	public static void load(SharedPreferences prefs) {
		// Reads from the passed prefs, not the static field; an empty or missing value starts an
		// empty set.
		String jsonText = prefs.getString("parkings_updated", "");
		if (!jsonText.isEmpty()) {
			try {
				GsonBuilder gb = new GsonBuilder();
				gb.registerTypeAdapter(Date.class, new UpdatedSpaceDateDeserializer(0));
				updatedSpaces = gb.create().fromJson(jsonText, setType);
			} catch (JsonParseException e) {
				// The set form failed, so the value is read as a date-keyed map; if that also
				// fails, updatedSpaces stays the empty set assigned first.
				try {
					updatedSpaces = new LinkedHashSet();
					GsonBuilder gb = new GsonBuilder();
					gb.registerTypeAdapter(Date.class, new UpdatedSpaceDateDeserializer(0));
					HashMap<Date, Set<UpdatedSpace>> updatedSpacesHashMap = gb.create().fromJson(jsonText, mapType);

					for (Map.Entry<Date, Set<UpdatedSpace>> entry : updatedSpacesHashMap.entrySet()) {
						for (UpdatedSpace spaceUpdate : entry.getValue()) {
							// Each space takes its group's key as saveDate.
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
		Iterator<UpdatedSpace> it = updatedSpaces.iterator();
		// Entries missing parkingId or type are dropped, since equals dereferences parkingId.
		while (it.hasNext()) {
			UpdatedSpace u = it.next();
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
		gb.enableComplexMapKeySerialization();
		// This hour-precision format matches the deserializer's first pattern, so saved dates read
		// back unchanged.
		gb.setDateFormat("yyyy-MM-dd-HH");
		editor.putString("parkings_updated", gb.create().toJson(updatedSpaces, setType));
		editor.commit();
	}

	@Keep
	public static class UpdatedSpace implements Serializable {
		public Date saveDate;
		public String parkingId;
		public String type;

		/**
		 * saveDate is the current time truncated to the hour by formatting and reparsing with one
		 * pattern in the default time zone, so 14:37:12 becomes 14:00:00.000 of the same day; a
		 * parse failure leaves it null.
		 */
		public UpdatedSpace(String type, String parkingId) {
			this.type = type;
			this.parkingId = parkingId;

			// Reading this field makes sure UpdatedSpacesPreferences is initialised
			SharedPreferences preferences = UpdatedSpacesPreferences.prefs;

			String DATE_FORMAT = "yyyy-MM-dd-HH";
			DateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT);

			Date date = null;
			try {
				date = dateFormat.parse(dateFormat.format(new Date()));
			} catch (ParseException e) {
				e.printStackTrace();
			}

			this.saveDate = date;
		}

		/**
		 * Equal means the same parkingId and the same saveDate; type is not compared, so two types
		 * of one space in the same hour match.
		 */
		@Override
		public boolean equals(Object that) {
			if (this == that)
				return true;

			if (that == null || getClass() != that.getClass())
				return false;

			UpdatedSpace thatUpdatedSpace = (UpdatedSpace) that;
			return this.parkingId.equals(thatUpdatedSpace.parkingId) && this.saveDate.equals(thatUpdatedSpace.saveDate);
		}
	}

	static class UpdatedSpaceDateDeserializer implements JsonDeserializer {
		private UpdatedSpaceDateDeserializer() {
		}

		public UpdatedSpaceDateDeserializer(int i) {
			this();
		}

		/**
		 * Tries the hour pattern first, then an English month-name pattern, printing each failure
		 * to standard error; a value that neither parses becomes the current time, so one bad date
		 * never fails the whole load.
		 */
		@Override
		public final Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
			String date = json.getAsString();
			SimpleDateFormat[] formats = new SimpleDateFormat[]{
					new SimpleDateFormat("yyyy-MM-dd-HH"),
					new SimpleDateFormat("MMM d, yyyy HH:mm:ss a", Locale.ENGLISH)
			};

			for (DateFormat format : formats) {
				try {
					return format.parse(date);
				} catch (ParseException e) {
					System.err.println((new StringBuilder()).append("Failed to parse Date:").append(e).toString());
				}
			}

			return new Date();
		}
	}
}
