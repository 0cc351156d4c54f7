/* Stand-in for the Google Places SDK (Google's server is not reachable here): its client finds places through Google's geocoding, which the stand-in server answers. */
package com.google.android.libraries.places.api.net;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public interface PlacesClient {
	Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request);

	Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request);

	/**
	 * Stand-in only: the client Places.createClient gives. Autocomplete predicts the geocoding results for the
	 * query text (place id, the address's first part, the whole address); a place is fetched by its id, and
	 * one the geocoding doesn't know is NOT_FOUND (9012); an unreachable server fails with NETWORK_ERROR (7);
	 * a token already cancelled cancels the request.
	 */
	PlacesClient STAND_IN = new PlacesClient() {
		// Fetches on the calling thread, unlike the SDK; from the main thread Android throws
		// NetworkOnMainThreadException, which is not caught.
		@Override
		public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
			if (cancelled(request.getCancellationToken())) return Tasks.forCanceled();
			try {
				List<AutocompletePrediction> predictions = new ArrayList<>();
				for (JsonElement element : geocode("address", request.getQuery())) {
					JsonObject result = element.getAsJsonObject();
					String address = result.get("formatted_address").getAsString();
					predictions.add(AutocompletePrediction.newInstance(result.get("place_id").getAsString(), address.split(",")[0], address));
				}
				return Tasks.forResult(FindAutocompletePredictionsResponse.newInstance(predictions));
			} catch (IOException e) {
				return Tasks.forException(new ApiException(new Status(7, e.toString())));
			}
		}

		@Override
		public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
			if (cancelled(request.getCancellationToken())) return Tasks.forCanceled();
			try {
				JsonArray results = geocode("place_id", request.getPlaceId());
				if (results.size() == 0) return Tasks.forException(new ApiException(new Status(9012, "NOT_FOUND")));
				JsonObject location = results.get(0).getAsJsonObject().getAsJsonObject("geometry").getAsJsonObject("location");
				LatLng latLng = new LatLng(location.get("lat").getAsDouble(), location.get("lng").getAsDouble());
				return Tasks.forResult(FetchPlaceResponse.newInstance(Place.newInstance(latLng)));
			} catch (IOException e) {
				return Tasks.forException(new ApiException(new Status(7, e.toString())));
			}
		}

		private JsonArray geocode(String parameter, String value) throws IOException {
			URL url = new URL("https://maps.googleapis.com/maps/api/geocode/json?" + parameter + "=" + URLEncoder.encode(value, "UTF-8"));
			try (InputStreamReader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
				return JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("results");
			}
		}

		/** As Play services does: a token that calls back at once when asked to was cancelled before the request. */
		private boolean cancelled(CancellationToken token) {
			// Checked once before the fetch; a later cancel goes unseen, unlike the SDK.
			boolean[] cancelled = new boolean[1];
			if (token != null) {
				token.onCanceledRequested(() -> cancelled[0] = true);
			}
			return cancelled[0];
		}
	};
}
