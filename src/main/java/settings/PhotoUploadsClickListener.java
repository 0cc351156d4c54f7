/*
 * Handles clicks on the photo uploads screen in two modes chosen by the action value. Action 0,
 * used by the remaining lots and photos entries, opens the waiting uploads list when
 * WifiDataLoader reports a saved lot. Any other action resets the shared UpdatedSpacesPreferences
 * set, persists it, broadcasts settings_changed and refreshes the count summary on the owning
 * fragment.
 */
package settings;

import android.content.Intent;
import android.preference.Preference;

import com.melnerio.consumer.MelnerioApplication;
import com.melnerio.consumer.R;
import com.melnerio.consumer.activity.WaitingUploadsActivity;
import com.melnerio.consumer.activity.preferences.UserPreferencesPhotoActivity;
import com.melnerio.consumer.beans.facility.FacilityUploadBean;
import com.melnerio.consumer.beans.meter.MeterUploadBean;
import com.melnerio.consumer.preferences.UpdatedSpacesPreferences;
import com.melnerio.consumer.service.WifiDataLoader;
import com.melnerio.consumer.utils.ToastUtils;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;

public final class PhotoUploadsClickListener implements Preference.OnPreferenceClickListener
{
	public final int action;
	public final PhotoUploadsFragment fragment;

	public PhotoUploadsClickListener(PhotoUploadsFragment pFragment, int pAction)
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
				final File[] facilityFiles = WifiDataLoader.listSavedFiles(FacilityUploadBean.class);
				final File[] meterFiles = WifiDataLoader.listSavedFiles(MeterUploadBean.class);
				// If either bean type's listing is null, the storage-required toast is shown, and
				// the saved-lot check below still runs.
				if (facilityFiles == null || meterFiles == null)
				{
					ToastUtils.show(R.string.sd_card_required);
				}
				if (WifiDataLoader.isHaveSavedLot())
				{
					Intent intent = new Intent(fragment.getActivity(), WaitingUploadsActivity.class);
					((UserPreferencesPhotoActivity) fragment.getActivity()).startActivity(intent);
				}
				break;
			default:
				if (!UpdatedSpacesPreferences.updatedSpaces.isEmpty())
				{
					// The set is cleared before it is saved and before the summary is rebuilt.
					// That way the stored state and the shown count, here 0, both reflect the
					// reset.
					UpdatedSpacesPreferences.updatedSpaces.clear();
					Intent intent = new Intent("com.melnerio.consumer.settings_changed");
					LocalBroadcastManager.getInstance(MelnerioApplication.instance).sendBroadcast(intent);
					ToastUtils.show(R.string.updated_reseted_successfully);
					UpdatedSpacesPreferences.save(fragment.getActivity());
					fragment.preferenceManager.findPreference("updated_spaces").setSummary(Integer.toString(UpdatedSpacesPreferences.updatedSpaces.size()));
				}
				else
				{
					// An already-empty set gets only a toast; nothing is saved or broadcast.
					ToastUtils.show(R.string.updated_already_reseted_successfully);
				}
		}
		return true;
	}
}
