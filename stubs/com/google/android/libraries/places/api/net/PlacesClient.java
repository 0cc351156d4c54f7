/* Stand-in for the Google Places SDK (not runnable here: Google's server is not reachable): answers from nothing. */
package com.google.android.libraries.places.api.net;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;

public interface PlacesClient {
	Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request);

	Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request);

	/**
	 * Stand-in only: the client Places.createClient gives. Autocomplete finds no predictions, a
	 * place is never found (status 9012 NOT_FOUND); a cancelled token cancels the request.
	 */
	PlacesClient STAND_IN = new PlacesClient() {
		@Override
		public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
			if (cancelled(request.getCancellationToken())) return Tasks.forCanceled();
			return Tasks.forResult(FindAutocompletePredictionsResponse.newInstance(Collections.emptyList()));
		}

		@Override
		public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
			if (cancelled(request.getCancellationToken())) return Tasks.forCanceled();
			return Tasks.forException(new ApiException(new Status(9012, "NOT_FOUND")));
		}

		private boolean cancelled(CancellationToken token) {
			return token != null && token.isCancellationRequested();
		}
	};
}
