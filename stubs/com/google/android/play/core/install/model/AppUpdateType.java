/* Stand-in for Play Core in-app update (Play Core is not served here). */
package com.google.android.play.core.install.model;

public final class AppUpdateType {
	public static final int FLEXIBLE = 0;

	private AppUpdateType() {
	}
}
