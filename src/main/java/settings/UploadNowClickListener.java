/*
 * Starts a manual upload from the photo uploads screen. It first tries to list the saved files,
 * then shows WifiDataLoader's restore dialog unless loadLocked is set, in which case it only
 * reports that an upload is running.
 */
package settings;

import android.preference.Preference;

import com.melnerio.consumer.R;
import com.melnerio.consumer.beans.facility.FacilityUploadBean;
import com.melnerio.consumer.beans.meter.MeterUploadBean;
import com.melnerio.consumer.service.WifiDataLoader;
import com.melnerio.consumer.utils.ToastUtils;

import java.io.File;

public final class UploadNowClickListener implements Preference.OnPreferenceClickListener
{
	@Override
	public final boolean onPreferenceClick(Preference p)
	{
		final File[] photoFiles = WifiDataLoader.listSavedFiles(FacilityUploadBean.class);
		final File[] meterFiles = WifiDataLoader.listSavedFiles(MeterUploadBean.class);
		if (photoFiles == null || meterFiles == null)
		{
			ToastUtils.show(R.string.sd_card_required);
		}

		// While loadLocked is set, the restore dialog is not offered and the user sees the
		// upload_running message instead.
		if (!WifiDataLoader.loadLocked)
		{
			WifiDataLoader.showRestoreDialog();
		}
		else
		{
			ToastUtils.show(R.string.upload_running);
		}
		return true;
	}
}
