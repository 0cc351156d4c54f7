/*
 * Handles the Street View panorama ready transaction. It turns the received binder into a
 * StreetViewPanoramaDelegateProxy, reusing the object queryLocalInterface returns when it is
 * already that proxy type. The delegate is then passed to ParcelReader.checkNotNull. Codes other
 * than 1 return false.
 */
package app.map.listeners;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.maps.zzb;
import com.google.android.gms.internal.maps.zzc;

import util.ParcelReader;

public abstract class StreetViewPanoramaReadyCallbackStub extends zzb {
    public StreetViewPanoramaReadyCallbackStub() {
        super("com.google.android.gms.maps.internal.IOnStreetViewPanoramaReadyCallback");
    }

    @Override
    public final boolean zza(int code, Parcel in, Parcel out, int flags) {
        if (code == 1) {
            IBinder binder = in.readStrongBinder();
            StreetViewPanoramaDelegateProxy delegate;
            if (binder != null) {
                IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate");
                // queryLocalInterface returns an object only for a binder created in this process;
                // otherwise a new proxy wraps the binder.
                delegate = local instanceof StreetViewPanoramaDelegateProxy
                        ? (StreetViewPanoramaDelegateProxy) local
                        : new StreetViewPanoramaDelegateProxy(binder);
            } else {
                // With no binder the delegate is null, and it is passed on to checkNotNull as is.
                delegate = null;
            }
            zzc.zzc(in);
            ParcelReader.checkNotNull(delegate, "delegate");
            throw null;
        }
        return false;
    }
}
