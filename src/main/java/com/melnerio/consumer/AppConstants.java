/*
 * Holds app-wide values that are read once when the class loads: pixel sizes from the system
 * display metrics, resource strings, the store link and the device's Android ID. The version text
 * is built on first request and then cached. The server host is chosen on each call from freshly
 * loaded settings, and the asset and www hosts are derived from it by text replacement.
 */
package com.melnerio.consumer;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.provider.Settings;
import android.util.TypedValue;

/**
 * These values are computed when the class is first loaded, so MelnerioApplication.instance must
 * already be set by then.
 */
public abstract class AppConstants {

	/**
	 * 100 dp in pixels for the system screen density, truncated by the cast; for example, density
	 * 2.625 gives 262.5, which is stored as 262.
	 */
	public static final int thumbnailSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, Resources.getSystem().getDisplayMetrics());

	/**
	 * Pixels per dp and per sp, kept as floats for scaling; sp1 also follows the system font
	 * scale.
	 */
	public static final float dp1 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, Resources.getSystem().getDisplayMetrics());

	public static final float sp1 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1, Resources.getSystem().getDisplayMetrics());

	public static final String googleBrowserKey = MelnerioApplication.instance.getString(R.string.google_browser_key);
	public static final String publisherId = MelnerioApplication.instance.getString(R.string.publisher_id);

	public static final String secretKey = MelnerioApplication.instance.getString(R.string.secret_key);

	public static final String feedbackEmail = "feedback@support.example";

	public static final String playStoreUrl = "https://play.google.com/store/apps/details?id=" + MelnerioApplication.instance.getPackageName();

	/**
	 * Empty means not yet built; getVersionInfo fills it on demand.
	 */
	public static String appVersionInfo = "";

	/**
	 * Read once at class load, so it stays fixed for the life of the process.
	 */
	public static final String androidId = Settings.Secure.getString(MelnerioApplication.instance.getContentResolver(), Settings.Secure.ANDROID_ID);

	/**
	 * The server the about links are meant for; 0 is production, and no code sets another value.
	 */
	public static int serverType = 0;

	/**
	 * Builds the app name, versionName and versionCode in parentheses once, then returns the
	 * cached text; if the package lookup fails the field stays empty and the next call tries
	 * again.
	 */
	public static String getVersionInfo() {
		if (appVersionInfo.equals("")) {
			try {
				Context context = MelnerioApplication.instance;
				PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
				appVersionInfo = context.getString(R.string.melnerio_app_name) + " " + pInfo.versionName + " (" + pInfo.versionCode + ")";
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
		return appVersionInfo;
	}

	public static String getAssetBaseUrl() {
		// String.replace swaps every "https" in the host for "http" before "/asset" is appended,
		// so an https host yields a plain http asset URL.
		return getServerHost().replace("https", "http") + "/asset";
	}

	public static String getServerHost() {
		// Settings are reloaded on every call, so a changed beta flag takes effect on the next
		// call.
		com.google.gson.internal.AppSettings.loadSettings(MelnerioApplication.instance);
		if (com.google.gson.internal.AppSettings.useBetaServer) {
			return MelnerioApplication.instance.getString(R.string.beta_server_host_name);
		} else {
			return MelnerioApplication.instance.getString(R.string.server_host_name);
		}
	}

	public static String getWwwHost() {
		// Every "api" and then every "mobi" anywhere in the chosen host becomes "www".
		return getServerHost().replace("api", "www").replace("mobi", "www");
	}

}
