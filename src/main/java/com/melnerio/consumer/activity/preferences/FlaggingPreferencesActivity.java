/*
 * Hosts the flagging settings screen: onCreate titles the action bar, colors the status bar and
 * places a FlaggingSettingsFragment as the whole content view, and the action bar's home button
 * closes the activity.
 */
package com.melnerio.consumer.activity.preferences;

import android.app.Fragment;
import android.os.Bundle;
import android.view.MenuItem;

import com.melnerio.consumer.R;
import com.melnerio.consumer.activity.MelnerioActivity;
import com.melnerio.consumer.utils.ToastUtils;

import settings.FlaggingSettingsFragment;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FlaggingPreferencesActivity extends MelnerioActivity {
	
	public static final Logger logger = LoggerFactory.getLogger(FlaggingPreferencesActivity.class);
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		ToastUtils.setActionBarTitle(getSupportActionBar(), R.string.flagging_settings);
		
		// set status panel color.
		ToastUtils.setStatusBarColor(this, R.color.status_panel, false);

		// Display the fragment as the main content.
		Fragment currentFrag = getFragmentManager().findFragmentById(android.R.id.content);
		// After a re-creation the fragment manager has already restored the fragment, so a new one
		// is added only when the content slot holds something else or nothing.
		if (!(currentFrag instanceof FlaggingSettingsFragment)) {
			getFragmentManager().beginTransaction().replace(android.R.id.content, new FlaggingSettingsFragment()).commit();
		}
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == android.R.id.home) {
			this.supportFinishAfterTransition();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
}
