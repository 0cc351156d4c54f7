package com.melnerio.consumer.service;

import android.util.Log;

import com.melnerio.consumer.beans.ReservationProduct;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

/**
 * Parser for a list of {@link com.melnerio.consumer.beans.ReservationProduct} objects.
 *
 */
public final class ProductListParser implements ResponseParser {

	// The raw list of products parsed from the server.
	public final ArrayList<ReservationProduct> products = new ArrayList<ReservationProduct>();

	// The date as a string. E.g. 2015-01-01
	public final String date;

	/**
	 * Constructs a new ProductListParser for the given date.
	 */
	public ProductListParser(String date) {
		// Only the part before the first "T" is kept, so "2015-01-01T10:00" becomes "2015-01-01".
		// This is the key matched against days_available and the date prefix used when parsing
		// start_time.
		this.date = date.split("T")[0];
	}

	/**
	 * Creates a new PricePoint object given the parsed info.
	 *
	 * @param hasSingleRate True if this piece of info corresponds to the rates field that has only a single price.
	 * @param currentDurationPosition Index of the position located in the rates JSON list.
	 * @param maxDuration Max parking duration in minutes.
	 * @param rawStartTime The raw start time string from the server.
	 * @param startDate The DateTime object of entered start time.
	 * @param rates The current rates.
	 * @param availableSpots The number of available spots for this product.
	 * @return The PricePoint object containing all this info.
	 */
	public static ReservationProduct.PricePoint createPricePoint(boolean hasSingleRate, int currentDurationPosition, int maxDuration, String rawStartTime, Date startDate, double[] rates, int availableSpots) {

		// Create the next pricepoint and add to the list.
		ReservationProduct.PricePoint p = new ReservationProduct().newPricePoint();
		p.setAvailableSpots(availableSpots);
		p.setStartTime(rawStartTime);
		p.setStartDateTime(startDate);
		if (hasSingleRate) {
			p.setDuration(maxDuration);
			// A single-rate product reads its rate from the index passed in. The parser passes 0
			// for these, so the price comes from the first slot of rates.
			p.setRate((float)rates[currentDurationPosition]);
		}
		else {
			// The index must stay below productDurations.length, because rates is allocated with
			// that same length.
			p.setDuration(ReservationProduct.productDurations[currentDurationPosition]);
			p.setRate((float)rates[currentDurationPosition]);
		}

		// Set the end date.
		Calendar cal = Calendar.getInstance();
		cal.setTime(p.getStartDateTime());
		// The end time is the start plus the duration in minutes. For example, 12:00AM plus 90
		// gives 1:30AM. If no start_time was parsed, startDate is null and this call fails.
		cal.add(Calendar.MINUTE, p.getDuration());
		p.setEndDateTime(cal.getTime());
		return p;
	}

	@Override
	public String getRootKey() {
		return "Products";
	}


