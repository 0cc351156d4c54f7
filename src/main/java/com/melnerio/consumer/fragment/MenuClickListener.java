/*
 * Dispatches taps on drawer menu entries by actionId. In onClick, most entries reset the shared
 * saveMySpotPressed flag and call signOut first. Each entry then either acts at once (web pages,
 * timer refresh, logout, the clear-location dialog, add spot, notifications, preferences) or
 * stores a callback in the fragment's navigationHelper, and the drawer is closed. runMenuAction is
 * a second dispatch on the same id. It opens the help page, shows the rate-us dialog, opens
 * account history, or otherwise opens the timer screen. Analytics events go to both mixpanel and
 * appComponent.
 */
package com.melnerio.consumer.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.analytics.HitBuilders;

import com.melnerio.consumer.AnalyticsEvent;
import com.melnerio.consumer.MelnerioApplication;
import com.melnerio.consumer.R;
import com.melnerio.consumer.activity.AccountHistoryActivity;
import com.melnerio.consumer.activity.MainActivity;
import com.melnerio.consumer.activity.MultiCallbackHandler;
import com.melnerio.consumer.activity.NotificationsListActivity;
import com.melnerio.consumer.activity.TimerActivity;
import com.melnerio.consumer.activity.WebViewActivity;
import com.melnerio.consumer.activity.preferences.UserMainPreferencesActivity;
import com.melnerio.consumer.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;

public final class MenuClickListener implements View.OnClickListener {

    public final MenuFragment fragment;
    public final int actionId;

