/*
 * Handles the three marker-drag transactions. Start (1) and drag (2) only decode the marker and
 * null-check it and the listener. End (3) looks for the dropped marker in the MapSegmentFragment's
 * marker groups, stores a snapped position for it, sends that position to the marker and then
 * notifies the fragment. The owner's listener is a MultiCallbackHandler whose fragment must be a
 * MapSegmentFragment. Unknown codes return false with no reply written.
 */
package app.map.listeners;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzac;
import com.google.android.gms.internal.maps.zzad;
import com.google.android.gms.internal.maps.zzb;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.melnerio.consumer.activity.MultiCallbackHandler;
import com.melnerio.consumer.fragment.MapSegmentFragment;

import maps.MarkerDragOwner;

import mapmodel.MapPosition;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public abstract class MarkerDragListenerStub extends zzb {
    public MarkerDragListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMarkerDragListener");
    }

    @Override
    public final boolean zza(int code, Parcel in, Parcel out, int flags) {
        // 1 = drag start, 2 = drag, 3 = drag end
        if (code != 1) {
            if (code != 2) {
                // Set when any matching entry is updated, so onMarkersMoved runs at most once per
                // drag end. It does not run at all if the marker is in no group.
                int moved = 0;
                if (code != 3) {
                    return false;
                }
                zzad marker = zzac.zzb(in.readStrongBinder());
                zzc.zzc(in);
                MarkerDragOwner owner = (MarkerDragOwner) this;
                MapPosition markerHandle = new MapPosition(marker);
                MultiCallbackHandler handler = owner.listener;
                // Every group and entry is scanned with no early exit, so a marker found in
                // several groups is snapped and updated in each.
                for (Map group : (ArrayList<Map>) ((MapSegmentFragment) handler.fragment).markerGroups) {
                    for (Map.Entry entry : (Set<Map.Entry>) group.entrySet()) {
                        if (((MapPosition) entry.getKey()).equals(markerHandle)) {
                            // snapPosition gets the whole group and the marker; its result is
                            // written into the group's entry for this marker.
                            LatLng snapped = ((MapSegmentFragment) handler.fragment).snapPosition(group, markerHandle);
                            entry.setValue(snapped);
                            // A null snap result ends the transaction with
                            // IllegalArgumentException, and no reply is written.
                            if (snapped == null) {
                                throw new IllegalArgumentException("latlng cannot be null - a position is required.");
                            }
                            try {
                                // A RemoteException from the delegate call is rethrown unchecked;
                                // moved is set only after the call succeeds.
                                markerHandle.delegate.zzw(snapped);
                                moved = 1;
                            } catch (RemoteException e) {
                                throw new RuntimeRemoteException(e);
                            }
                        }
                    }
                }
                // The fragment is told once, after all groups have been updated.
                if (moved != 0) {
                    ((MapSegmentFragment) handler.fragment).onMarkersMoved();
                }
            } else {
                zzad marker = zzac.zzb(in.readStrongBinder());
                zzc.zzc(in);
                MarkerDragOwner owner = (MarkerDragOwner) this;
                if (marker == null) {
                    throw new NullPointerException("null reference");
                }
                // Drag (2) does nothing beyond these checks; getClass() throws if the listener is
                // null.
                owner.listener.getClass();
            }
        } else {
            zzad marker = zzac.zzb(in.readStrongBinder());
            zzc.zzc(in);
            MarkerDragOwner owner = (MarkerDragOwner) this;
            if (marker == null) {
                throw new NullPointerException("null reference");
            }
            // Drag start (1) has the same checks and no other effect.
            owner.listener.getClass();
        }
        out.writeNoException();
        return true;
    }
}
