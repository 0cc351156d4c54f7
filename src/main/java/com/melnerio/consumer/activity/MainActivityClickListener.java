/*
 * Dispatches clicks from the main map screen's controls to MainActivity, with one listener
 * instance per control and the action chosen by the kind passed at construction. Each branch reads
 * and changes state held on the activity, such as the map view, the search views, the results
 * fragment and the menu button, so those fields must be set up before a click arrives. Kinds 0 to
 * 5 show a duration picker or zoom the map, recentre on the user, start adding a lot, clear the
 * search, open parking options, and slide in the results list. Every other kind toggles the side
 * drawer.
 */
package com.melnerio.consumer.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.melnerio.consumer.MelnerioApplication;
import com.melnerio.consumer.R;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.melnerio.consumer.MapSearchProvider;

import dialogs.DialogItemListener;
import listeners.FetchCompletionListener;

public final class MainActivityClickListener implements View.OnClickListener {

    public final MainActivity activity;
    public final int kind;

    public MainActivityClickListener(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: { // rate box
                activity.logger.debug("Clicked rate box");

                // In duration mode the rate box opens a cancellable list built from the
                // parking_durations array, and a picked row goes to DialogItemListener with kind
                // 1. Otherwise the map camera animates to zoom level 17.1.
                if (activity.isDurationMode()) {
                    AlertDialog.Builder ad = new AlertDialog.Builder(activity);
                    ad.setTitle(R.string.parking_duration);
                    String[] timeValues = activity.getResources().getStringArray(R.array.parking_durations);
                    ad.setItems(timeValues, new DialogItemListener(activity, 1));
                    Dialog d = ad.create();
                    d.setCancelable(true);
                    d.setCanceledOnTouchOutside(true);
                    ad.setCancelable(true);
                    d.show();
                } else {
                    CameraUpdate update = CameraUpdateFactory.zoomTo(17.1f);
                    activity.mapView.animateCamera(update);
                }
                break;
            }

            case 1: { // location button
                activity.logger.debug("Clicked location button");

                activity.selectedParkableManager.reset(true);
                activity.moveToCurrentLocation();
                break;
            }

            case 2: { // add lot button
                activity.getClass();
                Intent intent = new Intent(activity, AddLotActivity.class);
                // The AddLotActivity intent is not started here. It is handed, together with the
                // address fetch for the map view, to a FetchCompletionListener of kind 4.
                activity.fetchAddress(activity.mapView, new FetchCompletionListener(4, activity, intent));
                break;
            }

            case 3: { // clear filter button
                // Hides the suggestions, restores the default search title and re-enables the
                // search controls. Only then is the search fragment closed and the search marker
                // removed from the map.
                activity.suggestionsList.setVisibility(View.GONE);
                activity.searchView.setTitleText(activity.getString(R.string.i_want_to_park_near));

                activity.searchView.setEnabled(true);
                activity.searchBackButton.setEnabled(true);

                activity.closeSearchFragment();
                MapSearchProvider.getInstance().removeMarker();
                break;
            }

            case 4: { // parking options button
                activity.getClass();
                Intent intent = new Intent(activity, ParkingOptionsActivity.class);
                // The region's maximum price and currency go to the options screen as extras, and
                // its result comes back to the activity under REQUEST_PARKING_OPTIONS.
                intent.putExtra("max_price", activity.regionManager.getMaxPrice());
                intent.putExtra("currency", activity.regionManager.getCurrency());
                activity.startActivityForResult(intent, MainActivity.REQUEST_PARKING_OPTIONS);
                break;
            }

            case 5: { // list view button
                activity.getClass();

                MelnerioApplication.mixpanel.track("List view opened");

                // update selected state
                activity.rightButton.setSelected(!activity.resultsFragment.isAdded());
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                Fragment fragment = activity.resultsFragment;
                // Fragment transitions from android.transition exist only from API 21, so older
                // devices add the list without the slide animation.
                if (Build.VERSION.SDK_INT >= 21) {
                    Transition enterTransition = TransitionInflater.from(MelnerioApplication.instance)
                            .inflateTransition(R.transition.slide_right);
                    Transition exitTransition = TransitionInflater.from(MelnerioApplication.instance)
                            .inflateTransition(R.transition.slide_right);
                    fragment.setEnterTransition(enterTransition);
                    fragment.setExitTransition(exitTransition);
                }

                activity.updateTimeBucketVisibility(false);

                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.add(R.id.list_holder, activity.resultsFragment, null);
                fragmentTransaction.commit();

                break;
            }

            default: // menu button
                activity.logger.debug("Opening sliding menu");

                // update selected state
                if (activity.menuButton.isSelected()) {
                    activity.drawerLayout.closeDrawers();
                    activity.closeSearchFragment();
                } else {
                    activity.fetchCurrentLocation();
                    final DrawerLayout drawer = activity.drawerLayout;
                    drawer.openDrawer(Gravity.LEFT);
                }

                // Flipped after the branch. For example, an unselected button opens the drawer and
                // ends up selected, and the next click closes it.
                activity.menuButton.setSelected(!activity.menuButton.isSelected());
        }
    }
}
