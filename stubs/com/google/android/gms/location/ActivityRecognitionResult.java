/* Stand-in for Google Play services Location (not runnable here): answers from the platform LocationManager. */
package com.google.android.gms.location;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library class, this stub has no getters and no extractResult(Intent), so its
 * activities can be read back only through a parcel.
 */
public class ActivityRecognitionResult implements Parcelable {
	private final List<DetectedActivity> probableActivities;
	private final long time;
	private final long elapsedRealtimeMillis;

	public ActivityRecognitionResult(List<DetectedActivity> probableActivities, long time, long elapsedRealtimeMillis) {
		if (probableActivities == null || probableActivities.isEmpty()) {
			throw new IllegalArgumentException("Must have at least 1 detected activity");
		}
		this.probableActivities = new ArrayList<>(probableActivities);
		this.time = time;
		this.elapsedRealtimeMillis = elapsedRealtimeMillis;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(probableActivities);
		dest.writeLong(time);
		dest.writeLong(elapsedRealtimeMillis);
	}

	public static final Creator<ActivityRecognitionResult> CREATOR = new Creator<ActivityRecognitionResult>() {
		@Override
		public ActivityRecognitionResult createFromParcel(Parcel in) {
			List<DetectedActivity> activities = in.createTypedArrayList(DetectedActivity.CREATOR);
			long time = in.readLong();
			return new ActivityRecognitionResult(activities, time, in.readLong());
		}

		@Override
		public ActivityRecognitionResult[] newArray(int size) {
			return new ActivityRecognitionResult[size];
		}
	};
}
