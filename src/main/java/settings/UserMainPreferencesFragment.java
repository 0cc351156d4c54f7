/*
 * Builds the main user settings screen from R.xml.settings and routes each entry's click to a
 * UserPreferenceClickListener action code, or, for the internal mode switch, to
 * TimeBucketModeClickListener. The User built in onCreate decides which entries exist: without
 * internal mode permission, the internal options and data collection groups are removed, and the
 * beta server switch survives only for staff. While alive, the fragment listens to the default
 * shared preferences and rereads AppSettings on each change. It broadcasts settings_changed for
 * most keys and sends analytics dimensions for vehicle type and cost distance ratio.
 */
package settings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.preference.SwitchPreference;

import com.google.gson.internal.AppSettings;
import com.melnerio.consumer.AnalyticsEvent;
import com.melnerio.consumer.MelnerioApplication;
import com.melnerio.consumer.R;
import com.melnerio.consumer.activity.MelnerioActivity;
import com.melnerio.consumer.activity.preferences.UserMainPreferencesActivity;
import com.melnerio.consumer.beans.User;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;
import java.util.Map;

public final class UserMainPreferencesFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener
{
	/**
	 * Set in onCreate and read by the click listeners, which launch activities from activity and
	 * send through tracker and broadcastManager.
	 */
	public MelnerioActivity activity;
	public Tracker tracker;
	public LocalBroadcastManager broadcastManager;
	public User user;

