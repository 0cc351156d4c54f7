/*
 * Fetches reservation products for one facility and keeps the usable ones on it. run asks
 * ServerAgent.fetchProducts for products starting at generateEntryTime, covering every duration in
 * getAllDurationsString. sortProducts then prunes price points and appends products that still
 * have some to facility.products. Brazilian addresses keep only ONSITE products, and any product
 * needing a printed pass marks the facility non-reservable. A ServerException sets outcome to 4,
 * and run always ends by calling onPostExecute, while postExecute notifies the callback when one
 * was given.
 */
package com.melnerio.consumer.beans.facility;

import com.google.gson.internal.AppSettings;
import com.melnerio.consumer.beans.ReservationProduct;
import com.melnerio.consumer.beans.ReservationProduct.PricePoint;
import com.melnerio.consumer.beans.parkable.ParkableFetchTask;
import com.melnerio.consumer.service.ServerAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FacilityProductTask extends ParkableFetchTask {

	public interface ProductsTaskCallBack {
		void onComplete();
	}

	private final ProductsTaskCallBack callBack;
	private final Facility facility;

	private static final Logger logger = LoggerFactory
			.getLogger(FacilityProductTask.class);

	public FacilityProductTask(Facility facility, ProductsTaskCallBack callBack) {
		super(null);
		this.facility = facility;
		this.callBack = callBack;
	}

	/**
	 * Does nothing for a facility that is already non-reservable; otherwise a single product
	 * needing a printed pass is enough to flip it.
	 */
	public void checkOnNonReservableProducts() {
		if (!facility.isReservable()) {
			return;
		}

		for (ReservationProduct product : facility.products) {
			if (product.isPrintedPassRequired()) {
				facility.nonReservable = true;
				break;
			}
		}
	}

	public String generateEntryTime() {
		Calendar entTime = Calendar.getInstance();
		entTime.setTimeInMillis(AppSettings.parkingEntryTime);
		Calendar now = Calendar.getInstance();

		// A past entry time is replaced by now, so the request never starts in the past; the
		// result is UTC to the minute with a literal Z appended.
		if (entTime.before(now)) {
			entTime = now;
		}

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
		sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
		return new StringBuilder(sdf.format(entTime.getTime())).append("Z").toString();
	}

	public String getAllDurationsString() {
		StringBuilder durs = new StringBuilder("");

		for (int dur : ReservationProduct.productDurations) {
			durs.append(dur);
			// Values are compared with the last element to skip the final separator, so durations
			// 30, 60, 120 give "30|60|120".
			if (dur != ReservationProduct.productDurations[ReservationProduct.productDurations.length - 1]) {
				durs.append("|");
			}
		}

		return durs.toString();
	}

	@Override
	public void onAbort() {

	}

	@Override
	public void postExecute(Integer outcome) {
		if (callBack != null) {
			callBack.onComplete();
		}
	}

	public void removeNotBrazilOnSiteProducts() {
		// Applies only to reservable facilities whose address contains "Brazil", where every
		// product whose type is not ONSITE, ignoring case, is removed.
		if (!facility.address.contains("Brazil")) {
			return;
		}

		if (!facility.isReservable()) {
			return;
		}

		Iterator<ReservationProduct> it = facility.products.iterator();

		while (it.hasNext()) {
			ReservationProduct product = it.next();
			if (!product.getType().equalsIgnoreCase("ONSITE")) {
				it.remove();
			}
		}
	}

	@Override
	public void run() {
		try {
			long s = System.currentTimeMillis();
			ArrayList<ReservationProduct> products = ServerAgent.fetchProducts(generateEntryTime(),
					getAllDurationsString(), facility.id);
			long e = System.currentTimeMillis();

			logger.debug(String.valueOf(e - s));

			if (products == null) {
				logger.warn("Products list is empty");
			} else if (products.size() == 0) {
				logger.warn("ProductCount obtained: 0");
			} else {
				sortProducts(products);
			}

			// Both filters also run when nothing came back and act on what facility.products
			// already holds; pruning first means only the remaining products are checked for
			// printed passes.
			removeNotBrazilOnSiteProducts();

			checkOnNonReservableProducts();
		} catch (ServerAgent.ServerException e) {
			outcome = 4;
		}

		onPostExecute(outcome);
	}

	/**
	 * Does no ordering: it drops price points with no spots, a rate of -1, or a rate matched by a
	 * longer duration, e.g. rate 5 at 60 and at 120 keeps only 120, and appends products that keep
	 * any points.
	 */
	public void sortProducts(List<ReservationProduct> products) {

		for (int i = 0; i < products.size(); i++) {
			ReservationProduct p = products.get(i);
			Iterator<PricePoint> it = p.getPricePoints().iterator();
			while (it.hasNext()) {
				PricePoint pp = it.next();
				if (pp.getAvailableSpots() == 0) {
					it.remove();
				} else if (pp.getRate() == -1.0f) {
					it.remove();
				} else {
					for (PricePoint t : p.getPricePoints()) {
						if (pp.getRate() == t.getRate() && pp.getDuration() < t.getDuration()) {
							it.remove();
							break;
						}
					}
				}
			}

			if (p.getPricePoints().size() > 0) {
				facility.products.add(p);
			}
		}
	}
}
