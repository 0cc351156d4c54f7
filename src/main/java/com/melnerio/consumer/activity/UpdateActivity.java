/*
 * Hosts one update fragment in a wrapper layout, choosing a construction or lot update fragment
 * from a global settings flag and passing it the launching intent's extras. Back navigation pops
 * fragment back stack entries first, and finishes only when none remain. Location updates are
 * started on resume and stopped on stop.
 */
package com.melnerio.consumer.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.internal.AppSettings;
import com.melnerio.consumer.R;
import com.melnerio.consumer.fragment.BaseUpdateFragment;
import com.melnerio.consumer.fragment.ConstructionFragment;
import com.melnerio.consumer.fragment.LotUpdateFragment;
import com.melnerio.consumer.utils.LocationTracker;
import com.melnerio.consumer.utils.ToastUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UpdateActivity extends MelnerioActivity {

	public final Logger logger = LoggerFactory.getLogger(UpdateActivity.class);
	/**
	 * Set in onCreate, and after recreation replaced by the instance restored under its tag;
	 * onBackPressed saves its draft through it.
	 */
	public BaseUpdateFragment updateFragment;


	@Override
	public final void onBackPressed() {
		if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
			// pop the top back stack entry
			FragmentManager fragmentManager = getSupportFragmentManager();
			fragmentManager.popBackStack();
		}
		else {
			super.onBackPressed();
			// The draft is saved only when no back stack entry remains, which is when the activity
			// is leaving.
			updateFragment.saveDraft();
			supportFinishAfterTransition();
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update_wrapper);
		ToastUtils.setActionBarTitle(getSupportActionBar(), R.string.update_lot);
		ToastUtils.setStatusBarColor(this, R.color.status_panel, false);

		if (AppSettings.meterLayer) {
			updateFragment = new ConstructionFragment();
		}
		else {
			updateFragment = new LotUpdateFragment();
		}
		Bundle b = new Bundle();
		b.putAll(getIntent().getExtras());
		updateFragment.setArguments(b);

		// On first creation the fragment is added under the class simple name as its tag. On
		// recreation the system restores the earlier fragment, so the one just built is replaced
		// by a lookup with that same tag.
		if (savedInstanceState == null) {
			FragmentManager fragmentManager = getSupportFragmentManager();

            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.update_wrapper, updateFragment, BaseUpdateFragment.class.getSimpleName());
            transaction.commit();
		}
		else {
			updateFragment = (BaseUpdateFragment) getSupportFragmentManager().findFragmentByTag(BaseUpdateFragment.class.getSimpleName());
		}
	}

	@Override
	public final void onDestroy() {
		logger.debug("Destroy called");
		super.onDestroy();
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
		}

		return false;
	}

	@Override
	public final void onPause() {
		super.onPause();
	}

	@Override
	public final void onResume() {
		super.onResume();

		// Settings are reloaded on every resume before location updates restart, and onStop stops
		// those updates, so the start and stop calls stay paired.
		AppSettings.loadSettings(this);
		LocationTracker.startLocationUpdates(this, true);
	}

	@Override
	public final void onStop() {
		LocationTracker.stopLocationUpdates();
		super.onStop();
	}

}
