package com.melnerio.consumer;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.multidex.MultiDexApplication;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

public class MelnerioApplication extends MultiDexApplication
{
	public final ra.b_2 logger = ra.c_2.b(MelnerioApplication.class);

	public static MelnerioApplication instance = null;

	public FirebaseAnalytics firebaseAnalytics;

	public static n8.u_2 mixpanel;

	public s4.g_2 tracker;

	/**
	 * Synchronised so concurrent callers get a single tracker.
	 */
	public final synchronized s4.g_2 getTracker() {
		if (tracker == null) {
			tracker =  s4.b_2.a(this).b();
			tracker.k(true);
		}
		return tracker;
	}

	public MelnerioApplication()
	{
		super();
		// Set in the constructor so static fields elsewhere, such as those in AppConstants and
		// MapSearchProvider, can read instance before onCreate runs.
		instance = this;
	}

	@Override
	public final void onCreate()
	{
		// An IllegalStateException from the Firebase topic calls is swallowed, so the rest of
		// startup still runs.
		try {
			FirebaseMessaging.c().i(getString(R.string.firebase_production_channel));
			FirebaseMessaging.c().l(getString(R.string.firebase_debug_channel));
		} catch (IllegalStateException e) {

		}

		mixpanel = n8.u_2.f(this, getString(R.string.mixPanelProjectKey));

		// Monitor changes caused by switching to airplane mode
		IntentFilter airplaneFilter = new IntentFilter(Intent.ACTION_AIRPLANE_MODE_CHANGED);
		j1.b_2.a(this).b(new AirplaneModeReceiver(this), airplaneFilter);

		super.onCreate();

		// store application launch count
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MelnerioApplication.instance);
		SharedPreferences.Editor editor = prefs.edit();
		// Each process start increments the stored count. Because commit() is synchronous, the new
		// value is written before onCreate returns.
		int sessionCount = prefs.getInt("sessionCount", 0);
		editor.putInt("sessionCount", ++sessionCount);
		editor.commit();
	}

}
