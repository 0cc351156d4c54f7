/*
 * Feeds a base selection screen three parallel amenity lists built by AmenityList: icons, ids and
 * label strings. When filters load, it ticks the boxes whose keys are stored in
 * AppSettings.lotParkingFilters.
 */
package com.melnerio.consumer.fragment;

import android.widget.CheckBox;

import java.util.List;

public class AmenityFilterFragment extends BaseSelectionFragment {

    /**
     * The selectors 0, 1 and 2 build lists of equal length, so one position names the same amenity
     * in all three lists.
     */
    public final AmenityList iconList = new AmenityList(0);
    public final AmenityList idList = new AmenityList(1);
    public final AmenityList nameList = new AmenityList(2);

    @Override
    public final void loadFilters() {
        // Checks the box of each saved filter id; this runs on every resume.
        for (int i = 0; i < com.google.gson.internal.AppSettings.lotParkingFilters.length; i++) {
            CheckBox checkBox = (CheckBox) checkBoxes.get(com.google.gson.internal.AppSettings.lotParkingFilters[i]);
            checkBox.setChecked(true);
        }
    }

    @Override
    public final List getFilterIds() {
        return idList;
    }

    @Override
    public final List getFilterIcons() {
        return iconList;
    }

    @Override
    public final List getFilterLabels() {
        return nameList;
    }
}
