/*
 * Rebuilds parcelled objects, with kind choosing the class: kind 19 reads a Rationale from the
 * parcel and makes Rationale arrays, and any other kind makes both methods throw
 * IllegalArgumentException.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.melnerio.consumer.permission.Rationale;

/**
 * App code (R8-merged Parcelable creators); kind picks the class made. 19: Rationale.
 */
public final class ParcelCreator implements Parcelable.Creator {
   public final int kind;

   public ParcelCreator(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object createFromParcel(Parcel in) {
      switch (kind) {
         case 19:
            return new Rationale(in);
         default:
            throw new IllegalArgumentException("Unknown creator kind " + kind);
      }
   }

   @Override
   public final Object[] newArray(int size) {
      switch (kind) {
         case 19:
            // The requested size is used unchanged, and the array holds nulls until the caller
            // fills it.
            return new Rationale[size];
         default:
            throw new IllegalArgumentException("Unknown creator kind " + kind);
      }
   }
}
