/* Stand-in for the Google Places SDK (Google's server is not reachable here): its client finds places through Google's geocoding, which the stand-in server answers. */
package com.google.android.libraries.places.api.model;

import java.util.UUID;

public final class AutocompleteSessionToken {
	private final String id;

	private AutocompleteSessionToken(String id) {
		this.id = id;
	}

	public static AutocompleteSessionToken newInstance() {
		return new AutocompleteSessionToken(UUID.randomUUID().toString());
	}

	@Override
	public String toString() {
		return id;
	}
}
