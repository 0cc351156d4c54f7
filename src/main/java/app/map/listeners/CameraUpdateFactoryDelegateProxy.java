/*
 * Hands a given binder and the ICameraUpdateFactoryDelegate descriptor string to its base class,
 * naming the remote maps interface this proxy speaks.
 */
package app.map.listeners;

import android.os.IBinder;

import com.google.android.gms.internal.maps.zza;

public final class CameraUpdateFactoryDelegateProxy extends zza {
    public CameraUpdateFactoryDelegateProxy(IBinder base) {
        super(base, "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
    }
}
