/*
 * Delivers a map snapshot bitmap to the owner's listener. The transaction code selects which of
 * two encodings the bitmap arrives in, and both paths end in onSnapshotReady and an empty success
 * reply. Other codes return false. The subclass must be a SnapshotOwner.
 */
package app.map.listeners;

import android.graphics.Bitmap;
import android.os.Parcel;

import com.google.android.gms.internal.maps.zzb;
import com.google.android.gms.internal.maps.zzc;

import dynamic.ObjectWrapperUtils;
import dynamic.WrappedObject;

import maps.SnapshotOwner;

public abstract class SnapshotReadyCallbackStub extends zzb {
    public SnapshotReadyCallbackStub() {
        super("com.google.android.gms.maps.internal.ISnapshotReadyCallback");
    }

    @Override
    public final boolean zza(int code, Parcel in, Parcel out, int flags) {
        // 1 = bitmap sent as a parcelable, 2 = bitmap sent as a wrapped object
        if (code != 1) {
            if (code != 2) {
                return false;
            }
            WrappedObject wrapped = ObjectWrapperUtils.asInterface(in.readStrongBinder());
            zzc.zzc(in);
            SnapshotOwner owner = (SnapshotOwner) this;
            // The unwrapped object is cast to Bitmap; any other type throws ClassCastException.
            Bitmap bitmap = (Bitmap) ObjectWrapperUtils.unwrap(wrapped);
            owner.listener.onSnapshotReady(bitmap);
        } else {
            // Bitmap.CREATOR rebuilds the bitmap directly from the parcel.
            Bitmap bitmap = (Bitmap) zzc.zza(in, Bitmap.CREATOR);
            zzc.zzc(in);
            ((SnapshotOwner) this).listener.onSnapshotReady(bitmap);
        }
        out.writeNoException();
        return true;
    }
}