    public MenuClickListener(MenuFragment fragment, int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Most branches clear the shared AppSettings.saveMySpotPressed flag and call signOut before acting; only timer (5)
        // sets it and only notifications (9) leaves it alone.
        switch (actionId) {
            // Entries 0, 1, 11 and 12 do not navigate here. Each stores a new f0.MenuCallback in
            // navigationHelper with its own code, from 21 to 24, and then closes the drawer.
            case 0:
                com.google.gson.internal.AppSettings.saveMySpotPressed = false;
                fragment.signOut();
                fragment.navigationHelper = new f0.MenuCallback(this, 21);
                fragment.closeDrawer();
                break;
            case 1:
                com.google.gson.internal.AppSettings.saveMySpotPressed = false;
                fragment.signOut();
                fragment.navigationHelper = new f0.MenuCallback(this, 22);
                fragment.closeDrawer();
                break;
            case 2: {
                com.google.gson.internal.AppSettings.saveMySpotPressed = false;
                fragment.signOut();
                // Web pages open only when isNetworkAvailable reports a connection; otherwise a short toast is
                // shown and nothing is launched.
                if (com.google.gson.internal.AppSettings.isNetworkAvailable(fragment.getContext())) {
                    // The page title comes from the activity's resources, and WebViewActivity
                    // receives the title and uri as extras.
                    String title = fragment.activity.getString(R.string.zip_car);
                    final String uri = "https://www.zipcar.com/";
                    Intent intent = new Intent(fragment.activity, WebViewActivity.class)
                        .putExtra("title", title)
                        .putExtra("uri", uri);
                    fragment.activity.startActivity(intent);
                } else {
                    ToastUtils.showToast(R.string.data_connection_unavailable);
                }
                fragment.closeDrawer();

                break;
            }
            case 3: {
                com.google.gson.internal.AppSettings.saveMySpotPressed = false;
                fragment.signOut();
                if (com.google.gson.internal.AppSettings.isNetworkAvailable(fragment.getContext())) {
                    String title = fragment.activity.getString(R.string.citations);
                    String uri = "https://prodpci.etimspayments.com/pbw/include/dallas/input.jsp";
                    Intent intent = new Intent(fragment.activity, WebViewActivity.class)
                            .putExtra("title", title)
                            .putExtra("uri", uri)
                            .putExtra("zoom", true);
                    fragment.activity.startActivity(intent);
                } else {
                    ToastUtils.showToast(R.string.data_connection_unavailable);
                }
                // Entries 3 and 4 close every drawer in drawerLayout and also call the fragment's
                // closeDrawer.
                fragment.activity.drawerLayout.closeDrawers();
                fragment.closeDrawer();

                break;
            }
            case 4: {
                com.google.gson.internal.AppSettings.saveMySpotPressed = false;
                fragment.signOut();
                if (com.google.gson.internal.AppSettings.isNetworkAvailable(fragment.getContext())) {
                    String title = fragment.getString(R.string.parkmobile);
                    String uri = "http://www.parkmobile.com/";
                    Intent intent = new Intent(fragment.activity, WebViewActivity.class)
                            .putExtra("title", title)
                            .putExtra("uri", uri)
                            .putExtra("zoom", true);
                    fragment.activity.startActivity(intent);
                } else {
                    ToastUtils.showToast(R.string.data_connection_unavailable);
                }
                fragment.activity.drawerLayout.closeDrawers();
                fragment.closeDrawer();
                break;
            }
            case 5:
                // The timer event is tracked before any flag changes.
                MelnerioApplication.mixpanel.track(AnalyticsEvent.TIMER);
                // Timer entry sets saveMySpotPressed and clears clearCurrentSpot, then refreshes right away instead of deferring
                // navigation.
                com.google.gson.internal.AppSettings.saveMySpotPressed = true;
                com.google.gson.internal.AppSettings.clearCurrentSpot = false;
                fragment.signOut();
                // refreshTask is run directly on the click thread, not posted.
                fragment.refreshTask.run();
                fragment.closeDrawer();
                break;
            // Logout clears the user and the userInternalMode flag before finishing the activity, so signOut
            // still sees the fragment alive.
            case 6:
                fragment.logger.info("Logout button clicked");
                com.google.gson.internal.AppSettings.saveMySpotPressed = false;
                fragment.user.logOut();
                com.google.gson.internal.AppSettings.userInternalMode = false;
                fragment.signOut();
                fragment.closeDrawer();
                // The activity is finished last, after the drawer has been closed.
                fragment.activity.finish();
                break;
            case 7:
                com.google.gson.internal.AppSettings.saveMySpotPressed = false;
                fragment.signOut();
                // OK maps to ConfirmClickListener action 0 (clear the location, then refresh), and
                // cancel maps to action 1 (refresh only). The drawer closes right after show,
                // without waiting for an answer.
                new AlertDialog.Builder(fragment.activity)
                        .setTitle(R.string.melnerio_app_name)
                        .setMessage(R.string.clear_location)
                        .setPositiveButton("ok", new ConfirmClickListener(this, 0))
                        .setNegativeButton("cancel", new ConfirmClickListener(this, 1))
                        .create().show();

                fragment.closeDrawer();
                break;
            case 8:
                com.google.gson.internal.AppSettings.saveMySpotPressed = false;
                fragment.signOut();
                fragment.logger.info("Clicked 'add spot'");
                // Adding a spot reuses the map-tap handling, with the activity's current location
                // as the tapped point.
                fragment.activity.handleMapTap(fragment.activity.currentLocation);
                fragment.closeDrawer();
                break;
            case 9:
                // Notifications skip the flag, signOut and closing the drawer.
                fragment.activity.startActivity(new Intent(fragment.activity, NotificationsListActivity.class));
                break;
            case 10:
                com.google.gson.internal.AppSettings.saveMySpotPressed = false;
                fragment.signOut();
                fragment.logger.info("Clicked 'sign in'/'my accountLayout'");
                // Sign-in or account stores a MultiCallbackHandler with code 5 instead of an
                // f0.MenuCallback.
                fragment.navigationHelper = new MultiCallbackHandler(this, 5);
                fragment.closeDrawer();
                break;
            case 11:
                com.google.gson.internal.AppSettings.saveMySpotPressed = false;
                fragment.signOut();
                fragment.logger.info("Clicked 'accountLayout history'");
                fragment.navigationHelper = new f0.MenuCallback(this, 23);
                fragment.closeDrawer();
                break;
            case 12:
                com.google.gson.internal.AppSettings.saveMySpotPressed = false;
                fragment.signOut();
                fragment.logger.info("Clicked 'parking timer'");
                fragment.navigationHelper = new f0.MenuCallback(this, 24);
                // menuButton may be null, so it is deselected only when it is present.
                if (fragment.activity.menuButton != null) {
                    fragment.activity.menuButton.setSelected(false);
                }
                fragment.closeDrawer();
                break;
            // Any id not matched above opens preferences, after the event is tracked in both
            // mixpanel and appComponent.
            default: {
                com.google.gson.internal.AppSettings.saveMySpotPressed = false;
                fragment.signOut();
                MelnerioApplication.mixpanel.track(AnalyticsEvent.PREFERENCES);
                HitBuilders.HitBuilder hitBuilder = new HitBuilders.EventBuilder();
                hitBuilder.set("&ec", "MenuFragment");
                hitBuilder.set("&ea", AnalyticsEvent.PREFERENCES);
                // The event is sent with category MenuFragment, the action name, and a null label.
                hitBuilder.set("&el", null);
                fragment.appComponent.send(hitBuilder.build());

                Intent intent = new Intent(fragment.activity, UserMainPreferencesActivity.class);
                fragment.activity.startActivity(intent);

                fragment.closeDrawer();
                break;
            }
        }
    }

