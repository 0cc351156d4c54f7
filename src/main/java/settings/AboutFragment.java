/*
 * Builds the About preference screen from R.xml.about, attaches an AboutClickListener to its
 * legal, terms and privacy entries, and shows the installed version in the build info summary. On
 * creation it records a preferences-opened event with both Mixpanel and the application's
 * analytics tracker. The click listeners later reuse that tracker through the public field.
 */
package settings;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;

import com.melnerio.consumer.AnalyticsEvent;
import com.melnerio.consumer.MelnerioApplication;
import com.melnerio.consumer.R;
import com.melnerio.consumer.utils.ToastUtils;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public final class AboutFragment extends PreferenceFragment
{
	/**
	 * Read by AboutClickListener when it sends its own events, so it must be set before any click
	 * can arrive, as onCreate does.
	 */
	public Tracker tracker;
	public com.google.gson.internal.UserParser helper;

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		MelnerioApplication application = (MelnerioApplication) getActivity().getApplication();
		tracker = application.getTracker();
		helper = new com.google.gson.internal.UserParser(7);

		addPreferencesFromResource(R.xml.about);

		PreferenceManager pm = getPreferenceManager();

		// findPreference returns null for a key absent from the inflated XML, which would throw
		// here, so these keys must match R.xml.about.
		pm.findPreference("legal").setOnPreferenceClickListener(new AboutClickListener(this, 0));
		pm.findPreference("terms_and_conditions").setOnPreferenceClickListener(new AboutClickListener(this, 1));
		pm.findPreference("privacy_policy").setOnPreferenceClickListener(new AboutClickListener(this, 2));

		try
		{
			PackageInfo pinfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
			// For example, versionName 2.1 with versionCode 45 gives a summary of the app name
			// followed by 2.1 (45).
			pm.findPreference("build_info").setSummary(getString(R.string.melnerio_app_name) + " " + pinfo.versionName + " (" + pinfo.versionCode + ")");
		}
		catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
			ToastUtils.show(R.string.pinfo_not_found);
		}

		helper.getClass();
		MelnerioApplication.mixpanel.track(AnalyticsEvent.preferencesOpened);
		HitBuilders.HitBuilder builder = new HitBuilders.EventBuilder();
		builder.set("&ec", "UserPreferences");
		builder.set("&ea", AnalyticsEvent.preferencesOpened);
		builder.set("&el", null);
		tracker.send(builder.build());
	}
}
