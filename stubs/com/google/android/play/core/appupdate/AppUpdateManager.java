/* Stand-in for Play Core in-app update (Play Core is not served here). */
package com.google.android.play.core.appupdate;

import android.app.Activity;

import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.tasks.Task;

public interface AppUpdateManager {
	Task<AppUpdateInfo> getAppUpdateInfo();

	boolean startUpdateFlowForResult(AppUpdateInfo appUpdateInfo, int appUpdateType, Activity activity, int requestCode);

	Task<Void> completeUpdate();

	void registerListener(InstallStateUpdatedListener listener);
}
