/*
 * Runs a parking countdown for MainActivity. In the foreground a java.util.Timer ticks each second
 * and posts to a Handler that updates the timer bar text and shows in-app alerts. While the
 * activity is paused, onPause stops the ticker and hands the countdown to AlarmManager, whose
 * broadcasts reach AlarmReceiver to post a warning and then an expiry notification; onResume
 * cancels that alarm and restarts the ticker. The expiry is kept as epoch seconds in timeout and
 * stored through AppSettings with an optional parked location, which showParkingTimer draws as a
 * map marker. The activity must forward onPause, onResume and onMapReady.
 */
package com.melnerio.consumer.beans;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.gson.internal.AppSettings;
import com.melnerio.consumer.MelnerioApplication;
import com.melnerio.consumer.R;
import com.melnerio.consumer.activity.MainActivity;
import com.melnerio.consumer.utils.LocationTracker;
import com.melnerio.consumer.utils.ToastUtils;

import androidx.core.app.NotificationCompat;

import java.util.Timer;
import java.util.TimerTask;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implements a model for all of the back-end logic pertaining to {@link MainActivity}'s parking timer.
 */
public class ParkingTimer
{
	/**
	 * Seconds before expiry at which the warning fires, both as the in-app alert and as the first
	 * AlarmManager alarm; for example, an expiry at 10000 gives a warning at 9700.
	 */
	private static final long PARKING_TIMER_WARNING = 300;
	private final Logger logger = LoggerFactory.getLogger(ParkingTimer.class);
	private final MainActivity activity;
	private final ImageButton timerStopBtn;
	private final RelativeLayout timerBarLayout;
	private final TextView timerTxt;
	/**
	 * Absolute expiry in epoch seconds; cancel sets it to 0, which timeRemaining then reports as
	 * already expired.
	 */
	private long timeout;
	/**
	 * Null whenever no parking spot is drawn; each showParkingTimer call removes it and may
	 * replace it.
	 */
	public Marker savedSpotMarker;
	/**
	 * A cancelled Timer cannot be scheduled again, so start() replaces it on every call.
	 */
	private Timer timer;
	private AlertDialog alertDialog;
	/**
	 * True while the in-app Timer ticks; onPause clears it when the countdown is handed to
	 * AlarmManager.
	 */
	private boolean isTimerRunning;
	/**
	 * True while an alarm set by this object may be pending; only clearReceiver(boolean) resets
	 * it.
	 */
	private boolean isAlarmRunning;

	public ParkingTimer(final MainActivity activity, final ImageButton timerStopBtn, final RelativeLayout timerBarLayout, final TextView timerTxt)
	{
		this.activity = activity;
		// Restores the expiry last stored in AppSettings, so onResume can pick up a countdown
		// begun by an earlier instance.
		this.timeout = getStoredTimeout();
		this.timerBarLayout = timerBarLayout;
		this.timerTxt = timerTxt;
		this.timerStopBtn = timerStopBtn;
		timerStopBtn.setOnClickListener(this::onStopButtonClick);
	}
	
	/**
	 * Attempts to clear the "current" marked parking spot.  This clears the following:
	 * <ul>
	 * <li>Any running notifications.</li>
	 * <li>The cached expiration time.</li>
	 * <li>The timer being shown in the bottom bar.</li>
	 * <li>The map entity used to display the cached parking location.</li>
	 * </ul>
	 */
	public void clearCurrentMarker()
	{
		// cancel() only stops ticking and zeroes the stored expiry, so the bar is hidden here
		// separately.
		if(isTimerRunning)
		{
			logger.debug("Starting new alarm: Clearing old timer");
			cancel();
			timerBarLayout.setVisibility(View.GONE);
		}
		if(isAlarmRunning)
		{
			logger.debug("Starting new alarm: Clearing old AlarmReceiver");
			// Passing true removes the pending alarm as well as its notification.
			clearReceiver(true);
		}
		if(savedSpotMarker != null)
		{
			savedSpotMarker.remove();
			savedSpotMarker = null;
		}
	}
	
