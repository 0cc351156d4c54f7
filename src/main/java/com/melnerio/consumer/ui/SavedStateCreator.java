package com.melnerio.consumer.ui;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds MelnerioNumberPicker.SavedState from a Parcel; arrays are of that type.
 */
public final class SavedStateCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) { return new MelnerioNumberPicker.SavedState(source); }

    @Override
    public final Object[] newArray(int size) { return new MelnerioNumberPicker.SavedState[size]; }
}
