/*
 * Launches the app picked in the chooser grid. The clicked ResolveInfo supplies a package and an
 * activity name. These become the explicit component of the held intent, which also gets the
 * launcher category and new-task flags. If the start fails on API 33 or higher, the launcher
 * category is removed and the start is retried once. Otherwise, or if the retry also fails, the
 * exception is recorded with Crashlytics and a no-activity toast is shown.
 */
package com.melnerio.consumer.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.melnerio.consumer.R;
import com.melnerio.consumer.utils.ToastUtils;

public final class AppChooserItemClickListener implements AdapterView.OnItemClickListener {

    public final AppChooserProvider provider;
    /**
     * This intent is changed in place on each click, so later clicks overwrite the flags and
     * component on the same object.
     */
    public final Intent intent;

    public AppChooserItemClickListener(AppChooserProvider provider, Intent intent) {
        this.provider = provider;
        this.intent = intent;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppChooserProvider fragment = this.provider;
        // The item is read from the grid's adapter at the clicked position, so that adapter must
        // hold ResolveInfo items.
        ResolveInfo resolveInfo = (ResolveInfo) fragment.chooserGrid.getAdapter().getItem(position);
        ActivityInfo activityInfo = resolveInfo.activityInfo;

        ComponentName componentName = new ComponentName(activityInfo.applicationInfo.packageName,
                activityInfo.name);

        Intent intent = this.intent;
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // setFlags replaces any flags the intent already carried rather than adding to them.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        intent.setComponent(componentName);

        Context context = fragment.getActivity();
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Only API 33 and higher get the retry without the launcher category; older versions
            // go straight to logging and the toast.
            if (Build.VERSION.SDK_INT >= 33) {
                Activity activity = fragment.getActivity();
                try {
                    intent.removeCategory(Intent.CATEGORY_LAUNCHER);
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    FirebaseCrashlytics.getInstance().recordException(ex);
                    ToastUtils.showToast(R.string.no_activity_found);
                }
            } else {
                FirebaseCrashlytics.getInstance().recordException(e);
                ToastUtils.showToast(R.string.no_activity_found);
            }
        }
    }
}
