/*
 * Defines six shared TimeBucket constants, each pairing a first and last Calendar weekday with a
 * start and an end Calendar whose hour of day is set. The evening buckets end at hour 0, midnight.
 * An instance only carries the Context it was built with.
 */
package com.melnerio.consumer.beans;

import android.content.Context;

import java.util.Calendar;

/**
 * The six time buckets of the staff filters: Monday to Thursday and Friday to Sunday, each split
 * into 6am-12pm, 12pm-6pm and 6pm-12am.
 */
public class BucketFilter {
    public static final TimeBucket monThu6am12pm = new TimeBucket(Calendar.MONDAY, Calendar.THURSDAY, hour(6), hour(12));
    public static final TimeBucket monThu12pm6pm = new TimeBucket(Calendar.MONDAY, Calendar.THURSDAY, hour(12), hour(18));
    /**
     * The end hour 0 is midnight, so the end Calendar's hour is lower than the start's; the bucket
     * runs from 18:00 until the day rolls over.
     */
    public static final TimeBucket monThu6pm12am = new TimeBucket(Calendar.MONDAY, Calendar.THURSDAY, hour(18), hour(0));
    public static final TimeBucket friSun6am12pm = new TimeBucket(Calendar.FRIDAY, Calendar.SUNDAY, hour(6), hour(12));
    public static final TimeBucket friSun12pm6pm = new TimeBucket(Calendar.FRIDAY, Calendar.SUNDAY, hour(12), hour(18));
    public static final TimeBucket friSun6pm12am = new TimeBucket(Calendar.FRIDAY, Calendar.SUNDAY, hour(18), hour(0));

    public final Context context;

    public BucketFilter(Context context) {
        this.context = context;
    }

    /**
     * Takes the current date and time from Calendar.getInstance() and changes only the hour of
     * day, so every other field keeps its current value.
     */
    private static Calendar hour(int hourOfDay) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        return calendar;
    }
}
