/*
 * Runs a runtime permission request inside a headless fragment and reports a single granted-or-not
 * result to the rationale's callback. showRequest adds the fragment under a fixed tag. onCreate
 * registers the two result launchers and then either shows the rationale dialog or launches the
 * request. onPermissionsResult sorts the answers with classifyResults. It may show the rationale
 * once, then removes the fragment and calls the callback. The "rationale_shown" flag in the
 * arguments is shared by both paths, so the rationale appears at most once per request.
 */
package com.melnerio.consumer.fragment;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.melnerio.consumer.R;
import com.melnerio.consumer.activity.MelnerioActivity;
import com.melnerio.consumer.permission.Rationale;
import com.melnerio.consumer.utils.ToastUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import callbacks.RationaleButtonCallback;
import com.afollestad.materialdialogs.MaterialDialog;
import results.PermissionResult;

public class PermissionRequestFragment extends Fragment {
	public static final int DEFAULT_MODE = 0;
	public String[] permissions;
	public Rationale rationale;
	public ActivityResultLauncher permissionsLauncher;
	public ActivityResultLauncher singlePermissionRequestLauncher;

	public static void showRequest(MelnerioActivity activity, String[] permissions, Rationale rationale) {
		FragmentManager fragmentManager = activity.getSupportFragmentManager();
		// If a request fragment is already attached, the new request is dropped, along with its
		// permissions and its callback.
		Fragment currentFragment = fragmentManager.findFragmentByTag("permissions_request_fragment");
		if (currentFragment != null) {
			return;
		}

		Bundle args = new Bundle();
		args.putStringArray("permissions", permissions);
		args.putParcelable("rationale", rationale);

		currentFragment = new PermissionRequestFragment();
		currentFragment.setArguments(args);

		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.add(currentFragment, "permissions_request_fragment");
		// Allowing state loss lets a request start even after the activity has saved its state.
		fragmentTransaction.commitAllowingStateLoss();
	}

	public final PermissionResult classifyResults(Map<String, Boolean> results) {
		List<String> grantedPermissions = new LinkedList<>();
		List<String> deniedPermissions = new LinkedList<>();
		List<String> forcedDeniedPermissions = new LinkedList<>();
		// An empty request shows a toast, but sorting still goes on and returns whatever results
		// were supplied.
		if (permissions.length == 0) {
			ToastUtils.showToastRes(R.string.request_permission_interrupted);
		}

		for (Map.Entry<String, Boolean> result : results.entrySet()) {
			String permission = result.getKey();
			boolean granted = result.getValue();
			if (granted) {
				grantedPermissions.add(permission);
				continue;
			}
			// A refused permission counts as plain denied when the system would show a rationale
			// for it. Otherwise it counts as force-denied, meaning the user can only change it in
			// settings. Background location and activity recognition count as force-denied on API
			// 23 and below.
			if ((!permission.equals("android.permission.ACCESS_BACKGROUND_LOCATION") && !permission.equals("android.permission.ACTIVITY_RECOGNITION")
					|| Build.VERSION.SDK_INT > 23) && shouldShowRequestPermissionRationale(permission)) {
				deniedPermissions.add(permission);
			} else {
				forcedDeniedPermissions.add(permission);
			}
		}
		return new PermissionResult(grantedPermissions, deniedPermissions, forcedDeniedPermissions, 0);
	}

	public final void onPermissionsResult(Map<String, Boolean> results) {
		boolean shouldShowRationale = false;
		PermissionResult permissionResultBean = classifyResults(results);

		// When only plain denials occur, shouldShowRationale stays false, so the dialog offers no
		// route to settings.
		if (!((List) permissionResultBean.denied).isEmpty() || !((List) permissionResultBean.forcedDenied).isEmpty()) {
			if (!((List) permissionResultBean.forcedDenied).isEmpty()) {
				shouldShowRationale = true;
			}

			// A cancelable rationale is shown once, and the method returns before the fragment is
			// removed or the callback is called.
			if (rationale.cancelable && !getArguments().getBoolean("rationale_shown", false)) {
				getArguments().putBoolean("rationale_shown", true);
				showRationaleDialog(shouldShowRationale);
				return;
			}
		}
		// commitNow throws once state is saved, so in that case the fragment is left attached and
		// only the callback runs.
		if (!getActivity().getSupportFragmentManager().isStateSaved()) {
			FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
			fragmentTransaction.remove(PermissionRequestFragment.this);
			fragmentTransaction.commitNow();
		}

		if (rationale.callback != null) {
			rationale.callback.onResult(permissionResultBean.allGranted());
		}
	}

	public final void showRationaleDialog(final boolean showSettings) {
		PermissionCancelListener cancelListener = new PermissionCancelListener(this);
		MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
		builder.content(rationale.message);
		builder.positiveText(rationale.positiveLabel);
		builder.negativeText(rationale.negativeLabel);
		builder.onAny(new RationaleButtonCallback(PermissionRequestFragment.this, showSettings, cancelListener));
		// With autoDismiss off, the dialog stays open until RationaleButtonCallback closes it.
		builder.autoDismiss(false);
		builder.cancelable(rationale.fromSettings).canceledOnTouchOutside(rationale.fromSettings);
		builder.cancelListener(cancelListener);
		if (!TextUtils.isEmpty(rationale.title)) {
			builder.title(rationale.title);
		}
		// Also set here so that a dialog shown from onCreate blocks a second one in onPermissionsResult.
		getArguments().putBoolean("rationale_shown", true);
		builder.show();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MelnerioActivity activity = (MelnerioActivity) getActivity();
		permissions = getArguments().getStringArray("permissions");
		rationale = getArguments().getParcelable("rationale");
		// Both launchers are registered in onCreate because the AndroidX result API requires
		// registration before the fragment is started.
		permissionsLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new PermissionResultCallback(this, 0));
		singlePermissionRequestLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new PermissionResultCallback(this, 1));
		// After a recreation nothing is launched again; results come back through the launchers
		// registered above.
		if (savedInstanceState == null) {
			boolean showRationale = false;
			// Uses the same test as classifyResults. If any permission qualifies, the rationale is
			// shown first and the request is not launched here.
			for (String permission : permissions) {
				if ((!permission.equals("android.permission.ACCESS_BACKGROUND_LOCATION") && !permission.equals("android.permission.ACTIVITY_RECOGNITION")
						|| Build.VERSION.SDK_INT > 23) && shouldShowRequestPermissionRationale(permission)) {
					showRationale = true;
				}
			}

			if (showRationale) {
				showRationaleDialog(false);
			} else {
				permissionsLauncher.launch(permissions);
			}
		}
	}
}
