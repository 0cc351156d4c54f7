/*
 * Builds one GET request for "blocks" covering a bounding-box string and hands the parsed JSON to
 * MeterParser, which fills the list that call() returns. The request parameters come from the box
 * string and from static AppSettings values, so those settings must already be loaded. call()
 * returns an empty list when the request or JSON parsing fails, and records a status that
 * getOutcome() exposes afterwards.
 */
package com.melnerio.consumer.beans.meter;

import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.internal.AppSettings;
import com.melnerio.consumer.AppConstants;
import com.melnerio.consumer.service.ServerAgent;
import com.melnerio.consumer.utils.HttpMethod;
import com.melnerio.consumer.utils.ServerRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MeterFetchCallable implements Callable<List<Meter>> {
	private final static Logger logger = LoggerFactory.getLogger(MeterFetchCallable.class);
	private final String boundingBoxStr;
	private MeterParser parser;
	/**
	 * Status of the last call(): 4 when the server call or JSON parsing fails, otherwise the
	 * parser's result (0 or -1); read it only after call() has returned.
	 */
	private int outcome;
	private final float zoom;
	
	public MeterFetchCallable(String bb,  float zoomLevel) {
		boundingBoxStr=bb;
		this.parser = new MeterParser(); 
		zoom = zoomLevel;
	}

	@Override
	public List<Meter> call() {
		logger.debug("Fetching parser data: ["+boundingBoxStr+"]");
		
		List<Meter> meters = new ArrayList<Meter>();
		
		JsonElement fetchElement;
		
		// Fails before any request is built, so AppSettings must already hold a nonzero duration.
		if (AppSettings.parkingDuration == 0) {
			throw new AssertionError("Parking duration must != 0!");
		}

		// chk is the digest of the box string with AppConstants.secretKey appended, so it must be
		// built from exactly the string sent as box.
		String chk = ServerAgent.md5(boundingBoxStr + AppConstants.secretKey);
		ServerRequest restRequest = new ServerRequest(HttpMethod.GET,
				"blocks");
		restRequest.addParam("chk", chk);
		restRequest.addParam("box",   boundingBoxStr);
		restRequest.addIntParam(1, "det");
		restRequest.addIntParam(2000, "limit");
		restRequest.addParam("entry",   AppSettings.entryTimeUtc());
		restRequest.addParam("rate_request",  AppSettings.vehicleType);
		// Uses integer division by 60, e.g. 5400 gives 90 and 119 gives 1.
		restRequest.addIntParam(AppSettings.parkingDuration / 60,
				"duration");
		restRequest.addParam("outputfields", "name,currency,operator,blockID,address,bucket,spaces_total,photoThumbs,polyline,reservations,amenities,pmtTypes,segments,m_type,flag_for_street_team,evaluation_timebins_array");

		// Each flag value is followed by a comma except 3, e.g. internal and street team set give
		// "1,2,"; with flagging mode on and no flag set, an empty i_flag is still sent.
		if (AppSettings.userFlaggingMode) {
			StringBuilder flags = new StringBuilder("");
			if (AppSettings.flagInternalValue) {
				flags.append("1,");
			}

			if (AppSettings.flagStreetTeamValue) {
				flags.append("2,");
			}

			if (AppSettings.flagStaticValue) {
				flags.append("3");
			}
			
			restRequest.addParam("i_flag", flags.toString());
		}

		// For debugging, keep the non parsed string as well.
		String debugString = null;
		try {
			debugString = restRequest.readResponse();
			fetchElement = JsonParser.parseString(debugString);
		} catch (ServerAgent.ServerException serverEx) {
			outcome = 4;
			return meters;
		} catch (Exception e) {
			logger.error("Server response: \n" + (debugString +
					"\nStack trace:\n" + Log.getStackTraceString(e) +
					"\n" + "Could not parse JSON response: " + debugString + 
					"checksum =" + chk + " bounding box=" + boundingBoxStr));
			outcome = 4;
			return meters;
		}
		
		outcome = parser.parseMeters(fetchElement.getAsJsonObject(), meters);
				
		return meters;
	}
	
	public int getOutcome() {
		return outcome;
	}
}
