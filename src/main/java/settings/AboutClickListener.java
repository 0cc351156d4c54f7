/*
 * Handles taps on the About screen entries that AboutFragment wires up, picking behaviour from the
 * integer action given at construction. Each branch opens WebViewActivity with a title and a "uri"
 * extra. The terms branch first logs an event to Mixpanel and to the Google Analytics tracker
 * owned by the fragment.
 */
package settings;

import android.content.Intent;
import android.preference.Preference;

import com.melnerio.consumer.AnalyticsEvent;
import com.melnerio.consumer.AppConstants;
import com.melnerio.consumer.MelnerioApplication;
import com.melnerio.consumer.R;
import com.melnerio.consumer.activity.WebViewActivity;
import com.melnerio.consumer.activity.preferences.UserPreferencesAboutActivity;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public final class AboutClickListener implements Preference.OnPreferenceClickListener
{
	/**
	 * Selects the branch in onPreferenceClick: 0 opens the bundled legal notices and 1 opens the
	 * terms page. Any other value, such as the 2 AboutFragment passes, falls to the privacy page.
	 */
	public final int action;
	public final AboutFragment fragment;

	public AboutClickListener(AboutFragment pFragment, int pAction)
	{
		action = pAction;
		fragment = pFragment;
	}

	/**
	 * Returning true reports the click as handled. Each branch casts getActivity() to
	 * UserPreferencesAboutActivity, so the fragment must be hosted in that activity.
	 */
	@Override
	public final boolean onPreferenceClick(Preference p)
	{
		switch (action) {
			case 0:
				Intent i = new Intent(fragment.getActivity(), WebViewActivity.class);
				i.putExtra("title", fragment.getString(R.string.settings_legal_full));
				i.putExtra("uri", "file:///android_asset/html/legal_notices.html"); // $NON-NLS-1$
				((UserPreferencesAboutActivity) fragment.getActivity()).startActivity(i);
				break;
			case 1:
				MelnerioApplication.mixpanel.track(AnalyticsEvent.termsAndConditions);
				Tracker tracker = fragment.tracker;
				HitBuilders.HitBuilder builder = new HitBuilders.EventBuilder();
				// &ec, &ea and &el are the Analytics measurement keys for event category, action
				// and label.
				builder.set("&ec", "UserPreferences");
				builder.set("&ea", AnalyticsEvent.termsAndConditions);
				builder.set("&el", null);
				tracker.send(builder.build());

				Intent termsIntent = new Intent(fragment.getActivity(), WebViewActivity.class);
				termsIntent.putExtra("title", fragment.getString(R.string.terms_and_conditions));
				int serverType = AppConstants.serverType;
				termsIntent.putExtra("uri", "http://www.company.example/terms-of-use"); // $NON-NLS-1$
				((UserPreferencesAboutActivity) fragment.getActivity()).startActivity(termsIntent);
				break;
			default:
				Intent privacyIntent = new Intent(fragment.getActivity(), WebViewActivity.class);
				privacyIntent.putExtra("title", fragment.getString(R.string.privacy_policy));
				int serverType2 = AppConstants.serverType;
				privacyIntent.putExtra("uri", "http://www.company.example/privacy"); // $NON-NLS-1$
				((UserPreferencesAboutActivity) fragment.getActivity()).startActivity(privacyIntent);
		}
		return true;
	}
}
