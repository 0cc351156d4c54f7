/*
 * Holds the texts and flags for a permission rationale dialog plus a result callback, and moves
 * them between components as a Parcelable. writeToParcel and the Parcel constructor must keep the
 * same field order: four char sequences, two flag bytes, then the callback. toString renders all
 * fields as JSON through Gson reflection.
 */
package com.melnerio.consumer.permission;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;

import parcel.ParcelCreator;

public class Rationale implements Parcelable {
    public final CharSequence title;
    public final CharSequence message;
    public final CharSequence positiveLabel;
    public final CharSequence negativeLabel;
    public final boolean fromSettings;
    public final boolean cancelable;
    public final OnPermissionResult callback;

    @Override
    public final String toString() {
        return (new Gson()).toJson(this);
    }

    /**
     * showDeniedExplanation is stored as fromSettings and canRequestAgain as cancelable.
     */
    public Rationale(CharSequence title, CharSequence message, CharSequence positiveLabel, CharSequence negativeLabel, boolean showDeniedExplanation, boolean canRequestAgain, OnPermissionResult result) {
        this.title = title;
        this.message = message;
        this.positiveLabel = positiveLabel;
        this.negativeLabel = negativeLabel;
        this.fromSettings = showDeniedExplanation;
        this.cancelable = canRequestAgain;
        this.callback = result;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // TextUtils writes each char sequence with its spans, so the reader rebuilds it with
        // CHAR_SEQUENCE_CREATOR in the same order.
        TextUtils.writeToParcel(this.title, dest, flags);
        TextUtils.writeToParcel(this.message, dest, flags);
        TextUtils.writeToParcel(this.positiveLabel, dest, flags);
        TextUtils.writeToParcel(this.negativeLabel, dest, flags);
        Boolean fromSettings = this.fromSettings;
        if (fromSettings == null) {
            dest.writeByte((byte)-1);
        } else {
            // Each flag takes one byte: 1 for true, 0 for false.
            dest.writeByte((byte)(fromSettings ? 1 : 0));
        }

        Boolean cancelable = this.cancelable;
        if (cancelable == null) {
            dest.writeByte((byte)-1);
        } else {
            dest.writeByte((byte)(cancelable ? 1 : 0));
        }

        // The callback is written as a Parcelable and read back with its own class loader.
        dest.writeParcelable(this.callback, flags);
    }

    public Rationale(Parcel in) {
        this.title = (CharSequence)TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        this.message = (CharSequence)TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        this.positiveLabel = (CharSequence)TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        this.negativeLabel = (CharSequence)TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        byte fromSettingsVal = in.readByte();
        this.fromSettings = fromSettingsVal == -1 ? null : fromSettingsVal != 0;
        byte cancelableVal = in.readByte();
        this.cancelable = cancelableVal == -1 ? null : cancelableVal != 0;
        this.callback = in.readParcelable(OnPermissionResult.class.getClassLoader());
    }

    /**
     * Default callback whose onResult does nothing; it carries no state across a parcel, and its
     * CREATOR returns a fresh instance.
     */
    public static class OnPermissionResult implements Parcelable {
        public static final Creator<OnPermissionResult> CREATOR = new OnPermissionResultCreator();

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
        }

        public void onResult(boolean accepted) {
        }

        public OnPermissionResult() {
        }

        public OnPermissionResult(int i) {
        }
    }

    public static final Creator<Rationale> CREATOR = new ParcelCreator(19);
}
