/*
 * Hands a given binder and the IGoogleMapDelegate descriptor to its base class;
 * MapReadyCallbackStub builds one when the map-ready binder has no same-process implementation.
 */
package app.map.listeners;

import android.os.IBinder;

import com.google.android.gms.internal.maps.zza;

public final class GoogleMapDelegateProxy extends zza {
    public GoogleMapDelegateProxy(IBinder base) {
        super(base, "com.google.android.gms.maps.internal.IGoogleMapDelegate");
    }
}
