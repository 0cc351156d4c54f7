/*
 * Sorts dates into six fixed weekly time buckets and filters meters by an evaluation id. A static
 * block builds the ordered bucket list at class load; the single instance from getInstance then
 * maps two resource string arrays, ids and names, onto those buckets by position. Date lookups
 * scan the list or a map and yield null or "No Bucket" when nothing matches.
 */
package com.melnerio.consumer.beans;

import android.content.Context;

import com.google.gson.internal.AppSettings;
import com.melnerio.consumer.R;
import com.melnerio.consumer.beans.meter.Meter;
import com.melnerio.consumer.beans.parkable.Parkable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Map.Entry;

public class FlaggedModeFilter<T extends Parkable> extends BucketFilter {

	private static Map<String, TimeBucket> nameBucketMap;
	private static FlaggedModeFilter instance;
	private static Map<String, TimeBucket> idBucketMap;
	public static List<TimeBucket> buckets;

	/**
	 * Pairs the i-th string with the i-th bucket, so each resource array may hold at most six
	 * entries or buckets.get throws; a repeated string keeps only its last bucket.
	 */
	private void fillBucketMapWith(Map<String, TimeBucket> map, List<String> ids) {
		ListIterator<String> it = ids.listIterator();
		int i = 0;
		while (it.hasNext()) {
			map.put((String) it.next(), (TimeBucket) buckets.get(i));
			++i;
		}
	}

	public static FlaggedModeFilter getInstance(Context context) {

		if (instance == null) {
			instance = new FlaggedModeFilter(context);
		}

		return instance;
	}

	private static void initializeBuckets() {

		if (buckets != null) {
			return;
		}

		buckets = new ArrayList();
		buckets.add(monThu6am12pm);
		buckets.add(monThu12pm6pm);
		buckets.add(monThu6pm12am);
		buckets.add(friSun6am12pm);
		buckets.add(friSun12pm6pm);
		buckets.add(friSun6pm12am);
	}

	private void initializeEvaluationsMap(Context context) {
		if (idBucketMap != null) {
			return;
		}

		idBucketMap = new HashMap();
		List ids = Arrays.asList(context.getResources().getStringArray(R.array.flag_dates_ranges_values));
		fillBucketMapWith(idBucketMap, ids);

		nameBucketMap = new HashMap<>();
		List names = Arrays.asList(context.getResources().getStringArray(R.array.flag_dates_ranges_names));
		fillBucketMapWith(nameBucketMap, names);
	}

	private FlaggedModeFilter(Context context) {
		super(context);

		AppSettings.loadSettings(context);
		initializeEvaluationsMap(context);
	}

	private boolean isMeterInTime(Meter meter, String eval) {
		return meter.getEvaluationTimes().contains(eval);
	}

	public List<Parkable> filter(List<Parkable> dataList, String eval) {
		List<Parkable> res = new ArrayList<>();

		Iterator it = dataList.iterator();

		while (it.hasNext()) {
			// Every element must be a Meter or this cast throws ClassCastException; matches go
			// into a new list, leaving dataList unchanged.
			Meter meter = (Meter) it.next();
			if (isMeterInTime(meter, eval)) {
				res.add(meter);
			}
		}
		return res;
	}

	public TimeBucket getBucketById(String id) {
		return (TimeBucket) idBucketMap.get(id);
	}

	public TimeBucket getTimeBucketByDate(Date date) {

		Iterator it = buckets.iterator();

		while (true) {
			TimeBucket bucket;

			// Returns the first bucket in list order whose range contains the date, so where
			// buckets overlap the earlier one wins.
			do {
				if (!it.hasNext()) {
					return null;
				}

				bucket = (TimeBucket) it.next();
			} while (!bucket.containsDate(date));

			return bucket;
		}
	}

	public String getTimeBucketIdByDate(Date date) {
		// HashMap iteration order is unspecified, so if two buckets contained the same date the id
		// returned could be either.
		Iterator it = idBucketMap.entrySet().iterator();
		Entry entry;
		do {
			if (!it.hasNext()) {
				return "No Bucket";
			}

			entry = (Entry) it.next();
		} while (!((TimeBucket) entry.getValue()).containsDate(date));

		return (String) entry.getKey();
	}

	public String getTimeBucketNameByDate(Date date) {
		Iterator it = nameBucketMap.entrySet().iterator();

		Entry entry;
		do {
			if (!it.hasNext()) {
				return "No Bucket";
			}

			entry = (Entry) it.next();
		} while (!((TimeBucket) entry.getValue()).containsDate(date));

		return (String) entry.getKey();
	}

	static {
		// Runs at class load, before any instance exists, so buckets is already filled when the
		// constructor maps the resource arrays onto it.
		initializeBuckets();
	}
}
