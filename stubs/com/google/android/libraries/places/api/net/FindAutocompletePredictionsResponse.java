/* Stand-in for the Google Places SDK (Google's server is not reachable here): its client finds places through Google's geocoding, which the stand-in server answers. */
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.AutocompletePrediction;

import java.util.ArrayList;
import java.util.List;

public final class FindAutocompletePredictionsResponse {
	private final List<AutocompletePrediction> predictions;

	private FindAutocompletePredictionsResponse(List<AutocompletePrediction> predictions) {
		this.predictions = predictions;
	}

	public static FindAutocompletePredictionsResponse newInstance(List<AutocompletePrediction> predictions) {
		return new FindAutocompletePredictionsResponse(new ArrayList<>(predictions));
	}

	public List<AutocompletePrediction> getAutocompletePredictions() {
		return predictions;
	}
}
