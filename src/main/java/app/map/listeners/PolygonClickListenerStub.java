/*
 * Handles the polygon-click transaction. It closes overlays, then walks the current region's
 * parkables to find the facility that contains the clicked polygon. It selects that facility and
 * centres the camera on it. Each parkable visited is cast to Facility, so every parkable before
 * the match must be a Facility or the cast throws.
 */
package app.map.listeners;

import android.os.Parcel;

import com.google.android.gms.internal.maps.zzaf;
import com.google.android.gms.internal.maps.zzag;
import com.google.android.gms.internal.maps.zzb;
import com.google.android.gms.internal.maps.zzc;
import com.melnerio.consumer.activity.MainActivity;
import com.melnerio.consumer.beans.facility.Facility;
import com.melnerio.consumer.beans.parkable.Parkable;

import camera.CameraUpdates;

import maps.PolygonClickOwner;

import mapmodel.PolygonHandle;

public abstract class PolygonClickListenerStub extends zzb {
    public PolygonClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnPolygonClickListener");
    }

    @Override
    public final boolean zza(int code, Parcel in, Parcel out, int flags) {
        if (code == 1) {
            zzag zzag = zzaf.zzb(in.readStrongBinder());
            zzc.zzc(in);
            PolygonClickOwner owner = (PolygonClickOwner) this;
            // PolygonHandle wraps the clicked polygon for the containsPolygon comparison.
            PolygonHandle polygon = new PolygonHandle(zzag);
            MainActivity activity = (MainActivity) owner.listener;
            // Overlays are closed even when no facility matches.
            activity.dismissOverlays();
            // Select the facility that owns the clicked polygon
            for (Parkable parkable : activity.regionManager.getCurrentRegion().getParkables()) {
                Facility facility = (Facility) parkable;
                // The first match wins and break stops the scan. With no match, the selection and
                // camera stay unchanged.
                if (facility.containsPolygon(polygon)) {
                    activity.selection.reset(false);
                    activity.selection.setCurrent(facility);
                    activity.map.animateCamera(CameraUpdates.centerOn(facility.pos));
                    break;
                }
            }
            out.writeNoException();
            return true;
        }
        return false;
    }
}
