/*
 * Keeps a set of space updates in static fields, finds or removes an entry by id, and saves the
 * whole set as JSON under one key in the default shared preferences. The preferences handle and
 * Gson instance are created on the first save, and spaceUpdates must be non-null before any method
 * here runs.
 */
package com.melnerio.consumer.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.Keep;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.melnerio.consumer.fragment.BaseUpdateFragment;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.google.gson.reflect.TypeToken;

public final class SpaceUpdatesPreferences
{
    public static final Logger log = LoggerFactory.getLogger(SpaceUpdatesPreferences.class.getSimpleName());
    /**
     * Captures the full generic type Set<SpaceUpdate>, which Set.class alone would lose to
     * erasure.
     */
    public static final Type spaceUpdatesType = new TypeToken<Set<SpaceUpdate>>() {}.getType();
    public static SharedPreferences preferences;

    public static Set<SpaceUpdate> spaceUpdates;

    public static Gson gson;


    /**
     * Scans the set and returns the first entry whose id equals the argument, or null if none
     * matches.
     */
    public static SpaceUpdate findById(String id)
    {
        for (SpaceUpdate spaceUpdate : spaceUpdates)
        {
            if (spaceUpdate.id.equals(id))
            {
                return spaceUpdate;
            }
        }

        return null;
    }

    public static void removeById(String id)
    {
        Iterator<SpaceUpdate> i = spaceUpdates.iterator();
        while (i.hasNext())
        {
            SpaceUpdate spaceUpdate = i.next();
            if (spaceUpdate.id.equals(id))
            {
                // Removing through the iterator avoids a ConcurrentModificationException; the
                // break means only the first matching entry goes.
                i.remove();
                break;
            }
        }
    }

    public static void save(Context context)
    {
        // Both fields are set together, so this one null check covers gson as well.
        if (preferences == null)
        {
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
            gson = new Gson();
        }

        SharedPreferences.Editor edit = preferences.edit();
        edit.putString("SAVED_SPACES_UPDATES", gson.toJson(spaceUpdates));
        // commit writes synchronously, blocking until the JSON is stored.
        edit.commit();
    }

    @Keep
    public static class SpaceUpdate implements Serializable
    {
        public String id;
        public List<List<LatLng>> polylines;
        public List<List<LatLng>> missedBlock;
        public String description;
        public int availableSpacesNum;
        public ArrayList<String> originalImagesPaths;
        public ArrayList<String> thumbImagesPaths;
        public BaseUpdateFragment.PickerType pickerType;
    }
}
