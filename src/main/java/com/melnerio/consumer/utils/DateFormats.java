/*
 * Reads the shared UpdatedSpacesPreferences.updatedSpaces collection and answers two questions
 * about it: how many saved spaces fall inside a time bucket, and whether any space of one facility
 * passes a date filter. Both methods walk the whole collection on each call and keep no state of
 * their own. The date field is a shared formatter for year-month-day strings.
 */
package com.melnerio.consumer.utils;

import android.content.SharedPreferences;

import com.melnerio.consumer.beans.TimeBucket;
import com.melnerio.consumer.beans.TimeBucketFilter;
import com.melnerio.consumer.preferences.UpdatedSpacesPreferences;

import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public abstract class DateFormats {
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public static int countSpacesInBucket(TimeBucket time) {
        int spacesCount = 0;
        for (UpdatedSpacesPreferences.UpdatedSpace space : (Set<UpdatedSpacesPreferences.UpdatedSpace>) UpdatedSpacesPreferences.updatedSpaces) {
            // The bucket decides whether each space's saveDate lies inside it, and an empty
            // collection gives 0.
            if (time.containsDate(space.saveDate)) {
                spacesCount++;
            }
        }
        return spacesCount;
    }

    public static boolean hasMatchingSpace(String facilityId, TimeBucketFilter filter) {
        SharedPreferences prefs = UpdatedSpacesPreferences.prefs;
        HashSet<UpdatedSpacesPreferences.UpdatedSpace> facilitySpaces = new HashSet<>();
        for (UpdatedSpacesPreferences.UpdatedSpace space : (Set<UpdatedSpacesPreferences.UpdatedSpace>) UpdatedSpacesPreferences.updatedSpaces) {
            // Spaces are first narrowed to this facility, and the set drops any entries its
            // equality treats as duplicates before the filter runs.
            if (space.parkingId.equals(facilityId)) {
                facilitySpaces.add(space);
            }
        }
        if (!facilitySpaces.isEmpty()) {
            Iterator it = facilitySpaces.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                UpdatedSpacesPreferences.UpdatedSpace space2 = (UpdatedSpacesPreferences.UpdatedSpace) it.next();
                // Stops at the first space whose saveDate passes the filter. No match, or no
                // spaces for the facility, gives false.
                if (filter.filter(space2.saveDate)) {
                    return true;
                }
            }
        }
        return false;
    }
}
