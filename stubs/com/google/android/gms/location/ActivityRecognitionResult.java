/* Stand-in for Google Play services Location (not runnable here): answers from the platform LocationManager. */
package com.google.android.gms.location;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ActivityRecognitionResult implements Parcelable {
	static final String EXTRA = "com.google.android.location.internal.EXTRA_ACTIVITY_RESULT";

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

	public static boolean hasResult(Intent intent) {
		return intent != null && intent.hasExtra(EXTRA);
	}

	public static ActivityRecognitionResult extractResult(Intent intent) {
		if (!hasResult(intent)) return null;
		Object extra = intent.getExtras().get(EXTRA);
		if (extra instanceof byte[]) {
			byte[] bytes = (byte[]) extra;
			Parcel parcel = Parcel.obtain();
			parcel.unmarshall(bytes, 0, bytes.length);
			parcel.setDataPosition(0);
			ActivityRecognitionResult result = CREATOR.createFromParcel(parcel);
			parcel.recycle();
			return result;
		}
		return extra instanceof ActivityRecognitionResult ? (ActivityRecognitionResult) extra : null;
	}

	public List<DetectedActivity> getProbableActivities() {
		return probableActivities;
	}

	public DetectedActivity getMostProbableActivity() {
		return probableActivities.get(0);
	}

	public int getActivityConfidence(int activityType) {
		for (DetectedActivity activity : probableActivities) {
			if (activity.getType() == activityType) return activity.getConfidence();
		}
		return 0;
	}

	public long getTime() {
		return time;
	}

	public long getElapsedRealtimeMillis() {
		return elapsedRealtimeMillis;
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