	/**
	 * Enables the internal-mode-only entries exactly when the user_internal_mode switch is
	 * checked. Turning it off also unchecks show polygons and, when present, use beta server. It
	 * runs at setup and after each click on the switch. Only use_beta_server is null-checked, so
	 * every other key used here must remain on the screen.
	 */
	public static void updateInternalModeDependents(PreferenceManager manager)
	{
		SwitchPreference mode = (SwitchPreference) manager.findPreference("user_internal_mode");
		manager.findPreference("user_assignments").setEnabled(mode.isChecked());
		manager.findPreference("user_flagging_mode").setEnabled(mode.isChecked());
		manager.findPreference("photo_uploads").setEnabled(mode.isChecked());
		manager.findPreference("time_bucket_filter").setEnabled(mode.isChecked());
		manager.findPreference("show_updates").setEnabled(mode.isChecked());
		SwitchPreference polygonMode = (SwitchPreference) manager.findPreference("user_show_polygons");
		SwitchPreference serverMode = (SwitchPreference) manager.findPreference("use_beta_server");
		polygonMode.setEnabled(mode.isChecked());
		if (!mode.isChecked())
		{
			polygonMode.setChecked(false);
			// use_beta_server is removed for non-staff users in onCreate, so later calls can find
			// it null.
			if (serverMode != null)
			{
				serverMode.setChecked(false);
			}
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		activity = (MelnerioActivity) getActivity();
		MelnerioApplication application = (MelnerioApplication) activity.getApplication();
		tracker = application.getTracker();
		broadcastManager = LocalBroadcastManager.getInstance(activity);

		AppSettings.loadSettings(activity);

		addPreferencesFromResource(R.xml.settings);

		PreferenceManager preferenceManager = getPreferenceManager();
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(activity);
		sharedPrefs.registerOnSharedPreferenceChangeListener(this);

		// share_with_friends and parkmobile are wired only when found; the other keys are assumed
		// to exist.
		if (preferenceManager.findPreference("share_with_friends") != null)
		{
			preferenceManager.findPreference("share_with_friends").setOnPreferenceClickListener(new UserPreferenceClickListener(this, 0));
		}
		preferenceManager.findPreference("user_assignments").setOnPreferenceClickListener(new UserPreferenceClickListener(this, 1));
		preferenceManager.findPreference("email_feedback").setOnPreferenceClickListener(new UserPreferenceClickListener(this, 2));
		preferenceManager.findPreference("about").setOnPreferenceClickListener(new UserPreferenceClickListener(this, 3));
		if (preferenceManager.findPreference("parkmobile") != null)
		{
			preferenceManager.findPreference("parkmobile").setOnPreferenceClickListener(new UserPreferenceClickListener(this, 4));
		}
		preferenceManager.findPreference("photo_uploads").setOnPreferenceClickListener(new UserPreferenceClickListener(this, 5));

		user = new User();
		PreferenceCategory dataCollection = (PreferenceCategory) preferenceManager.findPreference("data_collection");
		PreferenceCategory internalModeOptions = (PreferenceCategory) preferenceManager.findPreference("internal_mode_options");
		Preference mode = (SwitchPreference) preferenceManager.findPreference("user_internal_mode");

		// For users who cannot enable internal mode, show_updates is removed from data_collection,
		// then both groups are removed from the root screen named preferences. This hides every
		// internal-mode entry.
		if (!user.canEnableInternalMode()) {
			Preference updates = preferenceManager.findPreference("show_updates");
			dataCollection.removePreference(updates);
			PreferenceScreen pref = (PreferenceScreen) preferenceManager.findPreference("preferences");
			pref.removePreference(internalModeOptions);
			pref.removePreference(dataCollection);
		}
		else
		{
			// Dependents are synced to the saved switch state before listeners are attached, so a
			// screen opened with internal mode off starts with them disabled.
			updateInternalModeDependents(preferenceManager);
			Preference betaServer = (SwitchPreference)preferenceManager.findPreference("use_beta_server");
			if (user.isStaff)
			{
				// Action 10 has no case in UserPreferenceClickListener, so it falls to the default
				// branch, which rereads settings.
				betaServer.setOnPreferenceClickListener(new UserPreferenceClickListener(this, 10));
			}
			else
			{
				PreferenceCategory pc = (PreferenceCategory)preferenceManager.findPreference("internal_mode_options");
				pc.removePreference(betaServer);
			}
			preferenceManager.findPreference("user_show_polygons").setOnPreferenceClickListener(new UserPreferenceClickListener(this, 6));
			preferenceManager.findPreference("user_flagging_mode").setOnPreferenceClickListener(new UserPreferenceClickListener(this, 7));
			preferenceManager.findPreference("time_bucket_filter").setOnPreferenceClickListener(new UserPreferenceClickListener(this, 8));
			preferenceManager.findPreference("show_updates").setOnPreferenceClickListener(new UserPreferenceClickListener(this, 9));
			// The switch uses TimeBucketModeClickListener, which re-evaluates the dependents after
			// each toggle.
			mode.setOnPreferenceClickListener(new TimeBucketModeClickListener(this, preferenceManager));
		}

		HitBuilders.HitBuilder builder = new HitBuilders.EventBuilder();
		builder.set("&ec", "UserPreferences");
		builder.set("&ea", AnalyticsEvent.preferencesOpened);
		builder.set("&el", null);
		tracker.send(builder.build());
	}

	@Override
	public final void onDestroy()
	{
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(activity);
		sharedPrefs.unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}

	@Override
	public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
	{
		UserMainPreferencesActivity.logger.debug("onSharedPreferenceChanged: Preference changed for key '" + key + "'");

		AppSettings.readSettings(MelnerioApplication.instance);

		// Changes to parse_push_enabled and enable_add_lots still reread settings but send no
		// settings_changed broadcast.
		if (!key.equals("parse_push_enabled") && !key.equals("enable_add_lots"))
		{
			Intent intent = new Intent("com.melnerio.consumer.settings_changed");
			broadcastManager.sendBroadcast(intent);
		}
		// Only vehicle_type and cost_distance_ratio reach the tracker, and any other key returns
		// early. For example, a vehicle_type change sends a map with that key and
		// AppSettings.vehicleType as its value.
		Map<String, String> dimensions = new HashMap<String, String>();
		if (key.equals("vehicle_type"))
		{
			dimensions.put(key, AppSettings.vehicleType);
		}
		else if (key.equals("cost_distance_ratio"))
		{
			dimensions.put(key, AppSettings.costDistanceRatio);
		}
		else
		{
			return;
		}
		tracker.send(dimensions);
	}
}
