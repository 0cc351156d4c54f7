/*
 * Reports the app coming to the foreground, using activity lifecycle callbacks on the main thread.
 * A resume cancels any queued PendingPause, and only the first resume while hasResumed is false
 * records the time and notifies the listener. A pause queues a new PendingPause on the main-looper
 * handler 500 ms later, so moving between activities cancels it in time.
 */
package app.session;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

public final class ForegroundTracker implements Application.ActivityLifecycleCallbacks {

  public final Handler handler = new Handler(Looper.getMainLooper());
  public final ForegroundListener foregroundListener;
  public PendingPause pendingPause;
  public boolean hasResumed = false;
  public final ClockEntryBinding settings;
  /**
   * Static, so all trackers share it; the constructor sets it only while null, and each first
   * resume overwrites it.
   */
  public static Double lastResumeMillis;


  public ForegroundTracker(ForegroundListener foregroundListener, ClockEntryBinding settings) {
    this.foregroundListener = foregroundListener;
    this.settings = settings;
    if (lastResumeMillis == null) {
      lastResumeMillis = (double) System.currentTimeMillis();
    }
  }

  public boolean paused = true;

  @Override public void onActivityCreated(Activity activity, Bundle bundle) {}

  @Override public void onActivityStarted(Activity activity) {}

  @Override public void onActivityResumed(Activity activity) {
    WeakReference<Activity> currentActivity = new WeakReference<>(activity);

    paused = false;

    boolean firstResume = !hasResumed;
    hasResumed = true;

    // A resume within the 500 ms delay cancels the queued pause task before it runs.
    if (pendingPause != null) {
      handler.removeCallbacks(pendingPause);
    }

    // Later resumes only cancel the pending pause, with no callback.
    if (firstResume) {
      lastResumeMillis = (double) System.currentTimeMillis();
      foregroundListener.listener.onForeground();
    }
  }

  @Override public void onActivityPaused(Activity activity) {
    paused = true;

    if (pendingPause != null) {
      handler.removeCallbacks(pendingPause);
    }

    // Removing the previous task first keeps at most one pause task queued at a time.
    handler.postDelayed(pendingPause = new PendingPause(this), 500);
  }

  @Override public void onActivityStopped(Activity activity) {}

  @Override public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

  @Override public void onActivityDestroyed(Activity activity) {}
}
