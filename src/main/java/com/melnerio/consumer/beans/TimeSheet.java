/*
 * Holds one clock-in/clock-out record that Gson fills from the JSON fields clock_id, start, stop
 * and user, and that can also be written to and rebuilt from an Android Parcel. The times stay as
 * raw strings and are parsed to Date only when a getter reads them, using one formatter shared by
 * all instances. readFromParcel must read in the same order that writeToParcel writes: id, start,
 * stop, then the nested UserInfo.
 */
package com.melnerio.consumer.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import com.google.gson.annotations.SerializedName;

public class TimeSheet implements Serializable, Parcelable {
    @SerializedName("clock_id")
    private int id;
    @SerializedName("start")
    private String clockIn;
    @SerializedName("stop")
    private String clockOut;
    @SerializedName("user")
    private UserInfo user;
    /**
     * Static and created by the first constructor call, so the getters depend on at least one
     * TimeSheet having been constructed.
     */
    private static SimpleDateFormat format;

    public TimeSheet() {
        if (format == null) {
            // The pattern has no zone or fraction part, so the text is read as UTC.
            // DateFormat.parse(String) stops after the seconds field, which means trailing text
            // such as fractional seconds or a zone suffix is ignored.
            format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
    }

    public Date getClockIn() {
        if (clockIn != null) {
            try {
                // A null field and unparseable text both produce null; a parse error is only
                // printed.
                return format.parse(clockIn);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public Date getClockOut() {
        if (clockOut != null) {
            try {
                return format.parse(clockOut);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public String getEmail() {
        // Throws NullPointerException when the record has no user object.
        return user.email;
    }

    //region -- parcelable --

    public static final Parcelable.Creator<TimeSheet> CREATOR = new Parcelable.Creator<TimeSheet>() {
        public TimeSheet createFromParcel(Parcel in) {
            return new TimeSheet(in);
        }

        public TimeSheet[] newArray(int size) {
            return new TimeSheet[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel in) {
        // The order must match writeToParcel exactly, or the fields are read back shifted.
        id = in.readInt();
        clockIn = in.readString();
        clockOut = in.readString();
        user = in.readParcelable(UserInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(clockIn);
        dest.writeString(clockOut);
        dest.writeParcelable(user, flags);
    }

    public TimeSheet(Parcel in) {
        // Makes sure the shared formatter exists before any getter is used on a parcelled
        // instance.
        this();
        readFromParcel(in);
    }

    //endregion

    public static class UserInfo implements Serializable, Parcelable {
        /**
         * The nested user reference carries only an id and an email, parcelled as an int followed
         * by a string and read back in that order by the Parcel constructor.
         */
        @SerializedName("id")
        int id;
        @SerializedName("email")
        String email;

        public UserInfo() {
        }

        //region -- parcelable --

        public static final Parcelable.Creator<UserInfo> CREATOR = new Parcelable.Creator<UserInfo>() {
            public UserInfo createFromParcel(Parcel in) {
                return new UserInfo(in);
            }

            public UserInfo[] newArray(int size) {
                return new UserInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(email);
        }

        public UserInfo(Parcel in) {
            id = in.readInt();
            email = in.readString();
        }

        //endregion
    }
}
