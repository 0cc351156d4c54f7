/*
 * A Gson-mapped metered area whose coverage text is an encoded polyline, decoded into map
 * coordinates on first request.
 */
package com.melnerio.consumer.beans;

import com.google.android.gms.maps.model.LatLng;
import com.melnerio.consumer.beans.parkable.Parkable;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class MeteredArea{

	@SerializedName("display_name")
	public String name;
	
	// Store points
	public transient LatLng point = null;
	
	@SerializedName("onstreet_coverage")
	public String coverage;
	
	@SerializedName("market_id")
	public int marketId;
	
	@SerializedName("datasource")
	public int datasource;
	
	private List<LatLng> coordinates = new ArrayList<LatLng>();
	
	public List<LatLng> getCoordinates(){
		// Decodes lazily and caches the result; if decoding gives an empty list, the next call
		// decodes again.
		if (coordinates.isEmpty() && (coverage != null) && (!coverage.isEmpty())){
			coordinates = Parkable.decodePolyLine(coverage);
		}
		return coordinates;
	}
	
	@Override
	public String toString() {
		return name;
	}

}
