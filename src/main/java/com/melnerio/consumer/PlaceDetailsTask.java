/*
 * Resolves a Places place id to coordinates. The background thread issues a fetch and blocks on
 * this task's monitor until a PlaceFetchCallback reports success, failure or cancellation. On
 * success the matching autocomplete suggestion is shown and its reference is rewritten to
 * coordinates. It is then added to the saved recent searches, which are capped at three.
 */
package com.melnerio.consumer;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.melnerio.consumer.preferences.SearchSuggestionPreferences;

import java.util.Arrays;

import java.util.concurrent.Executor;

import com.google.android.gms.tasks.TaskExecutors;

/**
 * {@link ApiResponseTask} which executes a {@link FetchPlaceRequest} in the background
 */
public final class PlaceDetailsTask extends ApiResponseTask<Void, Void, Void> {

	public final String placeId;
	public final MapSearchProvider provider;
	public LatLng location;
	/** Set by the callbacks under this task's monitor, so a wake-up before the wait is not lost. */
	boolean fetchDone;

	public PlaceDetailsTask(MapSearchProvider provider, String reference) {
		this.provider = provider;
		this.placeId = reference;
	}

	@Override
	public final int runInBackground(Void... params) {
		FetchPlaceRequest request = FetchPlaceRequest.builder(placeId,
				Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS,
						Place.Field.LAT_LNG, Place.Field.PLUS_CODE))
				.setCancellationToken(MapSearchProvider.getCancellationToken())
				.build();

		Task<FetchPlaceResponse> task = MapSearchProvider.getPlacesClient().fetchPlace(request);
		// Callbacks run on the main thread, so runInBackground must never run there or the wait
		// below would never end.
		Executor executor = TaskExecutors.MAIN_THREAD;
		task.addOnSuccessListener(executor, new PlaceFetchCallback(this));
		task.addOnFailureListener(executor, new PlaceFetchCallback(this));
		task.addOnCanceledListener(executor, new PlaceFetchCallback(this));

		// block until one of the callbacks wakes this task up
		try {
			// The loop re-checks fetchDone, so a callback that finishes before the wait, or a
			// spurious wake-up, does not stall or wake the thread early.
			synchronized (this) {
				// Wait until one of the callbacks has run.
				while (!fetchDone) {
					this.wait();
				}
			}
		} catch (InterruptedException exception) {
			exception.printStackTrace();
		}

		// Any outcome without a location, whether failure, cancellation, a null place or an
		// interrupt, returns 2.
		return location == null ? 2 : 0;
	}

	@Override
	public final void onSuccess() {
		MapSearchProvider.getSuggestionsLock().lock();
		for (MapSearchProvider.Suggestion s : MapSearchProvider.getSuggestionList()) {
			// The suggestion whose reference still equals the place id is the one the user picked.
			if (s.reference.equals(placeId)) {
				MapSearchProvider.displaySearchResult(provider, location, s.name, s.address);

				// recent searches
				s.reference = this.location.latitude + "," + location.longitude;
				SearchSuggestionPreferences.load();
				boolean add = true;
				for (MapSearchProvider.Suggestion recentSuggestion :
						SearchSuggestionPreferences.
								suggestions) {
					if (s.name.equals(recentSuggestion.name)) {
						add = false;
						break;
					}
				}
				if (add) {
					SearchSuggestionPreferences.suggestions.add(s);
					// A fourth entry pushes out whichever element the collection's iterator yields
					// first. Entries whose name is already saved are not added again.
					if (3 <
							SearchSuggestionPreferences.suggestions.size()) {
						SearchSuggestionPreferences.suggestions.
								remove(SearchSuggestionPreferences.suggestions.iterator().next());
					}
				}
				SearchSuggestionPreferences.save();

				// Each exit path releases the lock, which is held through the preferences load and
				// save.
				MapSearchProvider.getSuggestionsLock().unlock();
				return;
			}
		}
		// no result in list from autocomplete match
		if (MapSearchProvider.getSuggestionList().isEmpty()) {
			FirebaseCrashlytics.getInstance().recordException(new Error("No details returned for reference: " + placeId));
		} else {
			MapSearchProvider.getLogger().debug("No details match reference - using first result");
			// When no suggestion matches, the first suggestion's text is shown with the fetched
			// location, and recent searches are not touched.
			MapSearchProvider.Suggestion s = MapSearchProvider.getSuggestionList().get(0);
			s.reference = location.latitude + "," + location.longitude;
			MapSearchProvider.displaySearchResult(provider, location, s.name, s.address);
		}
		MapSearchProvider.getSuggestionsLock().unlock();
	}
}
