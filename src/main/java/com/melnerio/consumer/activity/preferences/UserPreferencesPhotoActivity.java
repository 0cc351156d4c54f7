/*
 * Presents the photo uploads settings in a PhotoUploadsFragment that fills the content view, with
 * the photo uploads title and the panel status bar color; the home button ends the activity.
 */
package com.melnerio.consumer.activity.preferences;

import android.app.Fragment;
import android.os.Bundle;
import android.view.MenuItem;

import com.melnerio.consumer.R;
import com.melnerio.consumer.activity.MelnerioActivity;
import com.melnerio.consumer.utils.ToastUtils;

import settings.PhotoUploadsFragment;

public class UserPreferencesPhotoActivity extends MelnerioActivity {

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ToastUtils.setActionBarTitle(getSupportActionBar(), R.string.photo_uploads);

		// set status panel color.
		ToastUtils.setStatusBarColor(this, R.color.status_panel, false);

		// Display the fragment as the main content.
		Fragment currentFrag = getFragmentManager().findFragmentById(android.R.id.content);
		// A fresh fragment is committed only on first creation or when the content holds another
		// type; a restored PhotoUploadsFragment is kept.
		if (!(currentFrag instanceof PhotoUploadsFragment)) {
			getFragmentManager().beginTransaction().replace(android.R.id.content, new PhotoUploadsFragment()).commit();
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
