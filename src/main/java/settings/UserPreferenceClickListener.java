/*
 * Dispatches clicks from the main settings screen by the action code given at construction; each
 * code matches one entry wired in UserMainPreferencesFragment. Most branches open another activity
 * through the fragment's activity, and several first send an Analytics event through the
 * fragment's tracker. Code 6 only logs an event. Any code without a case, such as 10 for the beta
 * server switch, just rereads AppSettings.
 */
package settings;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.preference.Preference;

import com.google.gson.internal.AppSettings;
import com.melnerio.consumer.AnalyticsEvent;
import com.melnerio.consumer.AppConstants;
import com.melnerio.consumer.R;
import com.melnerio.consumer.activity.FlaggingFilterActivity;
import com.melnerio.consumer.activity.TimeBucketFilterActivity;
import com.melnerio.consumer.activity.UpdatesListActivity;
import com.melnerio.consumer.activity.WebViewActivity;
import com.melnerio.consumer.activity.preferences.FlaggingPreferencesActivity;
import com.melnerio.consumer.activity.preferences.UserPreferencesAboutActivity;
import com.melnerio.consumer.activity.preferences.UserPreferencesPhotoActivity;
import com.melnerio.consumer.utils.ToastUtils;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public final class UserPreferenceClickListener implements Preference.OnPreferenceClickListener
{
	/**
	 * Codes: 0 share, 1 assignments, 2 feedback email, 3 about, 4 parkmobile, 5 photo uploads, 6
	 * polygons, 7 flagging, 8 time buckets, 9 updates; other values reach default.
	 */
	public final int action;
	public final UserMainPreferencesFragment fragment;

	public UserPreferenceClickListener(UserMainPreferencesFragment pFragment, int pAction)
	{
		action = pAction;
		fragment = pFragment;
	}

	@Override
	public final boolean onPreferenceClick(Preference p)
	{
		switch (action)
		{
			case 0:
				// ACTION_SEND with a text/plain type lets the user pick any app that can share
				// text.
				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("text/plain");
				shareIntent.putExtra(Intent.EXTRA_SUBJECT, fragment.getString(R.string.check_out_this_app));
				shareIntent.putExtra(Intent.EXTRA_TEXT, AppConstants.playStoreUrl);
				fragment.activity.startActivity(shareIntent);
				break;
			case 1:
				Intent userIntent = new Intent(fragment.activity, FlaggingFilterActivity.class);
				fragment.activity.startActivity(userIntent);
				break;
			case 2:
				ToastUtils.show(R.string.send_feedback_warning);

				// pinfo stays null if the package lookup fails; the email is still composed, just
				// without version details.
				PackageInfo pinfo = null;
				try
				{
					pinfo = fragment.activity.getPackageManager().getPackageInfo(fragment.activity.getPackageName(), 0);
				}
				catch (PackageManager.NameNotFoundException e)
				{
					e.printStackTrace();
					ToastUtils.show(R.string.pinfo_not_found);
				}
				Intent i = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", AppConstants.feedbackEmail, null));
				// With versionName 3.0, the subject reads the app name, then 3.0, then for
				// android. Without package info, the version part is left out.
				i.putExtra(Intent.EXTRA_SUBJECT, fragment.getString(R.string.melnerio_app_name) + ((pinfo != null) ? " " + pinfo.versionName : "") + " for android");
				// The body opens with a separator and the type-above prompt. It ends with the app
				// version, device model and Android release so the reply carries the sender's
				// setup.
				i.putExtra(
					Intent.EXTRA_TEXT,
					"\n________\n" + fragment.getString(R.string.type_in_your_message_above) + "\n\n" + fragment.getString(R.string.melnerio_app_name) + ((pinfo != null) ? (" " + pinfo.versionName + " " + pinfo.versionCode) : "")
						+ " (" + Build.MODEL + " Android " + Build.VERSION.RELEASE + ")");
				fragment.activity.startActivity(i);
				break;
			case 3:
				Tracker tracker = fragment.tracker;
				HitBuilders.HitBuilder builder = new HitBuilders.EventBuilder();
				builder.set("&ec", "UserPreferences");
				builder.set("&ea", AnalyticsEvent.about);
				builder.set("&el", null);
				tracker.send(builder.build());

				Intent intent = new Intent(fragment.activity, UserPreferencesAboutActivity.class);
				fragment.activity.startActivity(intent);
				break;
			case 4:
				// The parkmobile page opens only when a network is available; otherwise a toast
				// reports the lack of connection and nothing starts.
				if (AppSettings.isNetworkAvailable(fragment.activity))
				{
					Intent parkMobileIntent = new Intent(fragment.activity, WebViewActivity.class);
					// The host name string resource is passed as the uri, and unlike the About
					// pages no title extra is set.
					parkMobileIntent.putExtra("uri", fragment.getString(R.string.parkmobile_host_name));
					fragment.activity.startActivity(parkMobileIntent);
				}
				else
				{
					ToastUtils.show(R.string.data_connection_unavailable);
				}
				break;
			case 5:
				Tracker photoUploadsTracker = fragment.tracker;
				HitBuilders.HitBuilder photoUploadsEvent = new HitBuilders.EventBuilder();
				photoUploadsEvent.set("&ec", "UserPreferences");
				photoUploadsEvent.set("&ea", AnalyticsEvent.photoUploads);
				photoUploadsEvent.set("&el", null);
				photoUploadsTracker.send(photoUploadsEvent.build());

				Intent photoIntent = new Intent(fragment.activity, UserPreferencesPhotoActivity.class);
				fragment.activity.startActivity(photoIntent);
				break;
			// Case 6 only sends an analytics event. The switch's new state is persisted by the
			// preference itself, which reaches the fragment through onSharedPreferenceChanged.
			case 6:
				Tracker showPolygonsTracker = fragment.tracker;
				HitBuilders.HitBuilder showPolygonEvent = new HitBuilders.EventBuilder();
				showPolygonEvent.set("&ec", "UserPreferences");
				showPolygonEvent.set("&ea", AnalyticsEvent.showPolygons);
				showPolygonEvent.set("&el", null);
				showPolygonsTracker.send(showPolygonEvent.build());
				break;
			case 7:
				Tracker flaggingPreferencesTracker = fragment.tracker;
				HitBuilders.HitBuilder flaggingPreferencesEvent = new HitBuilders.EventBuilder();
				flaggingPreferencesEvent.set("&ec", "UserPreferences");
				flaggingPreferencesEvent.set("&ea", AnalyticsEvent.flaggingMode);
				flaggingPreferencesEvent.set("&el", null);
				flaggingPreferencesTracker.send(flaggingPreferencesEvent.build());
				Intent pinIntent = new Intent(fragment.activity, FlaggingPreferencesActivity.class);
				fragment.activity.startActivity(pinIntent);
				break;
			case 8:
				Tracker timerBucketTracker = fragment.tracker;
				HitBuilders.HitBuilder timerBucketFilterEvent = new HitBuilders.EventBuilder();
				timerBucketFilterEvent.set("&ec", "UserPreferences");
				timerBucketFilterEvent.set("&ea", AnalyticsEvent.timeBucketFilter);
				timerBucketFilterEvent.set("&el", null);
				timerBucketTracker.send(timerBucketFilterEvent.build());
				Intent timeIntent = new Intent(fragment.activity, TimeBucketFilterActivity.class);
				fragment.activity.startActivity(timeIntent);
				break;
			case 9:
				Tracker showUpdatesTracker = fragment.tracker;
				HitBuilders.HitBuilder showUpdatesEvent = new HitBuilders.EventBuilder();
				showUpdatesEvent.set("&ec", "UserPreferences");
				showUpdatesEvent.set("&ea", AnalyticsEvent.showUpdates);
				showUpdatesEvent.set("&el", null);
				showUpdatesTracker.send(showUpdatesEvent.build());

				Intent showUpdatesIntent = new Intent(fragment.activity, UpdatesListActivity.class);
				fragment.activity.startActivity(showUpdatesIntent);
				break;
			// Reached by action 10 from the beta server switch and by any unknown code; it reloads
			// AppSettings using the fragment's activity.
			default:
				AppSettings.readSettings(fragment.activity);
		}
		// Every click is reported as handled.
		return true;
	}
}