	/**
	 * Only ids 0, 1 and 11 have their own branches here. Every other id, including 12, opens the
	 * timer screen.
	 */
	public final void runMenuAction() {
    	switch (actionId) {
            case 0: {
                MelnerioApplication.mixpanel.track(AnalyticsEvent.HELP);
                HitBuilders.HitBuilder hitBuilder = new HitBuilders.EventBuilder();
                hitBuilder.set("&ec", "MenuFragment");
                hitBuilder.set("&ea", AnalyticsEvent.HELP);
                hitBuilder.set("&el", null);
                fragment.appComponent.send(hitBuilder.build());
                // The help page opens only when isNetworkAvailable reports a connection; otherwise
                // a short toast is shown. The HELP event is sent in both cases.
                if (com.google.gson.internal.AppSettings.isNetworkAvailable(fragment.getContext())) {
                	String title = fragment.getString(R.string.help);
                	final String uri = "https://support.example/hc/en-us/sections/using-the-app?mobile_site=true";
                		Intent intent = new Intent(fragment.activity, WebViewActivity.class)
								.putExtra("title", title)
								.putExtra("uri", uri)
								.putExtra("zoom", true);
                		fragment.activity.startActivity(intent);
                } else {
                    ToastUtils.showToast(R.string.data_connection_unavailable);
                }

                break;
            }
            case 1: {
                // The two answers are listed in this order, and the chosen item goes to an
                // f0.MenuCallback built with the fragment and code 20.
                final String[] items = new String[]{fragment.getString(R.string.yes_great_app),
                        fragment.getString(R.string.ehh_not_good)};

                MainActivity activity = fragment.activity;
                MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
                builder.typeface("roboto-medium.ttf", "roboto-regular.ttf");
                builder.title = activity.getText(R.string.rate_us);
                // The app name is formatted into the do_you_like_app text.
                builder.content = String.format(fragment.getString(R.string.do_you_like_app),
                        fragment.getString(R.string.melnerio_app_name));
                // A new items list is assigned to the builder and filled in the same statement.
                Collections.addAll(builder.items = new ArrayList<>(), items);
                builder.listCallback = new f0.MenuCallback(fragment, 20);
                builder.itemColor = ContextCompat.getColor(activity, R.color.dialog_items);
                builder.itemColorSet = true;
                builder.itemsGravity = GravityEnum.CENTER;
                builder.positiveColor(ContextCompat.getColor(activity, android.R.color.holo_blue_dark));
                builder.positiveColorSet = true;
                builder.positiveText = activity.getText(R.string.dismiss);
                // The positive button only dismisses the dialog.
                builder.onPositiveCallback = (dialog, which) -> dialog.dismiss();
                builder.show();

                // The RATE_US event is sent after the dialog is shown.
                MelnerioApplication.mixpanel.track(AnalyticsEvent.RATE_US);
                HitBuilders.HitBuilder hitBuilder = new HitBuilders.EventBuilder();
                hitBuilder.set("&ec", "MenuFragment");
                hitBuilder.set("&ea", AnalyticsEvent.RATE_US);
                hitBuilder.set("&el", null);
                fragment.appComponent.send(hitBuilder.build());
                break;
            }
            case 11: {
                Intent intent = new Intent(fragment.activity, AccountHistoryActivity.class);
                fragment.activity.startActivity(intent);
                break;
            }
            default: {
                HitBuilders.HitBuilder hitBuilder = new HitBuilders.EventBuilder();
                hitBuilder.set("&ec", "MenuFragment");
                hitBuilder.set("&ea", AnalyticsEvent.TIMER);
                hitBuilder.set("&el", null);
                fragment.appComponent.send(hitBuilder.build());
                MelnerioApplication.mixpanel.track(AnalyticsEvent.TIMER);

                Intent intent = new Intent(fragment.activity, TimerActivity.class);
                // The timer screen is started for a result with request code 2.
                fragment.activity.startActivityForResult(intent, 2);
				break;
            }
    	}
    }
    
}
