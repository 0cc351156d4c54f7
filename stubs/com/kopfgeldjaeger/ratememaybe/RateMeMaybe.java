/* Stand-in for RateMeMaybe (not served): counts launches and days in its own preferences and, once the minimums are met, asks the user to rate the app in the Play Store; like the library, it stays silent where no Play Store app is installed unless told to run without it. */
package com.kopfgeldjaeger.ratememaybe;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

public class RateMeMaybe {
	private static final String PREFERENCE_FILE = "rate_me_maybe";
	private static final long DAY_MS = 24L * 60 * 60 * 1000;

	private final FragmentActivity activity;
	private final SharedPreferences preferences;
	private int minLaunchesUntilInitialPrompt;
	private int minDaysUntilInitialPrompt;
	private int minLaunchesUntilNextPrompt;
	private int minDaysUntilNextPrompt;
	private boolean runWithoutPlayStore;
	private String dialogTitle = "Rate this app";
	private String dialogMessage = "If you enjoy using this app, please take a moment to rate it.";
	private String positiveBtn = "Rate it";
	private String neutralBtn = "Not now";
	private String negativeBtn = "Never";

	public RateMeMaybe(FragmentActivity activity) {
		this.activity = activity;
		this.preferences = activity.getSharedPreferences(PREFERENCE_FILE, 0);
	}

	public void setPromptMinimums(int minLaunchesUntilInitialPrompt, int minDaysUntilInitialPrompt,
			int minLaunchesUntilNextPrompt, int minDaysUntilNextPrompt) {
		this.minLaunchesUntilInitialPrompt = minLaunchesUntilInitialPrompt;
		this.minDaysUntilInitialPrompt = minDaysUntilInitialPrompt;
		this.minLaunchesUntilNextPrompt = minLaunchesUntilNextPrompt;
		this.minDaysUntilNextPrompt = minDaysUntilNextPrompt;
	}

	/** Counts this launch and shows the prompt when it is due. */
	public void run() {
		if (preferences.getBoolean("PREF_DONT_SHOW_AGAIN", false)) {
			return;
		}
		if (!runWithoutPlayStore && !isPlayStoreInstalled()) {
			return;
		}
		long now = System.currentTimeMillis();
		int launches = preferences.getInt("PREF_LAUNCHES_SINCE_LAST_PROMPT", 0) + 1;
		long since = preferences.getLong("PREF_TIME_OF_LAST_PROMPT", 0L);
		SharedPreferences.Editor editor = preferences.edit();
		if (since == 0L) {
			since = now;
			editor.putLong("PREF_TIME_OF_LAST_PROMPT", now);
		}
		editor.putInt("PREF_LAUNCHES_SINCE_LAST_PROMPT", launches);
		editor.apply();
		boolean prompted = preferences.getBoolean("PREF_PROMPTED_BEFORE", false);
		int minLaunches = prompted ? minLaunchesUntilNextPrompt : minLaunchesUntilInitialPrompt;
		int minDays = prompted ? minDaysUntilNextPrompt : minDaysUntilInitialPrompt;
		if (launches >= minLaunches && now - since >= minDays * DAY_MS) {
			showDialog();
		}
	}

	private void showDialog() {
		if (activity.getSupportFragmentManager().isStateSaved()) {
			throw new IllegalStateException("Can not show the rating prompt after onSaveInstanceState");
		}
		preferences.edit()
				.putBoolean("PREF_PROMPTED_BEFORE", true)
				.putInt("PREF_LAUNCHES_SINCE_LAST_PROMPT", 0)
				.putLong("PREF_TIME_OF_LAST_PROMPT", System.currentTimeMillis())
				.apply();
		new AlertDialog.Builder(activity)
				.setTitle(dialogTitle)
				.setMessage(dialogMessage)
				.setPositiveButton(positiveBtn, (dialog, which) -> {
					preferences.edit().putBoolean("PREF_DONT_SHOW_AGAIN", true).apply();
					openPlayStore();
				})
				.setNeutralButton(neutralBtn, null)
				.setNegativeButton(negativeBtn, (dialog, which) -> preferences.edit().putBoolean("PREF_DONT_SHOW_AGAIN", true).apply())
				.show();
	}

	private void openPlayStore() {
		String packageName = activity.getPackageName();
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
		} catch (ActivityNotFoundException e) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
		}
	}

	private boolean isPlayStoreInstalled() {
		try {
			activity.getPackageManager().getPackageInfo("com.android.vending", 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
