/*
 * Supplies a selection fragment with two filter choice groups, the first as ids and the second as
 * labels, with no icons, and checks the boxes listed in the meter parking filter settings.
 */
package com.melnerio.consumer.fragment;

import android.widget.CheckBox;

import com.google.gson.internal.AppSettings;

import java.util.List;

public class CheckboxGroupFragment extends BaseSelectionFragment {

	public final FilterChoices firstGroup = new FilterChoices(0);
	public final FilterChoices secondGroup = new FilterChoices(1);

	@Override
	public final List getFilterIds() {
		return firstGroup;
	}

	@Override
	public final List getFilterLabels() {
		return secondGroup;
	}

	@Override
	public final List getFilterIcons() {
		return null;
	}

	/**
	 * Only ever checks boxes; boxes not listed keep whatever state they already had.
	 */
	@Override
	public final void loadFilters() {
		// Every checkbox keyed in AppSettings.meterParkingFilters is checked; this runs on every resume.
		for (int i = 0; i < AppSettings.meterParkingFilters.length; i++)
			((CheckBox) checkBoxes.get(AppSettings.meterParkingFilters[i])).setChecked(true);
	}

}
