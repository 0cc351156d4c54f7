package com.melnerio.consumer;

import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Callback for a place fetch: stores the fetched location, if any, and wakes up the
 * waiting {@link PlaceDetailsTask} on success, failure or cancellation.
 */
public final class PlaceFetchCallback implements OnCanceledListener, OnFailureListener, OnSuccessListener<FetchPlaceResponse> {

	public final PlaceDetailsTask task;

	public PlaceFetchCallback(PlaceDetailsTask task) {
		this.task = task;
	}

	@Override
	public final void onFailure(Exception exception) {
		// Failure only wakes the task; location stays null, so the task returns 2.
		synchronized (task) {
			task.fetchDone = true;
			task.notify();
		}
	}

	@Override
	public final void onCanceled() {
		synchronized (task) {
			task.fetchDone = true;
			task.notify();
		}
	}

	@Override
	public final void onSuccess(FetchPlaceResponse response) {
		Place place = response.getPlace();
		if (place != null) {
			// The location is set before notify, so the woken task sees it.
			task.location = place.getLatLng();
		}
		synchronized (task) {
			task.fetchDone = true;
			task.notify();
		}
	}
}
