/*
 * Fetches the parking facilities inside a map bounding box from the server's lots endpoint and
 * parses them into a list. run() builds a checksummed GET request from the box and the current
 * AppSettings, retries until a response parses to a non-null JSON value or five attempts are used
 * up, passes the root object to FacilityParser, and reports a result code through onPostExecute.
 * postExecute then hands the code and the list to the completion callback unless the task was
 * cancelled. Cancellation is checked before the request and after each attempt, and onAbort copies
 * the flag into the parser.
 */
package com.melnerio.consumer.beans.facility;

import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.gson.internal.AppSettings;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melnerio.consumer.AppConstants;
import com.melnerio.consumer.MelnerioApplication;
import com.melnerio.consumer.beans.parkable.ParkableFetchTask;
import com.melnerio.consumer.service.ServerAgent;
import com.melnerio.consumer.service.ServerAgent.ServerException;
import com.melnerio.consumer.utils.ServerRequest;
import com.melnerio.consumer.utils.HttpMethod;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FacilityFetchTask extends ParkableFetchTask {
	private static final int REQUEST_ATTEMPTS = 5;
	private static final Logger logger = LoggerFactory.getLogger(FacilityFetchTask.class);

	private String boundingBoxStr;
	private LatLngBounds boundingBox;
	private FacilityParser parser = new FacilityParser();
	/**
	 * Filled by the parser and filtered in place; this same list object is what the callback
	 * receives.
	 */
	private final ArrayList<Facility> facilities = new ArrayList<>();

	public FacilityFetchTask(LatLngBounds boundingBox, OnFetchComplete onFetchComplete) {
		super(onFetchComplete);
		this.boundingBox = boundingBox;
	}

	/**
	 * When AppSettings.monthlyLayer is set, facilities whose rate is exactly 0 are removed from the results.
	 */
	private void checkOnMonthlyZeroRateLots() {
		if (AppSettings.monthlyLayer) {
			Iterator<Facility> iter = facilities.iterator();
			while (iter.hasNext()) {
				// Only an exact zero is dropped; a rate of 0.01 is kept.
				if (iter.next().rate == 0f) {
					iter.remove();
				}
			}
		}
	}

	@Override
	public void onAbort() {
		// Copies this task's cancellation flag into the parser's own isCancelled field.
		this.parser.isCancelled = this.isCancelled;
	}
	@Override
	public void postExecute(Integer result) {
		// A cancelled task only logs here and never calls the callback.
		if (this.isCancelled) {
			logger.warn("Facility fetch cancelled: (" + this.boundingBoxStr + ")");
		} else {
			this.onFinished.onComplete(result, facilities);
		}
	}

	@Override
	public void run() {
		LatLng lowerLeft = this.boundingBox.southwest;
		LatLng upperRight = this.boundingBox.northeast;
		// Formats the box as south latitude, west longitude, north latitude, east longitude with
		// eight decimals, so 45.5 becomes 45.50000000. Locale.US keeps the decimal separator a dot
		// regardless of the device locale.
		this.boundingBoxStr = String.format(Locale.US, "%.8f|%.8f|%.8f|%.8f", lowerLeft.latitude, lowerLeft.longitude, upperRight.latitude, upperRight.longitude);
		if (this.isCancelled) {
			// Outcome 1 is the code this task uses for cancellation.
			this.outcome = 1;
			return;
		}
		logger.info("Fetching facility data: [" + this.boundingBoxStr + "]");
		AppSettings.loadSettings(MelnerioApplication.instance);
		if (AppSettings.parkingDuration == 0) {
			// A zero parking duration stops the task with an AssertionError before any request is
			// made.
			throw new AssertionError("Parking duration must != 0!");
		} else {
			// The checksum is the MD5 of the box string followed by AppConstants.secretKey. It is
			// sent as chk alongside the box itself.
			String md5 = ServerAgent.md5(this.boundingBoxStr + AppConstants.secretKey);
			ServerRequest request = new ServerRequest(HttpMethod.GET, "lots");
			request.addParam("chk", md5);
			request.addParam("box", this.boundingBoxStr);
			// addIntParam takes the value first and the name second, the reverse of addParam.
			request.addIntParam(1, "det");
			request.addIntParam(300, "limit");
			request.addParam("entry", AppSettings.entryTimeUtc());
			request.addParam("locale", Locale.getDefault().getLanguage());
			if (AppSettings.monthlyLayer) {
				// Monthly mode sends rate_request "L" with no duration; otherwise the request
				// carries the vehicle type and a duration.
				request.addParam("rate_request", "L");
			} else {
				request.addParam("rate_request", AppSettings.vehicleType);
				// Integer division, so a value of 5400 sends 90 and a value of 150 sends 2.
				request.addIntParam(AppSettings.parkingDuration / 60, "duration");
			}

			String jsonVal = "";
			JsonElement jsonElement = null;

			// Up to five attempts; the loop ends early on the first response that is non-null and
			// not an JsonNull element.
			for(int i = 1; i <= REQUEST_ATTEMPTS; i++) {
				try {
					// When the call fails, outcome takes the server error code and jsonVal keeps
					// its previous text, which is empty on the first attempt; Gson parses empty
					// text to JsonNull, so that attempt counts as a miss.
					jsonVal = request.readResponse();
				} catch (ServerException serverException) {
					this.outcome = serverException.errorCode;
				}

				if (this.isCancelled) {
					this.outcome = 1;
					return;
				}

				// A parse exception is only logged; jsonElement keeps its previous value, which is
				// null or JsonNull, so the loop tries again without any delay.
				try {
					jsonElement = JsonParser.parseString(jsonVal);
				}catch (Exception e) {
					logger.error("Server response:");
					logger.error(jsonVal);
					logger.error("Stack trace:");
					logger.error(Log.getStackTraceString(e));
				}
				// The fifth miss reports result 4 and ends the task; earlier misses fall through
				// to the next attempt.
				if((jsonElement == null || jsonElement instanceof JsonNull) && i == REQUEST_ATTEMPTS) {
					logger.error("Could not parse JSON response: "
							+ " bounding box=" + this.boundingBoxStr);
					this.outcome = 4;
					this.onPostExecute(4);
					return;
				}else if(jsonElement != null && !(jsonElement instanceof JsonNull)){
					break;
				}
			}

			// Gson throws IllegalStateException here if the response is valid JSON but not an
			// object, such as an array.
			JsonObject root = jsonElement.getAsJsonObject();
			int result = this.parser.parseFacilities(root, this.facilities);
			// A nonzero parser result is passed on unchanged, and the monthly zero-rate filter is
			// skipped.
			if (result != 0) {
				//error received
				this.outcome = result;
				this.onPostExecute(result);
			} else {
				this.checkOnMonthlyZeroRateLots();
				logger.info("Facilities obtained: " + this.facilities.size());
				this.outcome = result;
				this.onPostExecute(result);
			}
		}
	}
}
