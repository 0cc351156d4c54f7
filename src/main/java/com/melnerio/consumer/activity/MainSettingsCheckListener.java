/*
 * Turns flagging mode on or off from a switch, then broadcasts a settings change and clears the
 * selected parkable.
 */
package com.melnerio.consumer.activity;

import android.content.Intent;
import android.widget.CompoundButton;

public final class MainSettingsCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final MainActivity activity;

    public MainSettingsCheckListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The flag is set before the broadcast, so receivers read the new value.
        com.google.gson.internal.AppSettings.userFlaggingMode = isChecked;
        Intent intent = new Intent("com.melnerio.consumer.settings_changed");
        activity.broadcastManager.sendBroadcast(intent);
        activity.selectedParkableManager.clear();
    }
}
