/*
 * Hands a given binder and the IStreetViewPanoramaViewDelegate descriptor string to its base
 * class, naming the remote maps interface this proxy speaks.
 */
package app.map.listeners;

import android.os.IBinder;

import com.google.android.gms.internal.maps.zza;

public final class StreetViewPanoramaViewDelegateProxy extends zza {
    public StreetViewPanoramaViewDelegateProxy(IBinder base) {
        super(base, "com.google.android.gms.maps.internal.IStreetViewPanoramaViewDelegate");
    }
}
