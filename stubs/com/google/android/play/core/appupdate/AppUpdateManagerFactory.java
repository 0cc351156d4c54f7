/* Stand-in for Play Core in-app update (Play Core is not served here): the manager always answers "no update available". */
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.Context;

import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike Play Core's manager, the one made here never starts an update flow whatever info it is
 * given, its completeUpdate does nothing, and listeners passed to registerListener are kept but
 * never called with an install state.
 */
public class AppUpdateManagerFactory {
	private static AppUpdateManager manager;

	private AppUpdateManagerFactory() {
	}

	public static synchronized AppUpdateManager create(Context context) {
		if (manager == null) {
			Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
			manager = new NoUpdateManager(app.getPackageName());
		}
		return manager;
	}

	private static final class NoUpdateManager implements AppUpdateManager {
		private final String packageName;
		private final List<InstallStateUpdatedListener> listeners = new ArrayList<>();

		NoUpdateManager(String packageName) {
			this.packageName = packageName;
		}

		@Override
		public Task<AppUpdateInfo> getAppUpdateInfo() {
			// UPDATE_NOT_AVAILABLE, install status UNKNOWN
			return Tasks.forResult(new AppUpdateInfo(packageName, 0, 1, 0));
		}

		@Override
		public boolean startUpdateFlowForResult(AppUpdateInfo appUpdateInfo, int appUpdateType, Activity activity, int requestCode) {
			return false;
		}

		@Override
		public Task<Void> completeUpdate() {
			return Tasks.forResult(null);
		}

		@Override
		public synchronized void registerListener(InstallStateUpdatedListener listener) {
			listeners.add(listener);
		}
	}
}
