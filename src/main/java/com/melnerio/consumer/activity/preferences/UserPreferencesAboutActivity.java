/*
 * Displays the about screen: an AboutFragment fills the content view, the action bar carries the
 * about title and the status bar takes the panel color.
 */
package com.melnerio.consumer.activity.preferences;

import android.app.Fragment;
import android.os.Bundle;
import android.view.MenuItem;

import com.melnerio.consumer.R;
import com.melnerio.consumer.activity.MelnerioActivity;
import com.melnerio.consumer.utils.ToastUtils;

import settings.AboutFragment;

public class UserPreferencesAboutActivity extends MelnerioActivity {

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ToastUtils.setActionBarTitle(getSupportActionBar(), R.string.settings_about);

		ToastUtils.setStatusBarColor(this, R.color.status_panel, false);

		// Display the fragment as the main content.
		Fragment currentFrag = getFragmentManager().findFragmentById(android.R.id.content);
		// The instanceof check stops a second AboutFragment from replacing the one the system
		// restores when the activity is re-created.
		if (!(currentFrag instanceof AboutFragment)) {
			getFragmentManager().beginTransaction().replace(android.R.id.content, new AboutFragment()).commit();
		}
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == android.R.id.home) {
			// Finishes after any shared-element exit transition rather than navigating up to a
			// parent activity.
			this.supportFinishAfterTransition();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

}
