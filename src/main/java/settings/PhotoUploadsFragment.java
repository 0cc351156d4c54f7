/*
 * Builds the photo uploads screen, wires its entries to PhotoUploadsClickListener and
 * UploadNowClickListener, and reports the screen opening to Mixpanel and Google Analytics.
 * AppSettings is loaded first because its internal-mode flag decides whether the updated-spaces
 * entries stay visible. Each resume refreshes the pending lot and photo counts. It also makes
 * photoUploadsObserver the WifiDataLoader listener, so loader callbacks reach this screen.
 */
package settings;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;

import com.google.gson.internal.AppSettings;
import com.melnerio.consumer.AnalyticsEvent;
import com.melnerio.consumer.MelnerioApplication;
import com.melnerio.consumer.R;
import com.melnerio.consumer.activity.MultiCallbackHandler;
import com.melnerio.consumer.preferences.UpdatedSpacesPreferences;
import com.melnerio.consumer.service.WifiDataLoader;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public final class PhotoUploadsFragment extends PreferenceFragment
{
	/**
	 * Kept as a field so PhotoUploadsClickListener can update the updated_spaces summary after a
	 * reset.
	 */
	public PreferenceManager preferenceManager;
	public Tracker tracker;
	public final MultiCallbackHandler photoUploadsObserver = new MultiCallbackHandler(this, 4);

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		AppSettings.loadSettings(getActivity());
		MelnerioApplication application = (MelnerioApplication) getActivity().getApplication();
		tracker = application.getTracker();

		addPreferencesFromResource(R.xml.photo_uploads);

		preferenceManager = getPreferenceManager();

		// A single listener with action 0 serves both count entries, since both open the same
		// waiting uploads list.
		Preference.OnPreferenceClickListener listener = new PhotoUploadsClickListener(this, 0);
		preferenceManager.findPreference("remaining_lots").setOnPreferenceClickListener(listener);
		preferenceManager.findPreference("remaining_photos").setOnPreferenceClickListener(listener);
		preferenceManager.findPreference("updated_spaces").setSummary(Integer.toString(UpdatedSpacesPreferences.updatedSpaces.size()));
		Preference.OnPreferenceClickListener resetListener = new PhotoUploadsClickListener(this, 1);
		preferenceManager.findPreference("reset_updated_color").setOnPreferenceClickListener(resetListener);
		Preference.OnPreferenceClickListener uploadListener = new UploadNowClickListener();
		preferenceManager.findPreference("upload_now").setOnPreferenceClickListener(uploadListener);

		MelnerioApplication.mixpanel.track(AnalyticsEvent.photoUploadsOpened);
		Tracker tracker = this.tracker;
		HitBuilders.HitBuilder builder = new HitBuilders.EventBuilder();
		builder.set("&ec", "UserPreferences");
		builder.set("&ea", AnalyticsEvent.photoUploadsOpened);
		builder.set("&el", null);
		tracker.send(builder.build());
		// Outside internal mode, the two updated-spaces entries are removed after their listener
		// and summary have been set, so that setup goes unused on screen.
		if (!AppSettings.userInternalMode)
		{
			getPreferenceScreen().removePreference(preferenceManager.findPreference("updated_spaces"));
			getPreferenceScreen().removePreference(preferenceManager.findPreference("reset_updated_color"));
		}
	}

	@Override
	public final void onResume()
	{
		super.onResume();

		// Counts are refreshed on every resume rather than once in onCreate, so returning from the
		// uploads list shows current numbers. Concatenating with "" turns each int into summary
		// text.
		preferenceManager.findPreference("remaining_lots").setSummary(WifiDataLoader.countLots() + "");
		preferenceManager.findPreference("remaining_photos").setSummary(WifiDataLoader.countImages(true) + "");

		WifiDataLoader.initialize(getActivity(), true);
		WifiDataLoader.listener = photoUploadsObserver;
	}
}