	/**
	 * {@link MainActivity} hook.  Called on pause.  If the timer is still valid, set an alarm using {@link AlarmManager} to handle
	 * the warning and expiration notifications.
	 */
	public void onPause()
	{
		int seconds = timeRemaining();
		// Nothing is scheduled for an expired or stopped countdown.
		if(seconds <= 0) return;
		if(!isTimerRunning) return;
		
		// Stops only the in-app ticker; the alarm scheduled below takes over while the activity is
		// away.
		clearReceiver();
		
		// With at least the warning interval left, the first alarm is the warning and
		// AlarmReceiver chains the expiry alarm itself; for example, 600 s left schedules a
		// warning 300 s before expiry, while 120 s left schedules only the expiry.
		if(seconds >= PARKING_TIMER_WARNING)
		{
			alarmReceiver.start(AlarmReceiver.WARNING, timeout - PARKING_TIMER_WARNING, activity);
		}
		else
		{
			alarmReceiver.start(AlarmReceiver.EXPIRED, timeout, activity);
		}
		isAlarmRunning = true;
		
		// Persists the expiry so a new ParkingTimer can read it in its constructor.
		setStoredTimeout();
	}
	
	/**
	 * {@link MainActivity} hook.  Called on resume.  If the timer is valid, cancel the earlier set {@link AlarmManager} alarm and
	 * resume the timer.  Otherwise, clear the notification and hide the timer.
	 */
	public void onResume()
	{
		int seconds = timeRemaining();
		// An expired countdown is not restarted; clearReceiver(false) removes only the
		// notification and leaves AlarmManager untouched.
		if(seconds <= 0)
		{
			if(isAlarmRunning)
			{
				clearReceiver(false);
				hideParkingTimer(); //if the timer expired, we should stop showing it
			}
			return;
		}
		// A running ticker means onPause did not hand the countdown to an alarm, so there is
		// nothing to undo.
		if(isTimerRunning) return;
		// Cancels the alarm set in onPause, and its notification, before the ticker takes over, so
		// the countdown is not tracked twice.
		clearReceiver(true);
		start();
		showParkingTimer();
	}
	
	/**
	 * {@link MainActivity} hook.  Called once the map is ready: a running timer's spot is drawn on it.
	 */
	public void onMapReady()
	{
		if(isTimerRunning) showParkingTimer();
	}

