/*
 * Handles the map long-press transaction. It decodes the pressed LatLng from the parcel with
 * LatLng.CREATOR and passes it to MainActivity.onMapLongPress, then writes an empty success reply.
 * Other codes return false.
 */
package app.map.listeners;

import android.os.Parcel;

import com.google.android.gms.internal.maps.zzb;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.maps.model.LatLng;
import com.melnerio.consumer.activity.MainActivity;

import maps.MapLongClickOwner;

public abstract class MapLongClickListenerStub extends zzb {
    public MapLongClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMapLongClickListener");
    }

    @Override
    public final boolean zza(int code, Parcel in, Parcel out, int flags) {
        if (code == 1) {
            LatLng point = (LatLng) zzc.zza(in, LatLng.CREATOR);
            zzc.zzc(in);
            ((MainActivity) ((MapLongClickOwner) this).listener).onMapLongPress(point);
            out.writeNoException();
            return true;
        }
        return false;
    }
}
