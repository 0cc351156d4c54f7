package androidx.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.melnerio.consumer.activity.CustomDurationActivity;
import com.melnerio.consumer.activity.IconLoadTask;
import com.melnerio.consumer.activity.OnBoardingActivity;
import com.melnerio.consumer.activity.ParkableDetailsActivity;
import com.melnerio.consumer.activity.ParkingOptionsActivity;
import com.melnerio.consumer.activity.SplashScreenActivity;
import com.melnerio.consumer.gdprconsent.GDPRConsentActivity;

import java.util.Calendar;

/**
 * App class despite the package (R8-merged runnables), chosen by kind:
 * 23 the minute tick of CustomDurationActivity, 24 a loaded photo of ParkableDetailsActivity,
 * 25 the minute tick of ParkingOptionsActivity, 26 the step after the splash screen.
 */
public final class MergedRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public MergedRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 23: {
                // An entry time that has fallen behind the clock moves up to now; the exit follows.
                CustomDurationActivity activity = (CustomDurationActivity) target;
                Calendar now = Calendar.getInstance();
                // Each minute tick resets a past entry time to the current instant. This keeps the
                // entry from lying behind the clock.
                if (activity.entryTime.before(now)) {
                    activity.entryTime = now;
                }
                activity.updateTimeViews();
                // The delay lands the next tick on a whole minute. At 12:00:45.300, 45300 ms into
                // the minute, it waits 14700 ms. The runnable reposts itself, so it keeps ticking
                // until it is removed from the handler.
                activity.handler.postDelayed(this, 60000L - System.currentTimeMillis() % 60000L);
                break;
            }
            case 24: {
                // Both pagers are rebuilt from the bitmaps loaded so far.
                ParkableDetailsActivity activity = ((IconLoadTask) target).activity;
                // The photos can finish loading after the screen has closed. The binding is then
                // left alone.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    break;
                }
                activity.binding.syncProgress.setVisibility(View.GONE);
                // The secondary pager crops to fill its frame, while the main pager fits each
                // whole image.
                activity.binding.secondaryPager.setAdapter(activity.createImagePagerAdapter(ImageView.ScaleType.CENTER_CROP));
                activity.imagePager.setAdapter(activity.createImagePagerAdapter(ImageView.ScaleType.FIT_CENTER));
                break;
            }
            case 25: {
                ParkingOptionsActivity activity = (ParkingOptionsActivity) target;
                Calendar now = Calendar.getInstance();
                // This is the same catch-up and whole-minute rescheduling as kind 23.
                if (activity.entryCalendar.before(now)) {
                    activity.entryCalendar = now;
                }
                activity.refreshTimeLabels();
                activity.handler.postDelayed(this, 60000L - System.currentTimeMillis() % 60000L);
                break;
            }
            case 26: {
                // The consent screen routes on to the map or the sign-in. On the first run the
                // onboarding is stacked over it and, with return_to_map false, hands back to it
                // when the user signs in, creates an account or skips.
                SplashScreenActivity activity = (SplashScreenActivity) target;
                Intent consent = new Intent(activity, GDPRConsentActivity.class);
                // The flag is saved before starting the screens, so only the first launch stacks
                // the onboarding.
                if (!com.google.gson.internal.AppSettings.splashScreenShown) {
                    com.google.gson.internal.AppSettings.splashScreenShown = true;
                    com.google.gson.internal.AppSettings.saveSettings(activity);
                    Intent onboarding = new Intent(activity, OnBoardingActivity.class).putExtra("return_to_map", false);
                    // startActivities puts the last intent on top, so the onboarding shows first
                    // with the consent screen beneath it.
                    activity.startActivities(new Intent[]{consent, onboarding});
                } else {
                    activity.startActivity(consent);
                }
                // Finishing keeps the splash screen out of the back stack.
                activity.finish();
                break;
            }
        }
    }
}
