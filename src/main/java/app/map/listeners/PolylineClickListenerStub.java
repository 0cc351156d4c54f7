/*
 * Handles the polyline-click transaction. It closes overlays, then finds the meter in the current
 * region that has a segment owning the clicked polyline. It marks that segment selected, selects
 * the meter and centres the camera on the segment's marker position. Each parkable visited is cast
 * to Meter, so every parkable checked must be a Meter or the cast throws.
 */
package app.map.listeners;

import android.os.Parcel;

import com.google.android.gms.internal.maps.zzai;
import com.google.android.gms.internal.maps.zzaj;
import com.google.android.gms.internal.maps.zzb;
import com.google.android.gms.internal.maps.zzc;
import com.melnerio.consumer.activity.MainActivity;
import com.melnerio.consumer.beans.meter.Meter;
import com.melnerio.consumer.beans.parkable.Parkable;

import camera.CameraUpdates;

import maps.PolylineClickOwner;

import mapmodel.MapPolyline;

public abstract class PolylineClickListenerStub extends zzb {
    public PolylineClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnPolylineClickListener");
    }

    @Override
    public final boolean zza(int code, Parcel in, Parcel out, int flags) {
        if (code == 1) {
            zzaj zzaj = zzai.zzb(in.readStrongBinder());
            zzc.zzc(in);
            PolylineClickOwner owner = (PolylineClickOwner) this;
            MapPolyline polyline = new MapPolyline(zzaj);
            MainActivity activity = (MainActivity) owner.listener;
            activity.dismissOverlays();
            // Select the meter whose segment contains the clicked polyline
            for (Parkable parkable : activity.regionManager.getCurrentRegion().getParkables()) {
                Meter meter = (Meter) parkable;
                // A null result means no segment of this meter owns the polyline, so the scan
                // moves on to the next parkable.
                if (meter.getSelectedSegmentBy(polyline) == null) {
                    continue;
                }
                // The segment is recorded before the selection changes, so getSelectedSegment and
                // getSelectedPolylineIndex below reflect this click.
                meter.setSelectedSegmentBy(polyline);
                activity.selection.reset(false);
                activity.selection.setCurrent(meter);
                // The camera centres on the segment marker for the selected polyline index, not on
                // the meter's own pos. The first matching meter ends the scan.
                activity.map.animateCamera(CameraUpdates.centerOn(
                        meter.getSelectedSegment().getSegmentMarkerPos(meter.getSelectedPolylineIndex())));
                break;
            }
            out.writeNoException();
            return true;
        }
        return false;
    }
}
