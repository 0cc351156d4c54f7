package com.melnerio.consumer.preferences;

import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import app.wrappers.TaggedCallbackHolder;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class UpdatedSpacesPreferences$UpdatedSpaceDateDeserializer implements JsonDeserializer {
	private UpdatedSpacesPreferences$UpdatedSpaceDateDeserializer() {
	}

	public UpdatedSpacesPreferences$UpdatedSpaceDateDeserializer(int i) {
		this();
	}

	@Override
	public final Object a(JsonElement json, TaggedCallbackHolder typeOfT) {
		String date = json.getAsString();
		// The hourly format is tried first, then a long English text form.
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

		// Unparseable input becomes the current time rather than failing the load.
		return new Date();
	}
}