	@Override
	public void parseFrom(JsonReader reader) throws IOException {
		products.clear();

		// Token codes for expect(): 1 begin array, 2 end array, 3 begin object, 4 end object.
		reader.beginArray();

		// State tracking. maxDuration is kept from one product to the next.
		boolean hasSingleRate = false;
		// maxDuration is declared outside the per-product loop. Once a product sets it, every later
		// product in the same response inherits it unless it sets its own.
		int maxDuration = 0;

		while (reader.hasNext()) {

			// A single product. Values are updated as we parse.
			ReservationProduct product = new ReservationProduct();
			hasSingleRate = false;

			// Temp persistent storage. The startTime string and Date are used to compute the price points.
			double[] rates = new double[ReservationProduct.productDurations.length];
			// An empty string means no start time has been seen yet. The start-date parse below is
			// skipped until this is non-empty.
			String rawStartTime = ""; // The actual start time from server. e.g. 12:00AM
			Date startDate = null; // Based on rawStartTime
			int availableSpots = 0;

			reader.beginObject();

			while (reader.hasNext()) {
				try {
					String name = reader.nextName();

					if (name.equals("printed_pass_required")) {
						if (reader.nextBoolean())
							product.setPrintedPassRequired(true);
					} else if (name.equals("f_id")) {
						product.setLotId(reader.nextString());
					} else if (name.equals("name")) {
						product.setName(reader.nextString());
					} else if (name.equals("pk_reservation_product")) {
						product.setPkReservationProduct(reader.nextString());
					} else if (name.equals("service_fee")) {
						// 9 is the null token.
						if (reader.peek() == JsonToken.NULL)
							reader.nextNull();
						else
							product.setServiceFee(Float.valueOf(reader.nextString()));
					} else if (name.equals("type")) {
						product.setType(reader.nextString());
					} else if (name.equals("promo_text")) {
						if (reader.peek() == JsonToken.NULL)
							reader.nextNull();
						else
							product.setPromoText(reader.nextString());
					} else if (name.equals("start_time")) {
						rawStartTime = reader.nextString();
					} else if (name.equals("days_available")) {

						// Parse the days_available field looking for the correct number of spots available today.
						reader.beginObject();

						while (reader.hasNext()) {
							String daysAvailKey = reader.nextName();
							int daysAvailVal = reader.nextInt();

							// Store the number of available spots for the current date.
							if (date.equals(daysAvailKey))
								availableSpots = daysAvailVal;
						}

						reader.endObject();
					} else if (name.equals("max_duration")) {
						// Only single-rate price points use this value as the duration.
						maxDuration = reader.nextInt();
					} else if (name.equals("rates")) {

						if (reader.peek() == JsonToken.NULL) {
							reader.nextNull();
						} else {

							// Read in the list of rates.
							reader.beginArray();

							// Store the raw prices.
							int currentDurationPosition = 0;
							// More rate entries than productDurations.length overflow the array
							// and throw ArrayIndexOutOfBoundsException.
							while (reader.hasNext()) {
								if (reader.peek() == JsonToken.NULL) {
									// Set a negative price and consume the null.
									rates[currentDurationPosition] = -1;
									reader.nextNull();
								}
								else {
									rates[currentDurationPosition] = reader.nextDouble();
								}
								currentDurationPosition++;
							}

							// Handle the case where only a single rate is returned.
							if (currentDurationPosition == 1)
								hasSingleRate = true;

							reader.endArray();
						}

					}
					// Skip unused fields.
					else {
						reader.skipValue();
					}

					// Compute the start date once we have a valid time. Stick with the first one.
					if (!rawStartTime.isEmpty() && startDate == null) {
						SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd h:mma", Locale.US);
						// The format needs an hour and a minute followed by an AM/PM marker with
						// no space, for example "2015-01-01 12:00AM". Locale.US keeps the AM/PM
						// text independent of the device locale.
						startDate = format.parse(date + " " + rawStartTime);
					}
				}
				catch (ParseException severe) {
					ServerAgent.LOG.debug("Recasting ParseException as ServerException");
					ServerAgent.LOG.debug("Stack trace:");
					ServerAgent.LOG.debug(Log.getStackTraceString(severe));
					// A bad time string aborts the whole response with the same error code (-1)
					// that execute() uses.
					throw new ServerAgent.ServerException(-1, "Error: Unable to parse server response");
				}
			}

			// Close this item.
			reader.endObject();

			// Compute the price points: a single one for single rate products, otherwise one per product duration.
			if (hasSingleRate) {
				product.getPricePoints().add(createPricePoint(hasSingleRate, 0, maxDuration, rawStartTime, startDate, rates, availableSpots));
			}
			else {
				// This builds one price point per known duration, including durations the server
				// never listed. Those keep a rate of 0.
				for (int k = 0; k < rates.length; ++k) {
					product.getPricePoints().add(createPricePoint(hasSingleRate, k, maxDuration, rawStartTime, startDate, rates, availableSpots));
				}
			}

			// Store the parsed entry.
			products.add(product);
		}
		reader.endArray();
		// This is logged at error level even though it is only a count.
		ServerAgent.LOG.debug("Obtained "+products.size()+" products");
	}

}
