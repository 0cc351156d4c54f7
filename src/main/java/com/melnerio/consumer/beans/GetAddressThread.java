/*
 * Looks up a street address for one coordinate on a background thread through the Maps geocoding
 * web service and hands the text back on the main thread. The constructor captures a main-looper
 * Handler; run builds the request URL, fetches the JSON, takes the first result's
 * formatted_address and posts it to the callback, which receives an empty string on any network or
 * parsing failure.
 */
package com.melnerio.consumer.beans;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.LatLng;
import com.melnerio.consumer.AppConstants;
import com.melnerio.consumer.service.ServerAgent;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import org.slf4j.Logger;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class GetAddressThread extends Thread {

	private final LatLng latLng;
	
	private AddressCallback callback;
	
	private Handler uiHandler;
	
	public interface AddressCallback {
		public void onAddressReceived(String address);
	}
	
	public GetAddressThread(LatLng latLng, AddressCallback callback) {
		super();
		this.latLng = latLng;
		this.callback = callback;
		// Bound to the main looper, so the callback runs on the UI thread whichever thread built
		// this object.
		this.uiHandler = new Handler(Looper.getMainLooper());
	}


	@Override
	public void start() {
		super.start();
	}



	@Override
	public void run() {

		// Call server to get data.
		LatLng position = this.latLng;
		Logger serverLogger = ServerAgent.LOG;
		String baseUrl = "https://maps.googleapis.com/maps/api/geocode/json?key=" + AppConstants.googleBrowserKey + "&latlng=";
		OkHttpClient clientHolder = new OkHttpClient();
		// Latitude and longitude are joined with a comma, so 40.5 and -73.25 give
		// latlng=40.5,-73.25.
		String requestUrl = baseUrl + position.latitude + "," + position.longitude + "&sensor=false";
		Request.Builder requestBuilder = new Request.Builder();
		if (requestUrl == null) {
			throw new IllegalArgumentException("url == null");
		}
		// Web socket schemes are sent as plain http(s).
		if (requestUrl.regionMatches(true, 0, "ws:", 0, 3)) {
			requestUrl = "http:" + requestUrl.substring(3);
		} else if (requestUrl.regionMatches(true, 0, "wss:", 0, 4)) {
			requestUrl = "https:" + requestUrl.substring(4);
		}
		String locData = null;
		HttpUrl resolvedUrl;
		// An unparseable URL leaves no URL and ends the thread with IllegalArgumentException.
		resolvedUrl = HttpUrl.parse(requestUrl);
		if (resolvedUrl == null) {
			throw new IllegalArgumentException("unexpected url: ".concat(requestUrl));
		}
		requestBuilder.url(resolvedUrl);
		Request request = requestBuilder.build();
		try {
			OkHttpClient client = clientHolder;
			Response response = client.newCall(request).execute();
			// Only a 200 response is read; any other code, or an IOException, leaves locData null
			// and the address empty.
			if (response.code() == 200) {
				ResponseBody body = response.body();
				if (body != null) {
					locData = body.string();
				}
			}
		} catch (IOException e) {
			clientHolder = null;
		}

		String formatted_address = "";
		if (locData != null) {
			try {
				// Parsing json
				JSONObject j = new JSONObject(locData);
				JSONArray results = j.getJSONArray("results");
				JSONObject locArr = null;
				// An empty results array makes getJSONObject(0) throw JSONException, which is
				// caught, so the callback still gets an empty string.
				locArr = results.getJSONObject(0);
				formatted_address = locArr.getString("formatted_address");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// call back
		if (this.callback != null) {
			final String address = formatted_address;
			// The address is posted even when empty, so the caller hears back once whenever a
			// callback is set.
			this.uiHandler.post(() -> deliverAddress(this, address));
		}
	}
	
	// methods that run on ui thread
	
	// Static access to the callback for the posted runnable.
	public static void deliverAddress(GetAddressThread getAddressThread, String ADDRESS) { 
		getAddressThread.onAddressDelivered(ADDRESS);
	}	
	private void onAddressDelivered(String ADDRESS) {
		this.callback.onAddressReceived(ADDRESS);
	}
	
}
