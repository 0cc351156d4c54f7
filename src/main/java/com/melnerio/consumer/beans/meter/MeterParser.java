/*
 * Turns the "result" array of a blocks response into Meter objects and appends each one to the
 * caller's list as soon as it is complete. Each entry first goes through the inherited
 * loadParkableObjects; then this class reads address, occupancy, photos, a position derived from
 * the polyline, reservations, amenities, payment types and segments with their rates. parseMeters
 * returns 0 on success or an empty result, and -1 when any exception occurs, for example when a
 * required key such as "address" or "polyline" is absent; meters added before the failure stay in
 * the list.
 */
package com.melnerio.consumer.beans.meter;

import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melnerio.consumer.beans.parkable.Parkable;
import com.melnerio.consumer.beans.parkable.ParkableParser;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MeterParser extends ParkableParser {
	private final static Logger logger = LoggerFactory.getLogger(MeterParser.class); 
	private List<Meter> meters;
	/**
	 * Weekday names in the default locale, indexed like the Calendar day constants, so 1 is Sunday
	 * and 7 is Saturday; dow_start and dow_end index into it directly.
	 */
	String [] days;
	
	public MeterParser() {
		DateFormatSymbols symbols = new DateFormatSymbols(Locale.getDefault());
		days = symbols.getWeekdays();
	}
		
	/**
	 * Writes into the given list rather than a new one, so the caller keeps any partial results
	 * even when -1 is returned.
	 */
	public int parseMeters(JsonObject fetchObject, List<Meter> meters) {
		this.meters = meters;
		try {
			JsonArray meterList = fetchObject.getAsJsonArray("result");
			
			if (meterList.isJsonNull()) {
				logger.debug("Meters list is empty");
				return 0;
			} else {
				if (meterList.size() == 0) {
					logger.debug("Meters obtained: 0");
					return 0;
				}		
			}
			// Each array element must be a JSON object; anything else throws and ends the whole
			// parse with -1.
			for (int i=0; i < meterList.size(); i++) {
				JsonObject meterObject = meterList.get(i).getAsJsonObject();
				
				Meter meter = new Meter();
				loadParkableObjects(meter, meterObject);
				meter.address = meterObject.get("address").getAsString();
				// The nonzero check also keeps the integer division below from dividing by zero.
				if (meterObject.has("bucket") && !meterObject.get("bucket").isJsonNull()
						&& meterObject.get("bucket").getAsInt() != 0) {
					meter.haveOccupancy = true;
					// A bucket of 0 leaves the meter without occupancy; e.g. a
					// bucket of 3 gives 30.
					meter.occPct = (int) 90/ (meterObject.get("bucket").getAsInt());
				}
				if (meterObject.has("spaces_total") && !meterObject.get("spaces_total").isJsonNull()) {
					meter.spaceTotal = (int) meterObject.get("spaces_total").getAsInt();
				}

				if (meterObject.has("photoThumbs") && !meterObject.get("photoThumbs").isJsonNull()) {
					JsonArray thumbs = meterObject.getAsJsonArray("photoThumbs");
					// The array length matches the JSON array, so an empty photoThumbs yields an
					// empty array rather than null.
					meter.thumbsUri= new String[thumbs.size()];
					if (thumbs.size()>0) {
						for (int j=0;j<thumbs.size();j++) {
							meter.thumbsUri[j]=thumbs.get(j).getAsString();
						}
					}
				}
				
				//Block ID
				if (meterObject.has("blockID") && !meterObject.get("blockID").isJsonNull()) {
					meter.blockId = meterObject.get("blockID").getAsString();
				}
								
				//polyline
				String polyline = meterObject.get("polyline").getAsString();
				
				// An empty polyline skips only this entry; the loop moves on to the next meter.
				if (polyline.isEmpty()) {
					logger.error("Empty position. Skiping the parser.");
					continue;
				}
				meter.polyline = Parkable.decodePolyLine(polyline);
				double lat = 0;
				double lng = 0;
				
				// The position is the plain average of the decoded points, e.g. (1, 2) and (3, 4)
				// give (2, 3).
				int size = meter.polyline.size();
				
				for (LatLng point : meter.polyline) {
					lat += point.latitude;
					lng += point.longitude;
				}
				
				lat = lat / size;
				lng = lng / size;
				meter.pos = new LatLng(lat, lng);
				
				if (meterObject.has("reservations") && !meterObject.get("reservations").isJsonNull()) {
					JsonArray reservations = meterObject.getAsJsonArray("reservations");
					for(int j=0;j<reservations.size();j++) {
						JsonObject reservationObject = reservations.get(j).getAsJsonObject();
						// Each reservation must have a "link" key; a null link is skipped, while a
						// missing key throws.
						if(!reservationObject.get("link").isJsonNull()) {
							Parkable.TransactionApi reservation = new Parkable.TransactionApi();
							reservation.uri = reservationObject.get("link").getAsString();
							meter.reservations.add(reservation);
						}
					}
				}

				if (meterObject.has("amenities") && !meterObject.get("amenities").isJsonNull()) {
					JsonArray amenities = meterObject.getAsJsonArray("amenities");
					for(int j=0;j<amenities.size();j++) {
						JsonObject aminityObject = amenities.get(j).getAsJsonObject();
						// Every amenity needs both "id" and "name"; if either is missing, the
						// parse aborts.
						int id = aminityObject.get("id").getAsInt();
						Parkable.Amenity amenity = new Parkable.Amenity();
						amenity.id=id;
						amenity.name = aminityObject.get("name").getAsString();
						meter.amenities.add(amenity);
					}
				}
				
				if (meterObject.has("pmtTypes") && !meterObject.get("pmtTypes").isJsonNull()) {
					JsonArray paymentTypes = meterObject.getAsJsonArray("pmtTypes");
					
					// An empty pmtTypes array leaves paymentTypes untouched.
					if(paymentTypes.size() > 0){
						meter.paymentTypes = new String[paymentTypes.size()];

						for(int j=0;j<paymentTypes.size();j++) {
							meter.paymentTypes[j] = paymentTypes.get(j).getAsString();
						}
					}
				}

				if (meterObject.has("segments") && !meterObject.get("segments").isJsonNull()) {
					JsonArray segments = meterObject.getAsJsonArray("segments");
					// Only entries with a non-empty segments array reach meters.add below; an
					// entry whose segments array is missing, null or empty is parsed but never
					// added.
					if(segments.size()!=0){
						for(int j=0;j<segments.size();j++) {
							JsonObject segmentObject= segments.get(j).getAsJsonObject();
							Meter.Segment segment = new Meter.Segment();
							if (segmentObject.has("segmentID") && !segmentObject.get("segmentID").isJsonNull()) {
								segment.segmentId = segmentObject.get("segmentID").getAsString();
								
							} else {
								// Without a segmentID, the id is the current time in milliseconds
								// as a string, marked by generatedId.
								segment.generatedId = true;
								segment.segmentId = Long.toString(System.currentTimeMillis());
							}
							
							if (segmentObject.has("start") && !segmentObject.get("start").isJsonNull()) {
								segment.start = segmentObject.get("start").getAsInt();
							}
							
							if (segmentObject.has("end") && !segmentObject.get("end").isJsonNull()) {
								segment.end = segmentObject.get("end").getAsInt();
							}
							
							if (segmentObject.has("side") && !segmentObject.get("side").isJsonNull()) {
								segment.side = segmentObject.get("side").getAsString();
							}
							
							// Starts empty, so a segment without a polyline still adds one empty
							// list to polylines at the end.
							List<LatLng> segmentPolyline = new ArrayList<LatLng>();
							if (segmentObject.has("polyline") && !segmentObject.get("polyline").isJsonNull()) {
								segmentPolyline = Parkable.decodePolyLine(segmentObject.get("polyline").getAsString());
							}
														
							if (segmentObject.has("isOpen") && !segmentObject.get("isOpen").isJsonNull()) {
								// Stored as 1 or 0; when isOpen is absent or null, the field keeps
								// its default.
								segment.isOpen = segmentObject.getAsJsonPrimitive("isOpen").getAsBoolean() ? 1 : 0;
							}
 							
							if (segmentObject.has("rateCards") && !segmentObject.get("rateCards").isJsonNull()) {
								JsonArray ratecards= segmentObject.get("rateCards").getAsJsonArray();
								if(ratecards.size() >0) {
									List<String> rates =new ArrayList<String>();
									for(JsonElement ratecard: ratecards) {
										rates.add(ratecard.getAsString());
									}
									
									// toArray fills this presized array, so rates ends up with one
									// string per rate card, in order.
									segment.rates= new String [rates.size()];
									segment.rates = rates.toArray(segment.rates);
								}
							}
							
							if (segmentObject.has("structuredRates") && !segmentObject.get("structuredRates").isJsonNull()) {
								JsonArray sturctedratecards= segmentObject.getAsJsonArray("structuredRates");
								for(int k=0;k< sturctedratecards.size();k++) {
									Meter.StructuredRate rate = new Meter.StructuredRate();
									JsonObject rateObject = sturctedratecards.get(k).getAsJsonObject();
									if (rateObject.has("time_in") && !rateObject.get("time_in").isJsonNull()) {
										rate.time=rateObject.get("time_in").getAsString();
									}
									
									if (rateObject.has("rate") && !rateObject.get("rate").isJsonNull()) {
										rate.rate=rateObject.get("rate").getAsFloat();
									}
									
									if (rateObject.has("dow_start") && !rateObject.get("dow_start").isJsonNull()) {
										// The dow value is used directly as an index into days,
										// e.g. 2 gives the locale's name for Monday; a value
										// outside the array's range throws and aborts the parse.
										rate.startDay = days[rateObject.get("dow_start").getAsInt()];
									}
									
									if (rateObject.has("dow_end") && !rateObject.get("dow_end").isJsonNull()) {
										rate.endDay = days[rateObject.get("dow_end").getAsInt()];
									}
									
									if (rateObject.has("max") && !rateObject.get("max").isJsonNull()) {
										rate.max=rateObject.get("max").getAsInt();
									}
									
									if (rateObject.has("increment") && !rateObject.get("increment").isJsonNull()) {
										rate.increment=rateObject.get("increment").getAsInt();
									}
									
									if (rateObject.has("repeats") && !rateObject.get("repeats").isJsonNull()) {
										rate.repeats=rateObject.get("repeats").getAsBoolean();
									}
									
									segment.structuredRates.add(rate);
								}
							}
							
							if (segmentObject.has("calculatedRates") && !segmentObject.get("calculatedRates").isJsonNull()) {
								JsonArray calculatedRates= segmentObject.getAsJsonArray("calculatedRates");
								// calculated_rates records how many entries there are, but each
								// entry overwrites rate and rate_type, so the values from the last
								// entry remain.
								segment.calculated_rates= calculatedRates.size();
								for(int k=0;k<calculatedRates.size();k++) {
									
									JsonObject calculatedRateObject = calculatedRates.get(k).getAsJsonObject();
									
									// Every entry must contain both rate_cost and rate_type; a
									// missing key throws.
									if (!calculatedRateObject.get("rate_cost").isJsonNull()) {
										segment.rate=calculatedRateObject.get("rate_cost").getAsFloat();
									}
									
									if (!calculatedRateObject.get("rate_type").isJsonNull()) {
										String rateType = calculatedRateObject.get("rate_type").getAsString();
										// rate_type is a bit mask built from the type letters
										segment.rate_type = 0;
										// The letters are checked in this order and only the first
										// match sets a bit, e.g. "B" gives 1, and "MO" gives 2
										// because O is tested before M.
										if (rateType.contains("B")) {
											segment.rate_type = segment.rate_type | 1;
										} else if (rateType.contains("O")) {
											segment.rate_type = segment.rate_type | 2;
										} else if (rateType.contains("M")) {
											segment.rate_type = segment.rate_type | 4;
										} else if (rateType.contains("L")) {
											segment.rate_type = segment.rate_type | 1;
										}
									}
								}
							}
							
							if (segmentObject.has("paymentIDs") && !segmentObject.get("paymentIDs").isJsonNull()) {
								JsonArray paymentIds = segmentObject.getAsJsonArray("paymentIDs");
								
								if(paymentIds.size() > 0) {
									
									for(int k = 0; k < paymentIds.size(); k++) {
										
										Meter.Segment.PaymentID id = new Meter.Segment.PaymentID();
										JsonObject paymentIdObject = paymentIds.get(k).getAsJsonObject();
										
										// Every payment ID entry needs both "id" and "company".
										id.id = paymentIdObject.get("id").getAsString();
										id.company = paymentIdObject.get("company").getAsString();
										segment.paymentIds.add(id);
									}								
								}
							}
							
							segment.polylines.add(segmentPolyline);
							meter.segments.add(segment);
						}
						
						// The meter id is taken from blockId as read above.
						meter.id = meter.blockId;

						// m_type
						if (meterObject.has("m_type") && !meterObject.get("m_type").isJsonNull()) {
							meter.type = meterObject.getAsJsonPrimitive("m_type").getAsString();
						}
						
						// flag for street team
						if (meterObject.has("flag_for_street_team") && !meterObject.get("flag_for_street_team").isJsonNull()) {
							meter.isNotifyStreetTeam = meterObject.getAsJsonPrimitive("flag_for_street_team").getAsBoolean();
						}
						
						// evaluation time bins
						if (meterObject.has("evaluation_timebins_array") && !meterObject.get("evaluation_timebins_array").isJsonNull()) {
							// Each time bin is added as a string; a non-primitive element throws.
							for(JsonElement element: meterObject.getAsJsonArray("evaluation_timebins_array")) { 
								meter.evaluationTimes.add(element.getAsString());
							} 
						}
						
						meters.add(meter);
					}
				}
			}
			// Also reached when entries were skipped for an empty polyline or for having no
			// segments.
			return 0;
		} catch (Exception e) {
			logger.error("Error parsing parser list:\n" + Log.getStackTraceString(e));
			return -1;
		} 
	}	
}
