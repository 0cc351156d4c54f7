/* Stand-in for the Google Places SDK (Google's server is not reachable here): its client finds places through Google's geocoding, which the stand-in server answers. */
package com.google.android.libraries.places.api.net;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;

/**
 * Holds only query, session and cancellation tokens, without the Places SDK's location bias,
 * country and type filters; the session token has no getter.
 */
public final class FindAutocompletePredictionsRequest {
	private final String query;
	private final AutocompleteSessionToken sessionToken;
	private final CancellationToken cancellationToken;

	private FindAutocompletePredictionsRequest(Builder builder) {
		query = builder.query;
		sessionToken = builder.sessionToken;
		cancellationToken = builder.cancellationToken;
	}

	public static Builder builder() {
		return new Builder();
	}

	public String getQuery() {
		return query;
	}

	public CancellationToken getCancellationToken() {
		return cancellationToken;
	}

	public static final class Builder {
		private String query;
		private AutocompleteSessionToken sessionToken;
		private CancellationToken cancellationToken;

		public Builder setQuery(String query) {
			this.query = query;
			return this;
		}

		public Builder setSessionToken(AutocompleteSessionToken sessionToken) {
			this.sessionToken = sessionToken;
			return this;
		}

		public Builder setCancellationToken(CancellationToken cancellationToken) {
			this.cancellationToken = cancellationToken;
			return this;
		}

		public FindAutocompletePredictionsRequest build() {
			return new FindAutocompletePredictionsRequest(this);
		}
	}
}
