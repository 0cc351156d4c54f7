/* Stand-in for the Google Places SDK (Google's server is not reachable here): its client finds places through Google's geocoding, which the stand-in server answers. */
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.Locale;

public final class Places {
	private static volatile boolean initialized;

	private Places() {
	}

	public static void initialize(Context context, String apiKey) {
		initialize(context, apiKey, null);
	}

	/**
	 * Locale ignored here, unlike the SDK's localized results.
	 */
	public static void initialize(Context context, String apiKey, Locale locale) {
		if (apiKey == null || apiKey.isEmpty()) throw new IllegalArgumentException("API Key must not be null or empty.");
		initialized = true;
	}

	public static PlacesClient createClient(Context context) {
		if (!initialized) throw new IllegalStateException("Places must be initialized first.");
		return PlacesClient.STAND_IN;
	}
}
