/* Stand-in for the Google Places SDK (not runnable here: Google's server is not reachable): answers from nothing. */
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.style.CharacterStyle;

public final class AutocompletePrediction {
	private final String placeId;
	private final String primaryText;
	private final String secondaryText;
	private final String fullText;

	private AutocompletePrediction(String placeId, String primaryText, String secondaryText, String fullText) {
		this.placeId = placeId;
		this.primaryText = primaryText;
		this.secondaryText = secondaryText;
		this.fullText = fullText;
	}

	public String getPlaceId() {
		return placeId;
	}

	public SpannableString getPrimaryText(CharacterStyle style) {
		return new SpannableString(primaryText);
	}

	public SpannableString getFullText(CharacterStyle style) {
		return new SpannableString(fullText);
	}
}
