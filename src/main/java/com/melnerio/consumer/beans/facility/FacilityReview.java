/*
 * Holds one facility review, filled by the parser through its public fields, and moves it across
 * Android Parcels. writeToParcel and readFromParcel must keep the same order: stars, description,
 * date, author. Changing one without the other shifts values into the wrong fields. CREATOR builds
 * instances through the Parcel constructor, which reads in that order.
 */
package com.melnerio.consumer.beans.facility;

import android.os.Parcel;
import android.os.Parcelable;

public class FacilityReview implements Parcelable {
    public int             stars;
    public String          description;
    public String          date;
    public String          author;

    public FacilityReview() {

    }

    public void readFromParcel(Parcel in) {
        stars       = in.readInt();
        description = in.readString();
        date        = in.readString();
        author      = in.readString();

    }

    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        parcel.writeInt(stars);
        parcel.writeString(description);
        parcel.writeString(date);
        parcel.writeString(author);
    }

    public static final Parcelable.Creator<FacilityReview> CREATOR = new Parcelable.Creator<FacilityReview>() {
                                                                       @Override
                                                                       public FacilityReview createFromParcel(Parcel in) {
                                                                           return new FacilityReview(in);
                                                                       }

                                                                       @Override
                                                                       public FacilityReview[] newArray(int size) {
                                                                           return new FacilityReview[size];
                                                                       }
                                                                   };

    /**
     * Used by CREATOR; the empty constructor serves code that sets the public fields directly.
     */
    public FacilityReview(Parcel parcel) {
        readFromParcel(parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
