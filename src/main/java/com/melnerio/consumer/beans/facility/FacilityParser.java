/*
 * Turns a server JSON response into Facility objects appended to a list the caller owns.
 * parseFacilities first passes the root to Notification.parseNotifications and then walks the
 * "result" array. For each entry it fills the shared Parkable fields through loadParkableObjects,
 * then sets the facility fields key by key. Optional keys are read only when present and non-null,
 * while required ones such as navigationAddress, point, id, distance, photos, reviewCount and
 * reviewScore throw when missing. Once every entry is parsed, non-reservable facilities are
 * removed if AppSettings.reservableLayer is set.
 */
package com.melnerio.consumer.beans.facility;

import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.internal.AppSettings;
import com.melnerio.consumer.beans.Notification;
import com.melnerio.consumer.beans.parkable.Parkable;
import com.melnerio.consumer.beans.parkable.ParkableParser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FacilityParser extends ParkableParser {

	private static final Logger logger = LoggerFactory
			.getLogger(FacilityParser.class);

	protected boolean isCancelled;
	/**
	 * Points at the list most recently passed to parseFacilities; the caller keeps ownership and
	 * sees every addition.
	 */
	private List<Facility> facilities;

	/**
	 * Removes through the iterator so the list shrinks in place without a
	 * ConcurrentModificationException, and the remaining facilities keep their order.
	 */
	private void removeNonReservable(List<Facility> facilities) {
		Iterator<Facility> it = facilities.iterator();

		while (it.hasNext()) {
			Facility facility = it.next();
			if (facility.isReservable() == false) {
				it.remove();
			}
		}
	}

	/**
	 * Returns 0 on success, including an empty result, and -1 on any exception; facilities added
	 * before a failure stay in the list.
	 */
	public int parseFacilities(JsonObject root, List<Facility> facilities) {
		this.facilities = facilities;
		long s = System.currentTimeMillis();
		try {
			Notification.parseNotifications(root);
			JsonArray jsonResult = root.getAsJsonArray("result");

			/*
			 * Check if jsonResult is null or empty.
			 */
			if (jsonResult.isJsonNull()) {
				logger.warn("Facilities list is empty");
				return 0;
			} else if (jsonResult.size() == 0) {

				logger.warn("Facilities obtained: 0");
				return 0;
			}

			/*
			 * Went through all Json Elements.
			 */
			for (int i = 0; i < jsonResult.size(); i++) {

				JsonElement unknownJsonRaw = jsonResult.get(i);
				JsonObject facilityJson = unknownJsonRaw
						.getAsJsonObject();
				/*
				 * Initiate one new Facility object.
				 */
				Facility newFac = new Facility();
				// Shared Parkable fields are filled first, and the keys below then set or override
				// the facility-specific fields.
				loadParkableObjects(newFac, facilityJson);

				/*
				 * location and address;
				 */
				JsonObject navigatorJson = facilityJson.getAsJsonObject("navigationAddress");
				// Street, postal and country must be non-null, while a null city or state becomes
				// empty; e.g. street "S", null city, state "T", postal "P", country "C" gives "S,
				// , T P, C".
				String addr = navigatorJson.get("street")
						.getAsString()
						+ ", "
						+ (navigatorJson.get("city")
								.isJsonNull() == true ? "" : navigatorJson.get(
								"city").getAsString())
						
						+ ", "
						+(navigatorJson.get("state")
								.isJsonNull() == true ? "" : navigatorJson.get(
								"state").getAsString())
						+ " "
						+ navigatorJson.get("postal")
								.getAsString() + ", " + navigatorJson.get("country").getAsString();
				newFac.address = addr;

				/*
				 * Open or Closed.
				 */
				if (facilityJson.has("isOpen")
						&& !facilityJson.get("isOpen")
								.isJsonNull()) {

					// Stored as 1 or 0; when the key is absent or null the field keeps whatever
					// value it already had.
					newFac.isOpen = facilityJson.getAsJsonPrimitive("isOpen")
							.getAsBoolean() ? 1 : 0;

				}
				/*
				 * Occupancy and Availability. isFull;
				 */
				if (facilityJson.has("occupancy")
						&& !facilityJson.get("occupancy")
								.isJsonNull()) {

					JsonObject occupancyJson = facilityJson
							.getAsJsonObject("occupancy");
					// Set as soon as an occupancy object exists, even if it carries neither
					// available nor pct.
					newFac.haveOccupancy = true;
					if (occupancyJson.has("available")
							&& !occupancyJson.get("available")
									.isJsonNull()) {

						newFac.occAvail = occupancyJson.get(
								"available").getAsInt();
					}
					if (occupancyJson.has("pct")
							&& !occupancyJson.get("pct")
									.isJsonNull()) {

						newFac.occPct = occupancyJson.get(
								"pct").getAsInt();

					}
					// Only pct decides fullness, e.g. pct 100 or 120 gives true and 99 leaves
					// occFull as it was; without pct the test uses whatever occPct already holds.
					if (newFac.occPct >= 100) {
						newFac.occFull = true;
					}
				}
				/*
				 * Rate and rate type.
				 */
				if (facilityJson.has("calculatedRates")
						&& !facilityJson
								.get("calculatedRates")
								.isJsonNull()) {

					JsonArray rateJson = facilityJson.getAsJsonArray("calculatedRates");
					// calculatedRates holds the entry count, while rate and rate_type are
					// overwritten per entry, so the last entry with a non-null value wins;
					// rateCost and rateType keys must exist even if null.
					newFac.calculatedRates = rateJson.size();
					for (int tmp = 0; tmp < rateJson.size(); tmp++) {
						JsonElement rateUnknowJson = rateJson
								.get(tmp);
						JsonObject rateObj = rateUnknowJson.getAsJsonObject();
						if (!rateObj.get("rateCost").isJsonNull()) {
							 newFac.rate = rateObj.get("rateCost").getAsFloat();
						}

						if (!rateObj.get("rateType").isJsonNull()) {
							String rate_type = rateObj.get("rateType").getAsString();

							// The reset keeps exactly one bit, taken from the first letter test
							// that matches in the order B, O, M, L, e.g. "BO" gives 1, "MO" gives
							// 2, "L" gives 1 and "X" gives 0.
							newFac.rate_type = 0;
							
							if (rate_type.contains("B")) {
								newFac.rate_type |= 1;
							}else if (rate_type.contains("O")) {
								newFac.rate_type |= 2;
							}
							else if (rate_type.contains("M")) {
								newFac.rate_type |= 4;
							} 
							else if (rate_type.contains("L")) {
								newFac.rate_type |= 1;
	 						}


						}
					}

				}
				/*
				 * Total spaces.
				 */
				if (facilityJson.has("spacesTotal")
						&& !facilityJson.get("spacesTotal")
								.isJsonNull()) {

					newFac.spaceTotal = facilityJson.get("spacesTotal")
							.getAsInt();
				}
				/*
				 * Acquire Photo thumbs uris.
				 */
				if (facilityJson.has("photoThumbs")
						&& !facilityJson.get("photoThumbs")
								.isJsonNull()) {

					JsonArray aJson = facilityJson.getAsJsonArray("photoThumbs");
					// Unlike pmtTypes and hrs below, an empty photoThumbs array still yields a
					// zero-length array rather than leaving the field unset.
					newFac.thumbsUri = new String[aJson.size()];
					if (aJson.size() > 0) {
						for (int j = 0; j < aJson.size(); j++) {
							newFac.thumbsUri[j] = aJson
									.get(j).getAsString();
						}
					}
				}
				/*
				 * Acquire Payment types.
				 */
				if (facilityJson.has("pmtTypes")
						&& !facilityJson.get("pmtTypes")
								.isJsonNull()) {

					JsonArray aJson = facilityJson.getAsJsonArray("pmtTypes");
					if (aJson.size() > 0) {
						newFac.paymentTypes = new String[aJson.size()];
						for (int j = 0; j < aJson.size(); j++) {
							newFac.paymentTypes[j] = aJson
									.get(j).getAsString();
						}
					}

				}
				if (facilityJson.has("hrs")
						&& !facilityJson.get("hrs")
								.isJsonNull()) {

					JsonArray aJson = facilityJson.getAsJsonArray("hrs");
					if (aJson.size() > 0) {
						newFac.timeHours = new String[aJson.size()];
						for (int j = 0; j < aJson.size(); j++) {
							newFac.timeHours[j] = aJson
									.get(j).getAsString();
						}
					}

				}

				/*
				 * Location & Polygon.
				 */
				JsonArray thisJson = facilityJson.getAsJsonObject("point")
						.getAsJsonArray("coordinates");
				// Coordinates come in GeoJSON order, longitude first, and are swapped for LatLng.
				double lon = thisJson.get(0).getAsDouble();
				double lat = thisJson.get(1).getAsDouble();
				newFac.pos = new LatLng(lat, lon);

				if (facilityJson.has("polygon")
						&& !facilityJson.get("polygon")
								.isJsonNull()) {
					ArrayList<LatLng> LatLngTmp = Parkable.decodePolyLine(facilityJson
							.get("polygon").getAsString());
					// A closing point equal to the first is dropped only when there are more than
					// two points, so A,B,C,A becomes A,B,C before the ring is added to polygons.
					int size = LatLngTmp.size() - 1;
					if (LatLngTmp.size() > 2
							&& LatLngTmp.get(0).equals(LatLngTmp.get(size))) {
						LatLngTmp.remove(size);
					}
					LatLngTmp.trimToSize();
					newFac.polygons.add(LatLngTmp);
				}

				/*
				 * Rates, IDs, RateCard.
				 */
				if (facilityJson.has("rateCard")
						&& !facilityJson.get("rateCard")
								.isJsonNull()) {

					JsonArray rateTmp = facilityJson.getAsJsonArray("rateCard");
					if (rateTmp.size() > 0) {
						newFac.rates = new String[rateTmp.size()];
						for (int j = 0; j < rateTmp.size(); j++) {

							newFac.rates[j] = rateTmp.get(j)
									.getAsString();
						}
					}

				}
				// id is required, and a missing key throws and ends the whole parse with -1.
				newFac.id = facilityJson.getAsJsonPrimitive("id")
						.getAsString();

				if (facilityJson.has("note")&&  !facilityJson.get("note").isJsonNull()) {

					String noteTmp = facilityJson.getAsJsonPrimitive("note")
							.getAsString();
					// An empty note leaves newFac.note unchanged.
					if (noteTmp.length() > 0) {
						newFac.note = noteTmp;
					}
				}

				if (facilityJson.has("buildingAddress")
						&& !facilityJson.get("buildingAddress")
								.isJsonNull()) {

					JsonObject facilityTmp = facilityJson.getAsJsonObject("buildingAddress");
					newFac.building_address = facilityTmp.get("street").getAsString()
							+ ", "
							+ (navigatorJson.get("city")
									.isJsonNull() == true ? "" : navigatorJson
									.get("city").getAsString())
							+ ", "
							+ (navigatorJson.get("state")
									.isJsonNull() == true ? "" : navigatorJson
									.get("state").getAsString())
							+ " "
							+ navigatorJson.get("postal")
									.getAsString()
							+ ", "
							+ navigatorJson.get("country").getAsString();

					if (newFac.building_address.equals(""))
						newFac.building_address = null;
				}

				newFac.distance = facilityJson.get("distance")
						.getAsInt();
				/*
				 * Facility image uris.
				 */
				JsonArray uriTmp = facilityJson.getAsJsonArray("photos");
				// distance and photos are required; each photo must have a "medium" entry, stored
				// at the same index as the photo.
				newFac.lotImageUris = new String[uriTmp.size()];
				if (uriTmp.size() > 0) {
					for (int k = 0; k < uriTmp.size(); k++) {
						JsonObject uriraw = uriTmp.get(k)
								.getAsJsonObject();
						String uri_formed = uriraw.get("medium")
								.getAsString();
						newFac.lotImageUris[k] = uri_formed;
					}
				}

				/*
				 * Format, type.
				 */
				if (facilityJson.has("format")
						&& !facilityJson.get("format")
								.isJsonNull()) {

					newFac.format = facilityJson.getAsJsonPrimitive("format")
							.getAsString();
				}
				if (facilityJson.has("type")
						&& !facilityJson.get("type")
								.isJsonNull()) {

					newFac.type = facilityJson.getAsJsonPrimitive("type")
							.getAsString();
				}
				/*
				 * Review related.
				 */
				newFac.reviewCount = facilityJson.getAsJsonPrimitive(
						"reviewCount").getAsInt();
				newFac.reviewScore = facilityJson.getAsJsonPrimitive(
						"reviewScore").getAsInt();
				// The reviews key must exist, and only a JSON null skips it; each entry needs
				// stars, review, reviewDate and name.
				if(!facilityJson.get("reviews")
						.isJsonNull()){
					
					JsonArray reviewArray = facilityJson.getAsJsonArray("reviews");
					/*
					 * Go through each review entry!
					 */
					
					newFac.reviews= new FacilityReview[reviewArray.size()];
					for(int j=0;j<reviewArray.size();j++){
						JsonObject reviewTmp = reviewArray.get(j)
								.getAsJsonObject();
						FacilityReview eachReview = new FacilityReview();
						eachReview.stars = reviewTmp.get("stars").getAsInt();
						eachReview.description = reviewTmp.get("review").getAsString();
						eachReview.date = reviewTmp.get("reviewDate").getAsString();
						eachReview.author = reviewTmp.get("name").getAsString();
						newFac.reviews[j] = eachReview;
					}
				}
				

				if (facilityJson.has("reservations")
						&& !facilityJson.get("reservations")
								.isJsonNull()) {

					JsonArray resArray = facilityJson.getAsJsonArray("reservations");
					/*
					 * Check if it is MelneRio link.
					 */

					for (int j = 0; j < resArray.size(); j++) {
						JsonObject resRaw = resArray.get(j)
								.getAsJsonObject();

						// Only links whose source is exactly "MelneRio" are kept. A "link" key that
						// is absent, rather than null, throws.
						if (resRaw.get("source").getAsString()
								.equals(new String("MelneRio"))
								&& !resRaw.get("link").isJsonNull()) {

							Parkable.TransactionApi tApi = new Parkable.TransactionApi();
							tApi.uri = resRaw.get("link").getAsString();
							newFac.reservations.add(tApi);
						}
					}

					// A reservations array with no usable MelneRio link is treated the same as
					// having no reservations at all.
					if (newFac.reservations.size() <= 0) {
						newFac.nonReservable = true;
					}
				} else {
					// A missing or null reservations key also marks the facility non-reservable.
					newFac.nonReservable = true;
				}

				if (facilityJson.has("amenities")
						&& !facilityJson.get("amenities")
								.isJsonNull()) {

					JsonArray amenityArray = facilityJson.getAsJsonArray("amenities");
					/*
					 * Go through each amenity.
					 */

					for (int j = 0; j < amenityArray.size(); j++) {
						JsonObject aRaw = amenityArray.get(j)
								.getAsJsonObject();
						int thisId = aRaw.get("id").getAsInt();
						String AmenityValue = (aRaw.has("value"))
								? aRaw.get("value").getAsString()
								: null;
						// A value of "false" drops the amenity and "true" becomes "", so a flag
						// amenity is stored with an empty value while a missing value stays null.
						if (AmenityValue != null) {
							if (AmenityValue.equals("false")) {
								continue;
							} else if (AmenityValue.equals("true")) {
								AmenityValue = "";
							}
						}

						String AmenityMetric = (aRaw.has("metric"))
								? aRaw.get("metric").getAsString()
								: "";

						// The metric follows the same rule, e.g. value "4" with metric "true" is
						// kept with value "" and metric "true".
						if (AmenityMetric.equals("false")) {
							continue;
						} else if (AmenityMetric.equals("true")) {
							AmenityValue = "";
						}
						// Retrieve the name of this amenity.

						Parkable.Amenity newA = new Parkable.Amenity();
						newA.id = thisId;
						newA.name = aRaw.get("name").getAsString();
						newA.value = AmenityValue;
						newA.metric = AmenityMetric;
						newFac.amenities.add(newA);
					}

				}

				/*
				 * Phone number processing.
				 */
				if (facilityJson.has("phones")
						&& !facilityJson.get("phones")
								.isJsonNull()) {

					JsonArray phraw = facilityJson.getAsJsonArray("phones");
					if (phraw.size() > 0) {
						newFac.phone_no = new String[phraw.size()];
						;
						for (int j = 0; j < phraw.size(); j++) {
							JsonObject pp = phraw.get(j)
									.getAsJsonObject();
							if (!pp.get("number").isJsonNull()) {
								// Each entry reads "type:number"; an entry with a null number
								// stays null, so phone_no can hold gaps.
								newFac.phone_no[j] = pp.get("type").getAsString()
										+ ":"
										+ pp.get("number").getAsString();
							}
						}

					}
				}

				/*
				 * Peps processing.
				 */
				if (facilityJson.has("peps")
						&& !facilityJson.get("peps")
								.isJsonNull()) {

					JsonArray pJson = facilityJson.getAsJsonArray("peps");
					if (pJson.size() != 0) {
						for (int k = 0; k < pJson.size(); k++) {
							Facility.Pep thisPep = new Facility.Pep();
							JsonObject floor = pJson.get(k)
									.getAsJsonObject();
							thisPep.azimuth = floor.get("pepAz")
									.getAsInt();
							JsonArray pointInfo = floor.get("pepPt")
									.getAsJsonArray();
							// pepPt is also longitude first, hence index 1 for latitude and 0 for
							// longitude.
							thisPep.loc = new LatLng(pointInfo.get(1)
									.getAsDouble(), pointInfo.get(0)
									.getAsDouble());

							newFac.peps.add(thisPep); // A new pep added.
						}
					}
				}
				if (facilityJson.has("flag_for_street_team")  && !facilityJson.get(
						"flag_for_street_team").isJsonNull()) {
					newFac.isNotifyStreetTeam = facilityJson.getAsJsonPrimitive(
							"flag_for_street_team").getAsBoolean();
				}

			
				facilities.add(newFac);
			}

			long e = System.currentTimeMillis();
			String.valueOf(e - s);
			// Filtering runs over the whole list passed in, so facilities it held before this call
			// are removed too when non-reservable.
			if (AppSettings.reservableLayer) {
				removeNonReservable(facilities);
			}

			return 0;
		} catch (Exception e) {
			// Missing required keys and JSON values of the wrong type land here as well as parsing
			// errors.
			logger.error("Error parsing facility list:\n"
					+ Log.getStackTraceString(e));
			return -1;
		}
	}
}
