package com.melnerio.consumer;

import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;

import java.util.List;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Success listener which fills the suggestion list shown in the UI from the autocomplete
 * predictions and wakes up the waiting provider.
 */
public final class AutocompleteSuccessListener implements OnSuccessListener<FindAutocompletePredictionsResponse> {

	public final MapSearchProvider provider;

	public AutocompleteSuccessListener(MapSearchProvider provider) {
		this.provider = provider;
	}

	@Override
	public final void onSuccess(FindAutocompletePredictionsResponse response) {
		List<AutocompletePrediction> predictions = response.getAutocompletePredictions();
		// The old list is cleared on every answer, so an empty response empties the suggestions.
		MapSearchProvider.getSuggestionsLock().lock();
		MapSearchProvider.getSuggestionList().clear();
		for (AutocompletePrediction prediction : predictions) {
			MapSearchProvider.Suggestion suggestion = provider.new Suggestion();
			suggestion.name = prediction.getPrimaryText(null).toString();
			suggestion.address = prediction.getFullText(null).toString();
			suggestion.reference = prediction.getPlaceId();
			MapSearchProvider.getSuggestionList().add(suggestion);
		}
		MapSearchProvider.getSuggestionsLock().unlock();
		// notify requires the provider's monitor; this wakes a thread waiting on the provider.
		synchronized (provider) {
			provider.notify();
		}
	}
}
