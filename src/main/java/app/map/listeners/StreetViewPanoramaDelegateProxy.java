/*
 * Hands a given binder and the IStreetViewPanoramaDelegate descriptor to its base class;
 * StreetViewPanoramaReadyCallbackStub builds one for a binder with no same-process implementation.
 */
package app.map.listeners;

import android.os.IBinder;

import com.google.android.gms.internal.maps.zza;

public final class StreetViewPanoramaDelegateProxy extends zza {
    public StreetViewPanoramaDelegateProxy(IBinder base) {
        super(base, "com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate");
    }
}
