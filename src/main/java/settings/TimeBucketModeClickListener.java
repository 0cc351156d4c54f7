/*
 * Reacts to a click on the internal mode switch. It re-enables or disables the dependent
 * preferences, updates crash-report user keys and push topic subscriptions, and broadcasts that
 * time bucket visibility changed.
 */
package settings;

import android.content.Intent;
import android.preference.Preference;
import android.preference.PreferenceManager;

import com.melnerio.consumer.utils.FcmTopics;
import com.melnerio.consumer.utils.ToastUtils;

public final class TimeBucketModeClickListener implements Preference.OnPreferenceClickListener
{
	public final UserMainPreferencesFragment fragment;
	public final PreferenceManager manager;

	public TimeBucketModeClickListener(UserMainPreferencesFragment pFragment, PreferenceManager pManager)
	{
		fragment = pFragment;
		manager = pManager;
	}

	@Override
	public final boolean onPreferenceClick(Preference p)
	{
		UserMainPreferencesFragment.updateInternalModeDependents(manager);
		ToastUtils.setCrashlyticsUserKeys();
		FcmTopics.subscribeTopic();
		// The visibility extra is always true, whichever way the switch was set.
		fragment.broadcastManager.sendBroadcast(new Intent("TIME_BUCKET_MODE_VISIBILITY_CHANGED").putExtra("visibility", true));
		return true;
	}
}
