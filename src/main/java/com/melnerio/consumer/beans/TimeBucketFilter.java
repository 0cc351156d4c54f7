/*
 * A single shared filter that checks dates against six weekday and weekend time buckets inherited
 * from BucketFilter. filter reports whether a date lands in a bucket whose AppSettings flag is on.
 * inSameBucket ignores the flags and asks whether two saved spaces were stored within the same
 * bucket.
 */
package com.melnerio.consumer.beans;

import android.content.Context;

import com.google.gson.internal.AppSettings;
import com.melnerio.consumer.preferences.UpdatedSpacesPreferences;

import java.util.Date;

public class TimeBucketFilter extends BucketFilter {
    /**
     * Created on the first getInstance call with that call's context; contexts passed in later
     * calls are ignored.
     */
    private static TimeBucketFilter timeBucketFilter = null;

    private TimeBucketFilter(Context _context) {
        super(_context);
    }

    public static TimeBucketFilter getInstance(Context _context) {
        if (timeBucketFilter == null) timeBucketFilter = new TimeBucketFilter(_context);
        return timeBucketFilter;
    }

    public boolean filter(Date _timeDate) {
        // Checks stop at the first enabled bucket that contains the date; with every flag off the
        // result is false.
        if (AppSettings.filterMt6am12pm && monThu6am12pm.containsDate(_timeDate)) return true;
        if (AppSettings.filterMt12pm6pm && monThu12pm6pm.containsDate(_timeDate)) return true;
        if (AppSettings.filterMt6pm12am && monThu6pm12am.containsDate(_timeDate)) return true;
        if (AppSettings.filterFs6am12pm && friSun6am12pm.containsDate(_timeDate)) return true;
        if (AppSettings.filterFs12pm6pm && friSun12pm6pm.containsDate(_timeDate)) return true;
        if (AppSettings.filterFs6pm12am && friSun6pm12am.containsDate(_timeDate)) return true;

        return false;
    }

    public boolean inSameBucket(UpdatedSpacesPreferences.UpdatedSpace _oldSpace, UpdatedSpacesPreferences.UpdatedSpace _newSpace) {
        // Each bucket is tested against both save dates, and any bucket they share gives true.
        if (monThu6am12pm.containsDate(_oldSpace.saveDate) && monThu6am12pm.containsDate(_newSpace.saveDate))
            return true;
        if (monThu12pm6pm.containsDate(_oldSpace.saveDate) && monThu12pm6pm.containsDate(_newSpace.saveDate))
            return true;
        if (monThu6pm12am.containsDate(_oldSpace.saveDate) && monThu6pm12am.containsDate(_newSpace.saveDate))
            return true;
        if (friSun6am12pm.containsDate(_oldSpace.saveDate) && friSun6am12pm.containsDate(_newSpace.saveDate))
            return true;
        if (friSun12pm6pm.containsDate(_oldSpace.saveDate) && friSun12pm6pm.containsDate(_newSpace.saveDate))
            return true;
        if (friSun6pm12am.containsDate(_oldSpace.saveDate) && friSun6pm12am.containsDate(_newSpace.saveDate))
            return true;

        return false;
    }
}
