/*
 * Static helpers for log tags, task completion, null-safe string comparison and numbered names, in
 * an abstract class whose listener methods do nothing by default.
 */
package app.net;

import android.os.Build;
import android.util.Log;
import android.view.View;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.gtm.zzfc;

import common.ParcelReader;
import listeners.ViewEventListener;
import tasks.TaskCompletionSource;

public abstract class Util implements ViewEventListener {
    public static void logFormatted(Object obj, String tag, String msg) {
        // Level 3 is Log.DEBUG, so formatting happens only when debug logging is enabled for the
        // derived tag.
        if (Log.isLoggable(tag(tag), 3)) {
            String.format(msg, obj);
        }
    }

    public static String tag(String str) {
        if (Build.VERSION.SDK_INT >= 26) {
            return "TRuntime.".concat(str);
        }
        // Older platforms limit log tags to 23 characters
        String str2 = "TRuntime.".concat(str);
        // For example, "SchedulerConfig" gives 24 characters, which are cut to
        // "TRuntime.SchedulerConfi".
        if (str2.length() > 23) {
            str2 = str2.substring(0, 23);
        }
        return str2;
    }

    public static void completeTask(Status status, Object obj, TaskCompletionSource taskCompletionSource) {
        // A status.b of zero or less completes the task with obj. Any larger value fails it with
        // the exception ParcelReader builds from the status.
        if (status.b <= 0) {
            taskCompletionSource.setResult(obj);
        } else {
            taskCompletionSource.setException(ParcelReader.fromStatus(status));
        }
    }

    public static boolean equalStrings(String a, String b) {
        if (a == b) {
            return true;
        }
        if (a != null) {
            return a.equals(b);
        }
        return false;
    }

    public static String indexedPrefix(int index, String prefix) {
        // An index of zero or below yields an empty string. Otherwise the index is appended, so
        // (3, "item") gives "item3".
        if (index <= 0) {
            zzfc.zzb("index out of range for prefix", prefix);
            return "";
        }
        return prefix + index;
    }

    @Override
    public void onViewEvent(View view) {
    }

    @Override
    public void onEvent() {
    }
}
