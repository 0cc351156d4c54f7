/*
 * Handles the map-ready transaction. The received binder becomes a GoogleMapDelegateProxy, which
 * is wrapped in a MapReadyCallbackAdapter and passed to the owner's MapReadyRegistry. The subclass
 * must be a MapReadyOwner supplying kind and registry; the cast throws otherwise.
 */
package app.map.listeners;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.maps.zzb;
import com.google.android.gms.internal.maps.zzc;

import maps.MapReadyOwner;
import maps.MapReadyRegistry;

import mapsupport.MapReadyCallbackAdapter;

public abstract class MapReadyCallbackStub extends zzb {
    public MapReadyCallbackStub() {
        super("com.google.android.gms.maps.internal.IOnMapReadyCallback");
    }

    @Override
    public final boolean zza(int code, Parcel in, Parcel out, int flags) {
        if (code == 1) {
            IBinder binder = in.readStrongBinder();
            GoogleMapDelegateProxy delegate;
            // A null binder gives a null delegate, which is still wrapped and handed on to the
            // registry.
            if (binder == null) {
                delegate = null;
            } else {
                // Prefer a local delegate when the binder lives in this process
                IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
                if (local instanceof GoogleMapDelegateProxy) {
                    delegate = (GoogleMapDelegateProxy) local;
                } else {
                    // queryLocalInterface returns an object only for a binder created in this
                    // process; otherwise a fresh proxy wraps the binder.
                    delegate = new GoogleMapDelegateProxy(binder);
                }
            }
            zzc.zzc(in);
            MapReadyOwner owner = (MapReadyOwner) this;
            int kind = owner.kind;
            MapReadyRegistry registry = owner.registry;
            // Every kind value, 0 or any other, takes the same call, so kind does not change the
            // outcome.
            switch (kind) {
                case 0:
                    registry.onMapReady(new MapReadyCallbackAdapter(delegate));
                    break;
                default:
                    registry.onMapReady(new MapReadyCallbackAdapter(delegate));
                    break;
            }
            out.writeNoException();
            return true;
        }
        return false;
    }
}
