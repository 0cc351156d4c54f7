/*
 * Application class that stores itself in a static field in its constructor, so AppConstants and
 * other static code can reach it from the start. onCreate subscribes to the production messaging
 * topic and leaves the debug one, sets up Mixpanel, and registers an airplane-mode receiver. It
 * then increments a launch counter in the default shared preferences.
 */
package com.melnerio.consumer;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.multidex.MultiDexApplication;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MelnerioApplication extends MultiDexApplication
{
	public final Logger logger = LoggerFactory.getLogger(MelnerioApplication.class);

	/**
	 * Set in the constructor, which runs before onCreate, so code loaded during startup can use
	 * it.
	 */
	public static MelnerioApplication instance = null;

	public FirebaseAnalytics firebaseAnalytics;

	public static MixpanelAPI mixpanel;

	public Tracker tracker;

	/**
	 * Synchronized so that only one tracker is created, with exception reporting switched on.
	 */
	public final synchronized Tracker getTracker() {
		if (tracker == null) {
			tracker =  GoogleAnalytics.getInstance(this).newTracker(R.xml.global_tracker);
			tracker.enableExceptionReporting(true);
		}
		return tracker;
	}

	public MelnerioApplication()
	{
		super();
		instance = this;
	}

	@Override
	public final void onCreate()
	{
		// Any IllegalStateException from the topic calls is ignored, so startup continues without
		// them.
		try {
			FirebaseMessaging.getInstance().subscribeToTopic(getString(R.string.firebase_production_channel));
			FirebaseMessaging.getInstance().unsubscribeFromTopic(getString(R.string.firebase_debug_channel));
		} catch (IllegalStateException e) {

		}

		mixpanel = MixpanelAPI.getInstance(this, getString(R.string.mixPanelProjectKey));

		// Monitor changes caused by switching to airplane mode
		IntentFilter airplaneFilter = new IntentFilter(Intent.ACTION_AIRPLANE_MODE_CHANGED);
		registerReceiver(new AirplaneModeReceiver(this), airplaneFilter);

		super.onCreate();

		// store application launch count
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MelnerioApplication.instance);
		SharedPreferences.Editor editor = prefs.edit();
		// The count starts at 0 when the key is absent, so the first launch stores 1; commit
		// writes it synchronously.
		int sessionCount = prefs.getInt("sessionCount", 0);
		editor.putInt("sessionCount", ++sessionCount);
		editor.commit();
	}

}
