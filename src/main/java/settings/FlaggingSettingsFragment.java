/*
 * Shows the flagging settings from R.xml.flagging_settings and listens for changes to the default
 * shared preferences while the fragment exists. Each change reloads AppSettings from storage, then
 * sends a local settings_changed broadcast so other components can pick up the new values.
 */
package settings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;

import com.google.gson.internal.AppSettings;
import com.melnerio.consumer.MelnerioApplication;
import com.melnerio.consumer.R;
import com.melnerio.consumer.activity.preferences.FlaggingPreferencesActivity;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class FlaggingSettingsFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener
{
	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		MelnerioApplication application = (MelnerioApplication) getActivity().getApplication();
		application.getTracker();

		addPreferencesFromResource(R.xml.flagging_settings);

		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
		// The matching unregister in onDestroy stops a destroyed fragment from receiving
		// callbacks.
		sharedPrefs.registerOnSharedPreferenceChangeListener(this);
	}

	@Override
	public final void onDestroy()
	{
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
		sharedPrefs.unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}

	@Override
	public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
	{
		FlaggingPreferencesActivity.logger.debug("onSharedPreferenceChanged: Preference changed for key '" + key + "'");

		// Settings are reread before the broadcast, so receivers see the updated values.
		AppSettings.readSettings(MelnerioApplication.instance);

		Intent intent = new Intent("com.melnerio.consumer.settings_changed");
		LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
	}
}
