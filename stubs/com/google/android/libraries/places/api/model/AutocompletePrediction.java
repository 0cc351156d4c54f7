/* Stand-in for the Google Places SDK (Google's server is not reachable here): a prediction the stand-in client found. */
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.style.CharacterStyle;

public final class AutocompletePrediction {
	private final String placeId;
	private final String primaryText;
	private final String fullText;

	private AutocompletePrediction(String placeId, String primaryText, String fullText) {
		this.placeId = placeId;
		this.primaryText = primaryText;
		this.fullText = fullText;
	}

	/** Stand-in only: a prediction with the given texts. */
	public static AutocompletePrediction newInstance(String placeId, String primaryText, String fullText) {
		return new AutocompletePrediction(placeId, primaryText, fullText);
	}

	public String getPlaceId() {
		return placeId;
	}

	/**
	 * Style ignored here; the SDK styles matching characters.
	 */
	public SpannableString getPrimaryText(CharacterStyle style) {
		return new SpannableString(primaryText);
	}

	public SpannableString getFullText(CharacterStyle style) {
		return new SpannableString(fullText);
	}
}
