/*
 * Holds string constants only, with no behaviour; screen names and event names sit side by side
 * and are told apart only by their text.
 */
package com.melnerio.consumer;

/**
 * Names of the analytics events and screens the app reports (Google Analytics and Mixpanel).
 */
public abstract class AnalyticsEvent {
	/**
	 * Each field is a compile-time constant, which Java copies into every class that uses it, so
	 * changed text reaches a caller only when that caller is compiled again. Changing a text
	 * changes the name recorded for that event or screen.
	 */
	public static final String EVENT_VALUE = "1";
	public static final String setDurationEvent = "Set Duration";
	public static final String parkingOptionsScreen = "Parking Options Screen";
	public static final String reservationScreen = "Reservation Screen";
	public static final String TIMER_SCREEN = "Timer Screen";
	public static final String TIMER_TIME_SELECTED = "Timer Time Selected";
	public static final String TIMER_DURATION_SET = "Timer Duration Set";
	public static final String DURATION_SCREEN = "Duration Screen";
	public static final String DURATION_SET = "Duration Set";
	public static final String TIMER = "Timer";
	public static final String PREFERENCES = "Preferences";
	public static final String HELP = "Help";
	public static final String RATE_US = "Rate Us";
	public static final String preferencesOpened = "Preferences Opened";
	public static final String termsAndConditions = "Terms and Conditions";
	public static final String about = "About";
	public static final String photoUploads = "Photo Uploads";
	public static final String photoUploadsOpened = "Photo Uploads Opened";
	public static final String showPolygons = "Show Polygons";
	public static final String flaggingMode = "Flagging Mode";
	public static final String timeBucketFilter = "Time Bucket Filter";
	public static final String showUpdates = "Show Updates";
}
