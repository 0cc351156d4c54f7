/*
 * Handles the map-click transaction. Taps are ignored until the map has loaded and while an
 * overlay is shown. Otherwise the tap closes overlays and then either clears the current selection
 * or toggles the map controls and action bar.
 */
package app.map.listeners;

import android.os.Parcel;

import com.google.android.gms.internal.maps.zzb;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.maps.model.LatLng;
import com.melnerio.consumer.activity.MainActivity;

import maps.MapClickOwner;

public abstract class MapClickListenerStub extends zzb {
    public MapClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMapClickListener");
    }

    @Override
    public final boolean zza(int code, Parcel in, Parcel out, int flags) {
        if (code == 1) {
            LatLng point = (LatLng) zzc.zza(in, LatLng.CREATOR);
            zzc.zzc(in);
            MainActivity activity = (MainActivity) ((MapClickOwner) this).listener;
            // Both conditions must hold. A tap before load or over an overlay still gets a success
            // reply but changes nothing.
            if (activity.mapLoaded && !activity.isOverlayShown()) {
                activity.dismissOverlays();
                // Clearing a selection takes priority. For example, with a parkable selected, the
                // first tap only clears it and a second tap hides the controls. getVisibility() ==
                // 0 is View.VISIBLE.
                if (activity.selection.getCurrent() != null) {
                    activity.selection.reset(true);
                } else if (activity.binding.content.controls.getVisibility() == 0) {
                    // Controls visible: hide them together with the action bar
                    activity.binding.content.controls.hide();
                    activity.getSupportActionBar().g();
                } else {
                    // Controls hidden: show them and the action bar again.
                    activity.binding.content.controls.show();
                    activity.getSupportActionBar().A();
                }
            }
            out.writeNoException();
            return true;
        }
        return false;
    }
}
