/*
 * Builds a raw HashMap from six views in the filter layout binding to their localized time-slot
 * labels. There are three Monday–Thursday slots and three Friday–Sunday slots, named morning,
 * afternoon and evening. The entries are filled once in the constructor from the given Resources,
 * and the views serve as keys.
 */
package com.melnerio.consumer.activity;

import android.content.res.Resources;

import com.melnerio.consumer.R;

import app.databinding.FilterLayoutBaseBinding;

import java.util.HashMap;

public final class TimeSlotLabelMap extends HashMap
{
    public TimeSlotLabelMap(final FilterLayoutBaseBinding binding,
            final Resources res)
    {
        put(binding.monThuMorning,
                res.getString(R.string.mon_thu_6am_12pm));
        put(binding.monThuAfternoon,
                res.getString(R.string.mon_thu_12pm_6pm));
        put(binding.monThuEvening,
                res.getString(R.string.mon_thu_6pm_12am));
        put(binding.friSunMorning,
                res.getString(R.string.fri_sun_6am_12pm));
        put(binding.friSunAfternoon,
                res.getString(R.string.fri_sun_12pm_6pm));
        put(binding.friSunEvening,
                res.getString(R.string.fri_sun_6pm_12am));
    }
}
