/* Stand-in for Play Core in-app update (Play Core is not served here). */
package com.google.android.play.core.install;

public interface InstallStateUpdatedListener {
	void onStateUpdate(InstallState state);
}
