/*
 * Logs a resource message through the application's logger when an airplane-mode broadcast arrives
 * and the global airplane-mode setting reads as on; the setting is read fresh on each broadcast.
 */
package com.melnerio.consumer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

public final class AirplaneModeReceiver extends BroadcastReceiver
{
	public final MelnerioApplication application;

	public AirplaneModeReceiver(MelnerioApplication application)
	{
		this.application = application;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		// Reads the shared application instance; the value itself is not used
		MelnerioApplication instance = MelnerioApplication.instance;
		// A missing setting defaults to 0 and counts as off, so nothing is logged; any nonzero
		// value counts as on.
		if (Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0)
			application.logger.debug(application.getString(R.string.airplane_mode_message));
	}
}
