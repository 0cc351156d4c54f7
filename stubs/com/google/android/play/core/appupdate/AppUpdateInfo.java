/* Stand-in for Play Core in-app update (Play Core is not served here): the state of an update check. */
package com.google.android.play.core.appupdate;

public class AppUpdateInfo {
	private final String packageName;
	private final int availableVersionCode;
	private final int updateAvailability;
	private final int installStatus;

	AppUpdateInfo(String packageName, int availableVersionCode, int updateAvailability, int installStatus) {
		this.packageName = packageName;
		this.availableVersionCode = availableVersionCode;
		this.updateAvailability = updateAvailability;
		this.installStatus = installStatus;
	}

	public int updateAvailability() {
		return updateAvailability;
	}

	/** An update type is allowed only while an update is available. */
	public boolean isUpdateTypeAllowed(AppUpdateOptions options) {
		// Options are ignored here; Play Core checks the given update type.
		return updateAvailability == 2;
	}
}
