/* Stand-in for Google Play services Location (not runnable here): answers from the platform LocationManager. */
package com.google.android.gms.location;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Unlike the library, this stub defines only the UNKNOWN constant and has no getConfidence().
 */
public class DetectedActivity implements Parcelable {
	public static final int UNKNOWN = 4;

	private final int type;
	private final int confidence;

	public DetectedActivity(int activityType, int confidence) {
		this.type = activityType;
		this.confidence = confidence;
	}

	public int getType() {
		return type > 22 || type < 0 ? UNKNOWN : type;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(type);
		dest.writeInt(confidence);
	}

	public static final Creator<DetectedActivity> CREATOR = new Creator<DetectedActivity>() {
		@Override
		public DetectedActivity createFromParcel(Parcel in) {
			int type = in.readInt();
			return new DetectedActivity(type, in.readInt());
		}

		@Override
		public DetectedActivity[] newArray(int size) {
			return new DetectedActivity[size];
		}
	};

	@Override
	public String toString() {
		return "DetectedActivity [type=" + getType() + ", confidence=" + confidence + "]";
	}
}
