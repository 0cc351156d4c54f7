/*
 * Shows the top-level settings screen by filling the activity's content view with a
 * UserMainPreferencesFragment under the settings title and status bar color; pressing the action
 * bar's home item finishes the activity with its exit transition.
 */
package com.melnerio.consumer.activity.preferences;

import android.app.Fragment;
import android.os.Bundle;
import android.view.MenuItem;

import com.melnerio.consumer.R;
import com.melnerio.consumer.activity.MelnerioActivity;
import com.melnerio.consumer.utils.ToastUtils;

import settings.UserMainPreferencesFragment;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UserMainPreferencesActivity extends MelnerioActivity {

	public static final Logger logger = LoggerFactory.getLogger(UserMainPreferencesActivity.class);

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ToastUtils.setActionBarTitle(getSupportActionBar(), R.string.settings);

		// set status panel color.
		ToastUtils.setStatusBarColor(this, R.color.status_panel, false);

		// Display the fragment as the main content.
		Fragment currentFrag = getFragmentManager().findFragmentById(android.R.id.content);
		// Skipping the replace when a restored fragment is present keeps the screen to one
		// fragment across rotations.
		if (!(currentFrag instanceof UserMainPreferencesFragment)) {
			getFragmentManager().beginTransaction().replace(android.R.id.content, new UserMainPreferencesFragment()).commit();
		}
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// Home is handled here and reported as consumed; any other item goes to the base class.
		if (id == android.R.id.home) {
			this.supportFinishAfterTransition();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

}
