/*
 * Collects app-wide UI helpers: toast messages, date and duration text, address line breaks,
 * status bar and action bar styling, map navigation intents and crash-report keys. Every toast
 * path, whether it is given a string or a resource id, ends in showToast(String), which replaces
 * any toast still showing. Duration text is built in three steps: splitDuration splits seconds
 * into parts, formatUnit names each part and formatDuration joins the non-empty ones. Each title
 * setter runs setupHeaderBar first, so the custom header view exists before its title is filled.
 */
package com.melnerio.consumer.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.internal.AppSettings;
import com.melnerio.consumer.AppConstants;
import com.melnerio.consumer.MelnerioApplication;
import com.melnerio.consumer.R;
import com.melnerio.consumer.activity.MelnerioActivity;
import com.melnerio.consumer.beans.User;
import com.melnerio.consumer.fragment.AppChooserProvider;
import com.melnerio.consumer.ui.ShadowTextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;


public abstract class ToastUtils {
    public static long lastToastTime = System.currentTimeMillis();
    public static int selectedIndex = -1;
    /**
     * Holds the last toast shown so the next call can cancel it, which keeps at most one toast
     * from here on screen.
     */
    public static Toast toast;
    public static int lastToastMessage;

    public static void showToast(String message) {
        if (toast != null) {
            toast.cancel();
        }
        // A RuntimeException while making or showing the toast is printed and swallowed, so
        // callers never see it.
        try {
            toast = Toast.makeText(MelnerioApplication.instance, message, Toast.LENGTH_LONG);
            // Placed at the bottom centre and lifted by AppConstants.thumbnailSize pixels.
            toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, AppConstants.thumbnailSize);
            toast.show();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * The resource id is turned into text first, so an unknown id throws here, before the toast
     * code with its catch runs.
     */
    public static void showToastRes(int resId) {
        showToast(MelnerioApplication.instance.getString(resId));
    }

    // The names below are used by many callers for the two toast methods above.
    public static void showToast(int resId) {
        showToastRes(resId);
    }

    public static void show(int resId) {
        showToastRes(resId);
    }

    public static void show(String message) {
        showToast(message);
    }

    public static void showMessage(int resId) {
        showToastRes(resId);
    }

    public static void showMessage(String message) {
        showToast(message);
    }

    public static void showResource(int resId) {
        showToastRes(resId);
    }

    public static void showMessageRes(int resId) {
        showToastRes(resId);
    }

    public static void showText(String message) {
        showToast(message);
    }

    public static void showError(String message) {
        showToast(message);
    }

    /**
     * A null date gives null rather than an empty string. A new formatter is built from the
     * pattern on each call.
     */
    public static String formatDate(Date date, String pattern) {
        if (date == null) {
            return null;
        }
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * Zero gives an empty string, so the joining code can drop that part. A count of 1 gives "1
     * day", and 2 gives "2 days"; negative counts also get the plural ending.
     */
    public static String formatUnit(int count, String unit) {
        String str = "";
        if (count == 0) {
            return str;
        }
        if (count != 1) {
            str = "s";
        }
        return count + " " + unit + str;
    }


    public static int getStatusBarHeight() {
        // Looks up the platform's own status_bar_height dimension by name, and returns 0 when that
        // identifier is not found.
        int identifier = MelnerioApplication.instance.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (identifier > 0) {
            return MelnerioApplication.instance.getResources().getDimensionPixelSize(identifier);
        }
        return 0;
    }

    /**
     * On Lollipop and later, translucency comes from fullscreen layout
     * flags and the colour is applied. On older versions only the translucent flag is toggled and
     * resourceId is ignored.
     */
    public static void setStatusBarColor(Activity activity, int resourceId, boolean translucent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (translucent) {
                // Lets content lay out under the status bar and keeps the layout stable as the
                // system bars show and hide.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            // resourceId must name a colour resource; it is resolved with the activity's
            // resources.
            window.setStatusBarColor(activity.getResources().getColor(resourceId));
            return;
        }
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (translucent) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public static void setupHeaderBar(ActionBar actionBar) {
        // The background is cast to LayerDrawable, so header_bar_bg must be a layer-list drawable
        // or a ClassCastException follows.
        actionBar.setBackgroundDrawable((LayerDrawable) ResourcesCompat.getDrawable(MelnerioApplication.instance.getResources(), R.drawable.header_bar_bg, null));
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        // Replaces the default title with the header_bar layout, in which the title setters below
        // look up the title and logo views.
        actionBar.setCustomView(R.layout.header_bar);
    }

    public static void setHeaderTitleRes(ActionBar actionBar, int resourceId) {
        // setupHeaderBar has to run first because it installs the custom view that getCustomView
        // returns; each title change installs the layout again.
        setupHeaderBar(actionBar);
        View customView = actionBar.getCustomView();
        // The title view is cast to ShadowTextView, so the layout's title id must hold that class.
        // The logo is hidden whenever a title is set.
        TextView textView = (ShadowTextView) customView.findViewById(R.id.title);
        ((ImageView) customView.findViewById(R.id.logo)).setVisibility(View.GONE);
        textView.setText(resourceId);
    }

    // Names used by many callers for the two title setters.
    public static void setActionBarTitle(ActionBar actionBar, int resourceId) {
        setHeaderTitleRes(actionBar, resourceId);
    }

    public static void setTitle(ActionBar actionBar, int resourceId) {
        setHeaderTitleRes(actionBar, resourceId);
    }

    public static void setTitle(ActionBar actionBar, String title) {
        setHeaderTitleText(actionBar, title);
    }

    public static void setTitleRes(ActionBar actionBar, int resourceId) {
        setHeaderTitleRes(actionBar, resourceId);
    }

    public static void setHeaderTitleText(ActionBar actionBar, String title) {
        setupHeaderBar(actionBar);
        View customView = actionBar.getCustomView();
        TextView textView = (ShadowTextView) customView.findViewById(R.id.title);
        ((ImageView) customView.findViewById(R.id.logo)).setVisibility(View.GONE);
        textView.setText(title);
    }

    public static String formatAddress(String address) {
        String[] arrayOfString = address.split(", *");
        // Parts are split at a comma followed by any number of spaces. The result is built from
        // the last part, adding the others right to left. "1 Main St, Springfield, IL, 62701"
        // becomes "1 Main St", a line break, then "Springfield, IL, 62701".
        String str = arrayOfString[(-1 + arrayOfString.length)];
        // The last three parts stay on one line, earlier parts each start a new line
        for (int i = -2 + arrayOfString.length; i >= 0; i--) {
            str = arrayOfString[i] + (i >= -3 + arrayOfString.length ? ", " : '\n') + str;
        }
        return str;
    }

    /**
     * The name the facility titles use for formatAddress.
     */
    public static String sanitize(String address) {
        return formatAddress(address);
    }

    /**
     * Returns days, hours, minutes and seconds in that order, each being what is left after the
     * larger units. For 90061 seconds: 1 day; 25 hours less 24 gives 1 hour; 1501 minutes less
     * 1440 and 60 gives 1 minute; and 1 second remains.
     */
    public static int[] splitDuration(long seconds) {
        int[] arrayOfInt = new int[4];
        int i = (int) (seconds / 86400L);
        int j = (int) (seconds / 3600L)-(i*24);
        int k =((int)(seconds/60L)-(i*1440)-(j*60));
        arrayOfInt[0] = i;
        arrayOfInt[1] = j;
        arrayOfInt[2] = k;
        arrayOfInt[3] = ((int) seconds % 60);
        return arrayOfInt;
    }

    /**
     * units sets how many units are shown: 1 is days only, 2 adds hours, 3 adds minutes, and
     * any other value adds seconds. Smaller units are cut off, not rounded. For example 3700
     * seconds with 3 shows only the hour and minute parts (1 and 1), since zero days are dropped.
     */
    public static String formatDuration(int seconds, int units) {
        int[] arrayOfInt = splitDuration(seconds);
        int i = arrayOfInt[0];
        int j = arrayOfInt[1];
        int k = arrayOfInt[2];
        int m = arrayOfInt[3];
        Context context = MelnerioApplication.instance;
        String[] values;
        if (units == 1) {
            values = new String[] { formatUnit(i, context.getString(R.string.day))};
        }
        else if (units == 2) {
            values = new String[] { formatUnit(i, context.getString(R.string.day)), formatUnit(j, context.getString(R.string.hour))};
        }
        else if (units == 3) {
            values = new String[] { formatUnit(i, context.getString(R.string.day)), formatUnit(j, context.getString(R.string.hour)), formatUnit(k, context.getString(R.string.minute))};
        }
        else {
            values = new String[] { formatUnit(i, context.getString(R.string.day)), formatUnit(j, context.getString(R.string.hour)), formatUnit(k, context.getString(R.string.minute)), formatUnit(m, context.getString(R.string.seccond))};
        }

        // Joins the parts with single spaces and skips those that formatUnit left empty. When
        // every shown part is zero, as for 30 seconds with units set to 3, the result is an empty
        // string.
        String str = "";
        int n = values.length;
        for (int i1 = 0;; i1++) {
            if (i1 >= n) {
                return str;
            }
            String str2 = values[i1];
            if (str2.length() != 0) {
                if (str.length() > 0) {
                    str = str + " ";
                }
                str = str + str2;
            }
        }
    }

    public static void navigateToLocation(final MelnerioActivity melnerioActivity, LatLng latLng, AppChooserProvider chooserProvider) {
        String.format("Navigating to [%.3f, %.3f]", latLng.latitude, latLng.longitude);
        // Builds a geo URI whose query is "latitude,longitude", so a maps app searches for that
        // point.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("geo:?q=" + latLng.latitude + "," + latLng.longitude));
        PackageManager packageManager = melnerioActivity.getPackageManager();
        // Only activities that accept a default VIEW intent count as available.
        List<ResolveInfo> mm = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        boolean bool = false;
        if (mm != null) {
            bool = mm.size() > 0;
        }
        // When no app can handle the intent, a toast explains this and no chooser is shown.
        if(!bool){
            intent = null;
        }
        if (intent == null) {
            showToastRes(R.string.selected_navigation_provider_not_available);
            return;
        }else{
            chooserProvider.showChooser(intent);
        }

    }

    public static void navigateToAddress(final MelnerioActivity melnerioActivity, String address, AppChooserProvider chooserProvider) {
        // The address is URI-encoded so that its spaces and commas survive inside the geo query.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("geo:?q=" + Uri.encode(address)));
        PackageManager packageManager = melnerioActivity.getPackageManager();
        List<ResolveInfo> mm = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        boolean bool = false;
        if (mm != null) {
            bool = mm.size() > 0;
        }
        if(!bool){
            intent = null;
        }

        if (intent == null) {
            showToastRes(R.string.selected_navigation_provider_not_available);
            return;
        }else{
            chooserProvider.showChooser(intent);
        }
    }

    public static void setCrashlyticsUserKeys() {
        // A fresh User supplies the email, and the email key is set only when that email is
        // non-empty.
        User user = new User();
        Context context = MelnerioApplication.instance;
        // Settings are loaded before userInternalMode is read below.
        AppSettings.loadSettings(context);
        if (!user.email.isEmpty()) {
            FirebaseCrashlytics.getInstance().setCustomKey("email", user.email);
        }
        // The Internal Mode key is written on every call, as true or false, so reports carry the
        // current value even after the mode is turned off.
        if (AppSettings.userInternalMode) {
            FirebaseCrashlytics.getInstance().setCustomKey("Internal Mode", true);
        } else {
            FirebaseCrashlytics.getInstance().setCustomKey("Internal Mode", false);
        }
    }
}
