package com.melnerio.consumer.preferences;

import android.content.SharedPreferences;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

@Keep
public class UpdatedSpacesPreferences$UpdatedSpace implements Serializable {
	public Date saveDate;
	public String parkingId;
	public String type;

	public UpdatedSpacesPreferences$UpdatedSpace(String type, String parkingId) {
		this.type = type;
		this.parkingId = parkingId;

		// Reading this field makes sure UpdatedSpacesPreferences is initialised
		SharedPreferences preferences = UpdatedSpacesPreferences.prefs;

		// Hour precision: the format drops minutes and seconds.
		String DATE_FORMAT = "yyyy-MM-dd-HH";
		DateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT);

		Date date = null;
		try {
			// Formatting then parsing truncates now to the start of the hour, for example 14:37
			// becomes 14:00.
			date = dateFormat.parse(dateFormat.format(new Date()));
		} catch (ParseException e) {
			e.printStackTrace();
		}

		this.saveDate = date;
	}

	@Override
	public boolean equals(Object that) {
		if (this == that)
			return true;

		if (that == null || getClass() != that.getClass())
			return false;

		UpdatedSpacesPreferences$UpdatedSpace thatUpdatedSpace = (UpdatedSpacesPreferences$UpdatedSpace) that;
		// Equality uses parkingId and the hour-rounded date only; type is ignored. No hashCode
		// override is shown, so hashed sets still use identity for lookups.
		return this.parkingId.equals(thatUpdatedSpace.parkingId) && this.saveDate.equals(thatUpdatedSpace.saveDate);
	}
}
