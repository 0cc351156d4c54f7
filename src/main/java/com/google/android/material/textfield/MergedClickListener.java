package com.google.android.material.textfield;

import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.melnerio.consumer.fragment.MenuFragment;
import com.melnerio.consumer.fragment.ReservationSupportFragment;
import com.melnerio.consumer.service.AppUpdater;
import com.melnerio.consumer.ui.CollapseLinearView;
import com.melnerio.consumer.ui.LayoutListener;

/**
 * App class despite the package (R8-merged): the click listeners of several screens; kind picks
 * the target's type and what a click does.
 */
public final class MergedClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public MergedClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Kinds outside 5 to 9 ignore the click.
        switch (kind) {
            case 5: {
                // Side menu "reservation support": the support dialog, with the drawer closed.
                MenuFragment fragment = (MenuFragment) target;
                // The flag is cleared in memory only. Storage keeps the old value until
                // saveSettings runs.
                com.google.gson.internal.AppSettings.saveMySpotPressed = false;
                fragment.signOut();
                new ReservationSupportFragment().show(fragment.activity.getSupportFragmentManager(), null);
                fragment.closeDrawer();
                break;
            }
            case 6:
                // ReservationSupportFragment: submit the reservation number.
                ((ReservationSupportFragment) target).onSubmit(view);
                break;
            case 7: {
                // MapSegmentFragment's button cycles the map type: normal, satellite, hybrid.
                GoogleMap map = ((com.melnerio.consumer.fragment.MapSegmentFragment) target).map;
                if (map.getMapType() == GoogleMap.MAP_TYPE_NORMAL) {
                    map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                } else if (map.getMapType() == GoogleMap.MAP_TYPE_SATELLITE) {
                    map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                } else {
                    // Any other type, such as terrain, goes back to normal.
                    map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                }
                break;
            }
            case 8: {
                // "Restart" on the update snackbar installs the downloaded update.
                ((AppUpdateManager) ((AppUpdater) target).appUpdateManager).completeUpdate();
                break;
            }
            case 9: {
                // CollapseLinearView header: a click toggles the content.
                CollapseLinearView collapseView = ((LayoutListener) target).collapseView;
                if (collapseView.isExpanded) {
                    collapseView.collapse();
                } else {
                    collapseView.expand();
                }
                // The flag flips after the call, so collapse and expand run while isExpanded still
                // holds the old state.
                collapseView.isExpanded = !collapseView.isExpanded;
                break;
            }
        }
    }
}