	/**
	 * Starts a timer that updates the UI contained in {@link MainActivity}.
	 * 
	 * @param seconds
	 *        The lifespan of the timer.
	 * @param setMapMarker
	 *        Whether the current location is saved and marked on the map as the parking spot.
	 */
	public void start(final int seconds, final boolean setMapMarker)
	{
		// Any earlier countdown and its alarm are torn down first so only one is active.
		if(isTimerRunning)
		{
			logger.debug("Starting new alarm: Clearing old timer");
			cancel();
			hideParkingTimer();
		}
		if(isAlarmRunning)
		{
			logger.debug("Starting new alarm: Clearing old AlarmReceiver");
			clearReceiver(true);
		}

		// A spot is marked only when a location fix exists; showParkingTimer reads this flag
		// later.
		AppSettings.savedSpot = setMapMarker && LocationTracker.getLastLocation() != null;
		// Proceeds with no map, or with a map whose my-location layer is on and a fix is
		// available; otherwise a marker request is refused below.
		if(activity.mapView == null || (activity.mapView.isMyLocationEnabled() && LocationTracker.getLastLocation() != null))
		{
			if(AppSettings.savedSpot)
			{
				final Location lastLocation = LocationTracker.getLastLocation();
				final double x = lastLocation.getLatitude();
				final double y = lastLocation.getLongitude();
				
				// Coordinates are stored as integer microdegrees; for example, latitude 45.123456
				// becomes 45123456, and 180 degrees, 180000000, fits inside int.
				AppSettings.savedSpotLat = (int)(x * 1E6);
				AppSettings.savedSpotLon = (int)(y * 1E6);
			}
			
			AppSettings.saveSettings(activity);
			showParkingTimer();
			logger.debug("Starting park timer for " + seconds + "s");
			// The first tick is scheduled with no delay and reads timeout, so the expiry is set
			// before start() runs.
			timeout = (System.currentTimeMillis() / 1000) + seconds;
			start();
		}
		else
		{
			// A requested marker with no usable location shows an error and starts no timer;
			// without a marker the countdown starts anyway.
			if(setMapMarker)
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setTitle(R.string.melnerio_app_name);
				builder.setMessage(R.string.melnerio_cant_determine_location);
				builder.setNeutralButton(R.string.close, ParkingTimer::dismissAlertDialog);
				builder.create().show();
			}
			else
			{
				AppSettings.saveSettings(activity);
				showParkingTimer();
				logger.debug("Starting park timer for " + seconds + "s");
				timeout = (System.currentTimeMillis() / 1000) + seconds;
				start();
			}
		}
	}

	/**
	 * Writes the in-memory expiry to AppSettings; only onPause and cancel call it.
	 */
	private void setStoredTimeout()
	{
		AppSettings.parkingTimerExpiration = timeout;
		AppSettings.saveSettings(activity);
	}

	private long getStoredTimeout()
	{
		return AppSettings.parkingTimerExpiration;
	}

	/**
	 * Ticks every 1000 ms from now on the Timer's background thread; each tick only posts
	 * timerTickTask to uiHandler.
	 */
	private void start()
	{
		logger.debug("Starting timer");
		if(timer != null) timer.cancel();
		timer = new Timer();
		final ParkingTimerTask timerTask = new ParkingTimerTask();
		timer.scheduleAtFixedRate(timerTask, 0, 1000);
		isTimerRunning = true;
	}

	/**
	 * Stops the timer and clears the stored expiration time.
	 */
	private void cancel()
	{
		logger.debug("Canceling timer");
		// Leaves any AlarmManager alarm and the timer bar alone; callers clear those themselves.
		clearReceiver();
		
		timeout = 0;
		
		setStoredTimeout();
	}

	/**
	 * @param doneHere
	 *        If true, the pending alarm is canceled along with the notification; otherwise only the notification is cleared.
	 */
	private void clearReceiver(final boolean doneHere)
	{
		if(doneHere)
		{
			// cancelAlarm also clears the notification, so true does everything false does and
			// more.
			alarmReceiver.cancelAlarm(activity);
		}
		else
		{
			alarmReceiver.cancelNotification(activity);
		}
		isAlarmRunning = false;
	}

	/**
	 * Stops the timer.
	 */
	private void clearReceiver()
	{
		logger.debug("Stopping timer");
		// Before the first start there is no Timer, and the flag is then already false.
		if(timer == null) return;
		timer.cancel();
		isTimerRunning = false;
	}

	private void showParkingTimer()
	{
		// Reads the stored flag instead of taking a parameter, so onResume and onMapReady redraw
		// the same spot that start chose.
		final boolean setMapMarker = AppSettings.savedSpot;
		logger.debug("Showing parking timer");
		timerBarLayout.setVisibility(View.VISIBLE);
		// The old marker is removed first, so repeated calls, for example from onResume and then
		// onMapReady, do not stack markers.
		if(savedSpotMarker != null)
		{
			savedSpotMarker.remove();
			savedSpotMarker = null;
		}
		// Without a map yet, only the bar is shown; onMapReady calls back here to add the marker.
		if(setMapMarker && activity.mapView != null)
		{
			// the stored coordinates are in millionths of a degree
			final LatLng location = new LatLng(AppSettings.savedSpotLat * 1e-06, AppSettings.savedSpotLon * 1e-06);
			logger.debug(String.format("Parking spot saved to [%f, %f]", location.latitude, location.longitude));
			final MarkerOptions options = new MarkerOptions();
			options.position(location);
			final BitmapDescriptor icon;
			icon = BitmapDescriptorFactory.fromResource(R.drawable.my_car_pin);
			options.icon(icon);
			savedSpotMarker = activity.mapView.addMarker(options);
			final String title = MelnerioApplication.instance.getResources().getString(R.string.your_car_is_here);
			savedSpotMarker.setTitle(title);
			savedSpotMarker.setSnippet("");
		}
	}

	private void hideParkingTimer()
	{
		logger.debug("Hiding parking timer");
		timerBarLayout.setVisibility(View.GONE);
		if(savedSpotMarker != null) savedSpotMarker.remove();
		savedSpotMarker = null;
		// Clearing the flag stops later showParkingTimer calls from redrawing the marker; it is
		// not saved to storage here.
		AppSettings.savedSpot = false;
	}

	private void stopTimerAlertMessage()
	{
		final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(R.string.melnerio_app_name);
		// Back presses cannot dismiss it, so the user must answer yes, which stops and hides the
		// countdown, or no.
		builder.setMessage(R.string.are_you_sure_clear_timer_blurb).setCancelable(false);
		builder.setPositiveButton(android.R.string.yes, this::confirmStopTimer);
		builder.setNegativeButton(android.R.string.no, ParkingTimer::cancelDialogAction);
		// Kept in alertDialog so showAlert can cancel it before opening another dialog.
		alertDialog = builder.create();
		alertDialog.show();
	}

	/**
	 * Whole seconds until expiry, negative once past; for example, timeout 10000 at 9700.9 s gives
	 * 10000 - 9700 = 300, since the millisecond division truncates.
	 */
	private int timeRemaining()
	{
		final long now = System.currentTimeMillis() / 1000;
		final int seconds = (int)(timeout - now);
		return seconds;
	}

	private void showAlert(final String title, final String message)
	{
		// Only one alert is shown at a time, so any open one, including the stop confirmation, is
		// cancelled first.
		if(alertDialog != null) alertDialog.cancel();
		final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(title);
		builder.setMessage(message);
		// OK only drops the stored reference; the button itself dismisses the dialog.
		builder.setPositiveButton(android.R.string.ok, this::clearAlertDialog);
		alertDialog = builder.create();
		alertDialog.show();
	}

	private static void dismissAlertDialog(final DialogInterface dialogInterface, final int i)
	{
		dialogInterface.dismiss();
	}

	private void confirmStopTimer(final DialogInterface dialogInterface, final int i)
	{
		cancel();
		hideParkingTimer();
	}

	private static void cancelDialogAction(final DialogInterface dialogInterface, final int i)
	{
		dialogInterface.cancel();
	}

	private void onStopButtonClick(final View view)
	{
		stopTimerAlertMessage();
	}

	private void clearAlertDialog(final DialogInterface dialogInterface, final int i)
	{
		alertDialog = null;
	}

	/**
	 * These static forwarders let code holding a ParkingTimer reference call its private dialog
	 * handlers.
	 */
	static void confirmStopTimer(final ParkingTimer timer, final DialogInterface dialogInterface, final int i)
	{
		timer.confirmStopTimer(dialogInterface, i);
	}

	static void onAlertDismissed(final ParkingTimer timer, final DialogInterface dialogInterface, final int i)
	{
		timer.clearAlertDialog(dialogInterface, i);
	}

	/**
	 * Receives the AlarmManager broadcasts and posts the notifications, while start and
	 * cancelAlarm schedule and cancel them. Being static with a public no-argument constructor,
	 * the system can create it without a ParkingTimer.
	 */
	public static class AlarmReceiver extends BroadcastReceiver
	{
		private static final String TAG = "MelneRio/AlarmReceiver";
		public static final int WARNING = 0;
		public static final int EXPIRED = 1;
		private final Logger logger = LoggerFactory.getLogger(AlarmReceiver.class);

		public AlarmReceiver()
		{
			super();
		}

		@Override
		public void onReceive(final Context context, final Intent intent)
		{
			final Bundle extras = intent.getExtras();
			// A broadcast without extras carries no type and is ignored.
			if(extras == null) return;
			final int type = extras.getInt("notificationType");
			String tickerTitle;
			String contentTitle;
			String contentMessage;
			// getInt returns 0 for a missing key, which reads as WARNING; every other value is
			// treated as expiry.
			if(type == WARNING)
			{
				logger.debug("AlarmManager Notification: Warning");
				tickerTitle = context.getString(R.string.melnerio_five_minutes_left);
				contentTitle = context.getString(R.string.five_minutes_left);
				contentMessage = context.getString(R.string.five_minutes_to_move_car_blurb);
			}
			else
			{
				logger.debug("AlarmManager Notification: Expired");
				tickerTitle = context.getString(R.string.melnerio_times_up);
				contentTitle = context.getString(R.string.times_up);
				contentMessage = context.getString(R.string.time_to_move_your_car);
			}

			final Intent i = new Intent(context, MainActivity.class);
			// Tapping the notification brings back an existing MainActivity instead of stacking a
			// new one on top.
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			final PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, i, PendingIntent.FLAG_IMMUTABLE);

			final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "melnerio_notify_channel");
			builder.setColor(context.getResources().getColor(R.color.app_primary));
			builder.setSmallIcon(R.drawable.ic_stat_timer);
			builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.launcher));
			builder.setTicker(tickerTitle);
			builder.setWhen(System.currentTimeMillis());
			builder.setAutoCancel(true);
			builder.setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE);
			builder.setContentTitle(contentTitle);
			builder.setContentText(contentMessage);
			builder.setContentIntent(pendingIntent);
			final NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
			// Notification channels are required from API 26; creating one again with the same id
			// keeps the existing channel.
			if(Build.VERSION.SDK_INT >= 26)
			{
				NotificationChannel channel = new NotificationChannel("melnerio_notify_channel", "Melnerio notifications", NotificationManager.IMPORTANCE_HIGH);
				notificationManager.createNotificationChannel(channel);
			}
			// Both kinds use id 0, so the expiry notification replaces the warning and
			// cancelNotification clears either one.
			notificationManager.notify(0, builder.build());
			// The warning chains the expiry alarm: start set expirationTime to the warning time
			// plus 300, which is the original expiry; for example, a warning at 9700 schedules the
			// expiry at 10000.
			if(type == AlarmReceiver.WARNING)
			{
				final long expiration = extras.getLong("expirationTime");
				this.start(AlarmReceiver.EXPIRED, expiration, context);
			}
		}

		/**
		 * Schedules an alarm that shows a warning or an expiration notification, depending on the value of <code>type</code>.
		 * 
		 * @param type
		 *        Differentiates warnings from expirations.
		 * @param timeout
		 *        The time, in seconds since the epoch, at which the alarm goes off.
		 * @param context
		 *        A {@link Context} object used to access system data.
		 */
		public void start(final int type, final long timeout, final Context context)
		{
			logger.debug("Setting alarm: " + ((type == 0) ? "Warning" : "Expired"));
			final Intent intent = new Intent(context, AlarmReceiver.class);
			intent.putExtra("notificationType", type);
			// Only meaningful for a WARNING alarm, where timeout is the warning time and this sum
			// gives back the expiry; an EXPIRED alarm ignores it.
			intent.putExtra("expirationTime", timeout + PARKING_TIMER_WARNING);
			// cancelAlarm builds a PendingIntent with the same request code and component,
			// so it matches this one and cancels it; the extras are not part of the match.
			final PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
			final AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
			// RTC_WAKEUP fires at a wall-clock time and wakes the device, so seconds are converted
			// to milliseconds. Setting an alarm for a matching PendingIntent replaces the earlier
			// one, so at most one is pending.
			am.set(AlarmManager.RTC_WAKEUP, timeout * 1000, sender);
		}

		public void cancelAlarm(final Context context)
		{
			logger.debug("Canceling pending alarm");
			final Intent intent = new Intent(context, AlarmReceiver.class);
			final PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
			final AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
			am.cancel(sender);
			// The notification is cleared too, so a cancelled countdown leaves nothing showing.
			cancelNotification(context);
		}

		public void cancelNotification(final Context context)
		{
			logger.debug("Clearing pending notification");
			final String ns = Context.NOTIFICATION_SERVICE;
			final NotificationManager notificationManager = (NotificationManager)context.getSystemService(ns);
			// WARNING is used here only for its value 0, the id onReceive posts under.
			notificationManager.cancel(AlarmReceiver.WARNING);
		}
	}

	/**
	 * Runs on the Timer's own thread, so it does no UI work itself and hands each tick to
	 * uiHandler.
	 */
	public class ParkingTimerTask extends TimerTask
	{
		@Override
		public void run()
		{
			uiHandler.post(timerTickTask);
		}
	}
	
	/**
	 * Bound to the Looper of the thread that constructs ParkingTimer; field initializers run
	 * before the constructor body, so it exists before any start call.
	 */
	private final Handler uiHandler =  new Handler();
	private final Runnable timerTickTask = new Runnable()
	{
		@Override
		public void run()
		{
			final int seconds = timeRemaining();
			// The precision argument narrows as time grows: above 86400 s it passes 2, above 3600
			// s it passes 3, otherwise 4; for example, 7200 s passes 3.
			String multipliedDuration = ToastUtils.formatDuration(seconds, seconds > 86400 ? 2 : seconds > 3600 ? 3 : 4);
			multipliedDuration += " " + MelnerioApplication.instance.getString(R.string.remaining);
			if(seconds % 10 == 0) logger.debug("Timer tick: " + multipliedDuration);
			timerTxt.setText(multipliedDuration);
			// Matches only on a tick that lands exactly at 300 s, mirroring the warning alarm
			// while in the foreground.
			if(seconds == PARKING_TIMER_WARNING)
			{
				showAlert(activity.getString(R.string.melnerio_five_minutes_left), activity.getString(R.string.five_minutes_to_move_car_blurb));
			}
			else if(seconds <= 0)
			{
				hideParkingTimer();
				showAlert(activity.getString(R.string.melnerio_times_up), activity.getString(R.string.time_to_move_your_car));
				clearReceiver();
			}
		}
	};
	/**
	 * Used only to schedule and cancel alarms; the system delivers broadcasts to an AlarmReceiver
	 * instance of its own.
	 */
	private final AlarmReceiver alarmReceiver = new AlarmReceiver();
}
