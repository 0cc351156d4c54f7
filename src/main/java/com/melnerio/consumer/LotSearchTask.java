/*
 * Loads popular destinations near the device for the search suggestions. In the background it
 * sends a signed request built from the current map bounds and the device location, then refills
 * the shared suggestion list under its lock. On the main thread it adds a current-location row, a
 * header and up to five suggestion rows to the given cursor, then refreshes the search view's
 * adapter.
 */
package com.melnerio.consumer;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.MatrixCursor;
import android.location.Location;

import com.google.android.gms.maps.model.LatLngBounds;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melnerio.consumer.activity.MainActivity;
import com.melnerio.consumer.beans.User;
import com.melnerio.consumer.service.ServerAgent;
import com.melnerio.consumer.utils.ServerRequest;

import java.util.Locale;

import javax.net.ssl.SSLHandshakeException;

/**
 * {@link ApiResponseTask} which loads popular nearby destinations into the result list
 * shown in the search suggestions.
 */
public final class LotSearchTask extends ApiResponseTask<Void, Void, Void> {

	public final MapSearchProvider provider;
	public final Location location;
	public final MatrixCursor cursor;

	public LotSearchTask(MapSearchProvider provider, MatrixCursor cursor, Location location) {
		this.provider = provider;
		this.cursor = cursor;
		this.location = location;
	}

	@Override
	public final int runInBackground(Void... params) {
		// Without map bounds no request is sent and the suggestion list is left untouched.
		LatLngBounds bounds = MainActivity.instance.bounds;
		if (bounds == null) {
			MapSearchProvider.getLogger().debug("Map has no view bounds yet - refusing to do search");
		} else {
			ServerRequest request = new ServerRequest(0);

			request.baseUrl = AppConstants.getServerHost() + "/destination";

			request.addParam("categories",
					"Venue|Shop|Landmark|Neighborhood|Hotel|School|Airport|Eatery|Stadium");

			// The checksum is md5 over the four bound coordinates, each with 8 decimals and joined
			// by "|", followed by a constant key. Locale.US keeps the decimal separator a dot
			// whatever the device locale.
			String chk = ServerAgent.md5(new StringBuilder(String.format(Locale.US,
					"%.8f|%.8f|%.8f|%.8f",
					bounds.southwest.latitude,
					bounds.southwest.longitude,
					bounds.northeast.latitude,
					bounds.northeast.longitude))
					.append(AppConstants.secretKey)
					.toString());

			request.addParam("pub_id", AppConstants.publisherId);
			request.addParam("chk", chk);
			request.addIntParam(10, "lot_count");
			request.addIntParam(40, "max");
			request.addParam("sort", "popularity");
			// pt puts longitude before latitude, then a fixed radius field.
			String pt = location.getLongitude() + "|" + location.getLatitude() + "|48280";
			request.addParam("pt", pt);
			User user = new User();
			if (user.loggedIn) {
				request.addParam("user", user.primaryKey);
			}

			try {
				Context context = MelnerioApplication.instance;
				// If the version lookup fails, the request is still sent, just without a source
				// parameter.
				String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
				request.addParam("source", "Android " + version);
			} catch (PackageManager.NameNotFoundException e) {
				MapSearchProvider.getLogger().debug("Can`t get app version");
			}

			try {
				JsonObject object;
				// The list is cleared only after a response has parsed and the task is still live.
				// A failure before that point keeps the previous suggestions.
				object = JsonParser.parseString(request.readResponse()).getAsJsonObject();
				if (!isCancelled()) {
					JsonArray destinations = (JsonArray) object.get("Destinations");
					// The lock is taken only once the response has parsed; the finally block
					// unlocks it only if it was taken.
					MapSearchProvider.getSuggestionsLock().lock();
					MapSearchProvider.getSuggestionList().clear();
					// Cancellation is checked on every item, and a cancelled task empties the list
					// rather than leaving it partly filled.
					for (int i = 0; i < destinations.size(); ++i) {
						if (isCancelled()) {
							MapSearchProvider.getSuggestionList().clear();
							break;
						}
						JsonObject item = destinations.get(i).getAsJsonObject();
						MapSearchProvider.Suggestion suggestion = provider.
								new Suggestion();
						suggestion.name = item.get("display_name").getAsString();
						// Distance is divided by 1609.34 and shown to one decimal, so "3218.68"
						// becomes "2.0" followed by the miles string.
						suggestion.address = String.format("%.1f %s",
								Double.valueOf(item.get("distance").getAsString()) / 1609.34f,
								MelnerioApplication.instance.getString(R.string.miles));
						JsonArray latLng = item.get("point").getAsJsonArray();
						// The server's point is [longitude, latitude], and the reference is stored
						// as "latitude,longitude".
						suggestion.reference = latLng.get(1) + "," + latLng.get(0);
						MapSearchProvider.getSuggestionList().add(suggestion);
					}
				}
			} catch (Exception e) {
				// Every exception is swallowed, and only SSL handshake failures are logged. Rows
				// added before a mid-list failure stay in the list.
				if (e instanceof SSLHandshakeException) {
					MapSearchProvider.getLogger().debug("Slow connection. Load is failed");
				}
			} finally {
				if (MapSearchProvider.getSuggestionsLock().isHeldByCurrentThread())
				MapSearchProvider.getSuggestionsLock().unlock();
			}
		}
		// Returns 0 on every path, including missing bounds and failed requests.
		return 0;
	}

	@Override
	public final void onSuccess() {
		// header rows carry negative ids, suggestion rows their list index
		MatrixCursor.RowBuilder rowBuilder = cursor.newRow()
				.add(Integer.valueOf(-3));

		rowBuilder.add(provider.getContext().getString(R.string.current_location));

		// The lock is held while the list is read, so a concurrent refill cannot change its size
		// between the check and the reads.
		MapSearchProvider.getSuggestionsLock().lock();
		if (MapSearchProvider.getSuggestionList().size() > 0) {
			cursor.newRow()
					.add(Integer.valueOf(-2))
					.add("")
					.add(provider.getContext().getString(R.string.popular_nearby_places).toUpperCase());
			// At most five suggestions become rows, each with its list index as id, so index 2
			// gives id 2.
			for (int i = 0, size = Math.min(5, MapSearchProvider.getSuggestionList().size());
			     i < size; ++i) {
				MatrixCursor.RowBuilder row = cursor.newRow();
				row.add(Integer.valueOf(i));
				row.add(MapSearchProvider.getSuggestionList().get(i).name);
				row.add(MapSearchProvider.getSuggestionList().get(i).address);
				row.add(MapSearchProvider.getSuggestionList().get(i).reference);
			}
		}
		MapSearchProvider.getSuggestionsLock().unlock();
		// Rows are added to a cursor the adapter already holds, so the adapter has to be told to
		// redraw.
		MainActivity.instance.
				searchView.getSuggestionsAdapter().notifyDataSetChanged();
		MapSearchProvider.getLogger().debug("Places search result success");
	}

	@Override
	public final void onCancelled() {
		MapSearchProvider.getLogger().debug("Places search result cancelled");
	}
}
