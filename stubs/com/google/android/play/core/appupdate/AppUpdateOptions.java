/* Stand-in for Play Core in-app update (Play Core is not served here). */
package com.google.android.play.core.appupdate;

public class AppUpdateOptions {
	private final int appUpdateType;

	private AppUpdateOptions(int appUpdateType) {
		this.appUpdateType = appUpdateType;
	}

	public static AppUpdateOptions defaultOptions(int appUpdateType) {
		return new AppUpdateOptions(appUpdateType);
	}
}
