/*
 * Geocodes a free-text query with one GET to the Google geocoding JSON endpoint. It takes the
 * first result's formatted address and coordinates and hands them to
 * MapSearchProvider.displaySearchResult. A failed lookup is reported as an empty result.
 */
package com.melnerio.consumer;

import com.google.android.gms.maps.model.LatLng;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.melnerio.consumer.utils.ServerRequest;

/**
 * {@link ApiResponseTask} which geocodes an address through the Google geocoding service
 * in the background
 */
public final class GeocodeTask extends ApiResponseTask<Void, Void, Void> {

	public final String query;
	public final MapSearchProvider provider;
	public LatLng location;
	public String formattedAddress;

	public GeocodeTask(MapSearchProvider provider, String query) {
		this.provider = provider;
		this.query = query;
	}

	@Override
	public final int runInBackground(Void... params) throws JSONException {
		int result = 0;

		ServerRequest request = new ServerRequest(0);
		request.baseUrl = "https://maps.google.com/maps/api/geocode/json";
		request.addParam("address", query);
		request.addParam("sensor", "false");
		request.addParam("key", AppConstants.googleBrowserKey);
		JSONObject object = new JSONObject(request.readResponse());

		if (!isCancelled()) {
			String status = object.getString("status");
			// Any status other than "OK", or an empty results array, returns code 2. If the task
			// was cancelled after the response arrived, it returns 0 with location still null.
			// JSON errors are thrown to the caller.
			if (!status.equals("OK")) {
				MapSearchProvider.getLogger().debug("No acceptable response from server");
				result = 2;
			} else {
				JSONArray results = (JSONArray) object.get("results");
				if (results.length() == 0) {
					result = 2;
				} else {
					// Only the first result is used, even when the service returns several
					// matches.
					JSONObject obj = results.getJSONObject(0);
					JSONObject loc = obj.getJSONObject("geometry").getJSONObject("location");
					formattedAddress = obj.getString("formatted_address");
					location = new LatLng(loc.getDouble("lat"), loc.getDouble("lng"));
				}
			}
		}

		return result;
	}

	@Override
	public final void onSuccess() {
		// The short title is the text before the first comma, so "A, B, C" gives "A", and the full
		// formatted address goes along as well. A null formattedAddress gives an empty title.
		String address = formattedAddress != null ? formattedAddress.split(",")[0] : "";
		MapSearchProvider.displaySearchResult(provider, location, address, formattedAddress);
	}

	/** No place for the query (code 2): the search says so. */
	@Override
	public final void onFailure() {
		MapSearchProvider.displaySearchResult(provider, null, "", null);
	}

	@Override
	public final void onCancelled() {
		MapSearchProvider.getLogger().debug("Search result cancelled: " + query);
	}
}
