/*
 * Finds destinations near a map center in an AsyncTask. The background step asks the server for
 * destinations inside a fixed-size square around the center, parses them into MapPlace items, and
 * records each one's distance and bearing from the center. On the main thread, an error shows an
 * alert. If the nearest destination is within the threshold it becomes the MapHelper's parking
 * result and direction. If it lies farther away, a NearbyCitiesDialog lists the options.
 */
package com.melnerio.consumer;

import android.app.AlertDialog;
import android.location.Location;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.melnerio.consumer.activity.DialogDismissListener2;
import com.melnerio.consumer.service.ServerAgent;
import com.melnerio.consumer.service.ServerAgent.ServerException;
import com.melnerio.consumer.utils.HttpMethod;
import com.melnerio.consumer.utils.ServerRequest;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;

public final class NearbyLotsTask extends AsyncTask<Void, Void, Integer> {

	public String errorMessage;
	
	/**
	 * When set, doInBackground returns 1 at once and onPostExecute does nothing.
	 */
	public boolean disabled;
	
	public final ArrayList<MapPlace> destinations = new ArrayList<>();
	public final LatLng center;
	public final MapHelper mapHelper;

	/**
	 * Result codes are 0 for success or no destinations, 1 when disabled, 2 for a server-reported
	 * error, 3 for unparsable JSON and 4 for a ServerException.
	 */
	@Override
	public final Integer doInBackground(Void... unused) {
		if (disabled) {
			return 1;
		}
		// request bounds: a square of fixed size around the center
		double dimension = 48_280.2f;
		// The corners are placed at half the square's diagonal toward bearings -135 and 45. With a
		// side of 48280.2 that distance is about 34139, in the same units as the side.
		double halfDiagonal = dimension * Math.sqrt(2) / 2;
		LatLng sw = MapHelper.destinationPoint(center, -135, halfDiagonal);
		LatLng ne = MapHelper.destinationPoint(center, 45, halfDiagonal);
		LatLngBounds bounds = new LatLngBounds(sw, ne);
		// Corners are written longitude first, each to two decimals, which is the order the bbox
		// parameter carries.
		String cornerString = String.format(Locale.US, "%.2f|%.2f|%.2f|%.2f",
				bounds.southwest.longitude, bounds.southwest.latitude,
				bounds.northeast.longitude, bounds.northeast.latitude);
		ServerAgent.md5(cornerString +
				AppConstants.secretKey);
		ServerRequest request = new ServerRequest(HttpMethod.GET, "destination");
		request.addParam("bbox", cornerString);
		request.addIntParam(5, "lot_count");
		JsonObject json;
		try {
			json = JsonParser.parseString(request.readResponse()).getAsJsonObject();
			// A server error keeps its description for the alert that onPostExecute shows.
			if (json.has("Error")) {
				errorMessage = json.getAsJsonObject("Error").get("ErrorDescription").getAsString();
				return 2;
			}
			// A zero count returns 0 with the list empty, which onPostExecute treats as nothing
			// found.
			if (json.get("DestinationCount").getAsInt() == 0) {
				return 0;
			}
			JsonArray destinations = json.getAsJsonArray("Destinations");
			float[] results = new float[2];
			for (int ii = 0; ii < destinations.size(); ++ii) {
				JsonObject object =
						destinations.get(ii).getAsJsonObject();
				MapPlace suggestion = new MapPlace();
				JsonArray point = object.getAsJsonArray("point");
				// The server's point is [longitude, latitude], so the indices are swapped to build
				// the LatLng.
				suggestion.location = new LatLng(point.get(1).getAsDouble(), point.get(0).getAsDouble());
				suggestion.name = object.get("display_name").getAsString();
				Location.distanceBetween(center.latitude, center.longitude,
						suggestion.location.latitude, suggestion.location.longitude, results);
				// distanceBetween fills results[0] with the distance in meters and results[1] with
				// the initial bearing; these are stored as distance and bearing.
				suggestion.distance = results[0];
				suggestion.bearing = results[1];
				this.destinations.add(suggestion);

				String.format("Server query: Destination: %s [%.3f, %.3f], %.1f miles away",
						suggestion.name, suggestion.location.latitude, suggestion.location.longitude, suggestion.distance / 1609.34f);
			}
		} catch (IllegalStateException e) {
			// A response that is not a JSON object turns into an AssertionError, which escapes the
			// background step.
			Log.getStackTraceString(e);
			throw new AssertionError(e.getCause());
		} catch (JsonSyntaxException e) {
			Log.getStackTraceString(e);
			return 3;
		} catch (ServerException e) {
			return 4;
		}
		return 0;
	}

	@Override
	public final void onPostExecute(Integer result) {
		if (disabled) {
			return;
		}
		// Codes 2 and 3 show the alert and hide the helper. Every other code takes the default
		// branch, so a code 4 with no destinations just hides it.
		switch (result) {
			case 2:
			case 3:
				AlertDialog.Builder builder = new AlertDialog.Builder(MapHelper.mainActivity);
				builder.setMessage(errorMessage).setPositiveButton(android.R.string.ok, new DialogDismissListener2());
				builder.create().show();
				mapHelper.setShownAnimated(false);
				break;
			default:
				if (destinations.size() == 0) {
					mapHelper.setShownAnimated(false);
				} else if (destinations.get(0).distance < 48_280.2f) {
					mapHelper.parkingResult = destinations.get(0);
					mapHelper.serverPosition = center;
					mapHelper.updateDirection(mapHelper.parkingResult.bearing,
							mapHelper.parkingResult.distance, 500);
					mapHelper.setShownAnimated(mapHelper.visible);
				} else {
					mapHelper.setShownAnimated(false);

					// The dialog is shown only while the main activity is resumed. The server
					// position is recorded either way.
					if (MapHelper.mainActivity.resumed) {
						NearbyCitiesDialog dialog = new NearbyCitiesDialog();
						dialog.destinations = destinations;
						dialog.show(MapHelper.mainActivity.getFragmentManager(), null);
					}
					mapHelper.serverPosition = center;
					mapHelper.parkingResult.location = null;
				}
				// The helper's task reference is cleared only on this branch.
				mapHelper.serverTask = null;
		}
	}

	public NearbyLotsTask(MapHelper mapHelper, LatLng center) {
		this.mapHelper = mapHelper;
		this.center = center;
	}
}
