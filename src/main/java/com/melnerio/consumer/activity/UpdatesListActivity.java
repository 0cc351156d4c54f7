/*
 * Lists saved updated spaces grouped by day. onCreate walks the shared set of updated spaces and
 * reduces each save date to a key with a shared date format. It collects the spaces per key into
 * groups, then inflates one row per group showing the date and the counts of Meter and Facility
 * spaces. Clearing all spaces needs confirmation in a dialog.
 */
package com.melnerio.consumer.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.google.gson.internal.AppSettings;
import com.melnerio.consumer.R;
import com.melnerio.consumer.preferences.UpdatedSpacesPreferences;
import com.melnerio.consumer.preferences.UpdatedSpacesPreferences.UpdatedSpace;
import com.melnerio.consumer.utils.DateFormats;
import com.melnerio.consumer.utils.ToastUtils;
import com.melnerio.consumer.utils.UpdatedSpaceGroup;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import app.databinding.ClearUpdatesBinding;
import app.databinding.UpdateItemBindingBase;

public class UpdatesListActivity extends MelnerioActivity {

	public static final int initialCount = 0;

	/**
	 * One listener, with mode 0, is shared by every row's delete button.
	 */
	public final UpdatesListClickListener rowClickListener = new UpdatesListClickListener(this, 0);
	public final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy");
	public LinearLayout listContainer;

	/**
	 * Counts the elements whose type equals the given string exactly, casting each one to
	 * UpdatedSpace; an empty set gives 0. For two Meter spaces and one Facility space, asking for
	 * Meter gives 2.
	 */
	public static int countSpacesOfType(String type, Set set) {
        int i = initialCount;
        for (UpdatedSpace c : (Set<UpdatedSpace>) set) {
            if (c.type.equals(type)) {
                ++i;
            }
        }
		return i;
	}

	public void onClearAllClick(View v) {
		new AlertDialog.Builder(this)
				.setTitle(R.string.clear_spaces_title)
				.setMessage(R.string.clear_spaces_description)
				.setOnCancelListener(new DialogCancelListener(0))
				.setPositiveButton(android.R.string.ok, new ClearUpdatesClickListener(this))
				.setNegativeButton(android.R.string.cancel, new DialogDismissListener(4))
				.create()
				.show();

	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ClearUpdatesBinding b = (ClearUpdatesBinding) DataBindingUtil.setContentView(this, R.layout.updates_collection_layout);
		listContainer = (LinearLayout) b.updatesListContainer;
		b.clearAllButton.setOnClickListener(new UpdatesListClickListener(this, 1));
		ToastUtils.setActionBarTitle(getSupportActionBar(), R.string.updates_list);
		ToastUtils.setStatusBarColor(this, R.color.status_panel, false);
		SimpleDateFormat df = DateFormats.dateFormat;
		// Maps each reduced save date to the group of spaces that share it.
		Object objs = new HashMap();

		for (Iterator iterator = UpdatedSpacesPreferences.updatedSpaces.iterator(); iterator.hasNext(); ) {
			UpdatedSpace space = (UpdatedSpace) iterator.next();

			try {
				// Formatting and then parsing keeps only the fields in DateFormats.dateFormat's
				// pattern, so spaces whose save dates format the same share one key.
				Date dateCollection = DateFormats.dateFormat.parse(DateFormats.dateFormat.format(space.saveDate));
				// The first space for a key starts a new group, and later spaces are added to it,
				// which relies on the group being a Set.
				if (((HashMap) objs).get(dateCollection) == null) {
					((HashMap) objs).put(dateCollection, new UpdatedSpaceGroup(space));
				}
				else {
					((Set) ((HashMap) objs).get(dateCollection)).add(space);
				}
			}
			catch (ParseException e) {
				// A space whose date cannot be parsed back is left out of every group.
				e.printStackTrace();
			}
		}

		// HashMap iteration has no fixed order, so the rows need not appear in date order.
		for (Object o : ((HashMap) objs).entrySet()) {
			Map.Entry pair = (Map.Entry) o;
            ViewGroup container = this.listContainer;
            LayoutInflater inflater = LayoutInflater.from(this);
            UpdateItemBindingBase binding = (UpdateItemBindingBase) DataBindingUtil.inflate(inflater, R.layout.update_layout, null, false);
            // The shown date uses this activity's own pattern, not the one used for grouping.
            binding.date.setText(this.dateFormat.format(pair.getKey()));
            // Each count goes into its own resource format string, and the two results are joined
            // by a space.
            binding.description.setText(String.format(String.format(this.getString(R.string.streets_count), countSpacesOfType("Meter", (Set) pair.getValue())) + " " + String.format(this.getString(R.string.facilities_count), countSpacesOfType("Facility", (Set) pair.getValue()))));
			binding.deleteDate.setOnClickListener(rowClickListener);
            container.addView(binding.getRoot());
		}
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				return true;
		}
		return false;
	}

	@Override
	public final void onStart() {
		super.onStart();
		AppSettings.loadSettings(this);
	}
}
