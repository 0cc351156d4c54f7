/*
 * Rebuilds an OnPermissionResult from a parcel without reading anything, matching a writeToParcel
 * that writes nothing; the result is a plain instance whose onResult does nothing.
 */
package com.melnerio.consumer.permission;

import android.os.Parcel;
import android.os.Parcelable;

public final class OnPermissionResultCreator implements Parcelable.Creator<Rationale.OnPermissionResult> {
    @Override
    public final Rationale.OnPermissionResult createFromParcel(Parcel in) {
        return new Rationale.OnPermissionResult(0);
    }

    @Override
    public final Rationale.OnPermissionResult[] newArray(int size) {
        return new Rationale.OnPermissionResult[size];
    }
}
