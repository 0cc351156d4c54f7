/*
 * Side-menu fragment that inflates the menu layout, attaches one click listener per row, and
 * refreshes the saved-spot and account sections each time it is created or resumed. Each
 * MenuClickListener carries this fragment and a numeric code, and a MergedClickListener serves the
 * reservation support row; the click handling lives in those listener classes. A ParkingTimer
 * built from the timer views is paused and resumed along with the fragment. refreshAccountState
 * reads static AppSettings flags and a new User on every call, so the menu shows their state at
 * that moment.
 */
package com.melnerio.consumer.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.databinding.AccountMenuBinding;

import com.google.android.gms.analytics.Tracker;

import com.melnerio.consumer.MelnerioApplication;
import com.melnerio.consumer.R;
import com.melnerio.consumer.activity.MainActivity;
import com.melnerio.consumer.beans.ParkingTimer;
import com.melnerio.consumer.beans.User;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MenuFragment extends Fragment {
    public final static int DEFAULT_ID = 0;
    public final Logger logger = LoggerFactory.getLogger(MenuFragment.class);

    public MainActivity activity;

    public ParkingTimer parkingTimer;

    public User user;
    public com.google.gson.internal.UserParser sideMenuHelper;
    public Tracker appComponent;
    public AccountMenuBinding binding;
    public Refreshable navigationHelper;
    public Runnable refreshTask;

    /**
     * Each listener is identified by its code, 0 to 13, with one code per field. The row it serves
     * is set in onCreateView, not by the field name: spotToggleListener (5) handles
     * saveSpotContainer, and profileListener (6) handles logoutWrapper.
     */
    public final MenuClickListener spotToggleListener = new MenuClickListener(this, 5);
    public final MenuClickListener profileListener = new MenuClickListener(this, 6);
    public final MenuClickListener accountListener = new MenuClickListener(this, 7);
    public final MenuClickListener ticketListener = new MenuClickListener(this, 8);
    public final MenuClickListener historyListener = new MenuClickListener(this, 9);
    public final MenuClickListener helpListener = new MenuClickListener(this, 10);
    public final MenuClickListener signOutListener = new MenuClickListener(this, 11);
    public final MenuClickListener settingsListener = new MenuClickListener(this, 12);
    public final MenuClickListener feedbackListener = new MenuClickListener(this, 13);
    public final MenuClickListener promoListener = new MenuClickListener(this, 0);
    public final MenuClickListener supportListener = new MenuClickListener(this, 1);
    public final MenuClickListener aboutListener = new MenuClickListener(this, 2);
    public final MenuClickListener rateListener = new MenuClickListener(this, 3);
    public final MenuClickListener legalListener = new MenuClickListener(this, 4);

    /**
     * Uses code 5 like spotToggleListener but belongs to a different listener class, and is
     * attached to the reservation support row.
     */
    public final com.google.android.material.textfield.MergedClickListener saveSpotListener = new com.google.android.material.textfield.MergedClickListener(this, 5);

    /**
     * Closes every open drawer of the host activity; activity is only set once onCreateView has
     * run.
     */
    public void closeDrawer() {
        activity.drawerLayout.closeDrawers();
    }

    public void refreshAccountState(){
        // Shows "save spot" when AppSettings.saveMySpotPressed is set without AppSettings.carMarkerSaved, or when AppSettings.clearCurrentSpot is set; otherwise a
        // saved spot shows the clear button.
        if(com.google.gson.internal.AppSettings.saveMySpotPressed && !com.google.gson.internal.AppSettings.carMarkerSaved||com.google.gson.internal.AppSettings.clearCurrentSpot){
            binding.saveSpotText.setText(R.string.save_spot);
            binding.clearSpotButton.setVisibility(View.GONE);
        } else if(com.google.gson.internal.AppSettings.carMarkerSaved){
            binding.saveSpotText.setText(R.string.saved_spot);
            binding.clearSpotButton.setVisibility(View.VISIBLE);
        }
        // A fresh User is built on every refresh, so a sign-in or sign-out shows on the next
        // create or resume.
        user = new User();
        if(user.loggedIn) {
            binding.accountInfoContainer.setVisibility(View.VISIBLE);
            binding.reservationsContainer.setVisibility(View.VISIBLE);
            // The initial shows only when the first name has at least two characters: "Al" gives
            // "A", but a one-letter name gives an empty initial.
            binding.accountLiteraText.setText(user.firstName.length() > 1 ? String.valueOf(user.firstName.charAt(0)) : "");
            binding.accountLabel.setText(R.string.my_account);
            binding.accountLabel.applyFont(getContext(), View.VISIBLE);
            binding.fullNameText.setText(user.firstName + " " + user.lastName);
        } else {
            binding.accountInfoContainer.setVisibility(View.GONE);
            binding.reservationsContainer.setVisibility(View.GONE);
            // Signed-out users see the sign-in and sign-out strings joined by " / ", and the label
            // font is applied with View.INVISIBLE instead of View.VISIBLE.
            binding.accountLabel.setText(new StringBuffer(getString(R.string.sign_in))
                    .append(" / ")
                    .append(getString(R.string.sign_out))
                    .toString());
            binding.accountLabel.applyFont(getContext(), View.INVISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The activity field is assigned inside this expression, before the binding and
        // ParkingTimer use it; a host other than MainActivity makes the cast throw
        // ClassCastException.
        sideMenuHelper = new com.google.gson.internal.UserParser(7);
        appComponent = ((MelnerioApplication) (activity = (MainActivity) getActivity()).getApplication()).getTracker();

        // Inflated against the container without attaching; its root is returned as the fragment's
        // view.
        binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.side_menu, container, false);
        parkingTimer = new ParkingTimer(activity,binding.timerStopButton , binding.timerBarContainer, binding.timerText);

        binding.saveSpotContainer.setOnClickListener(spotToggleListener);
        binding.logoutWrapper.setOnClickListener(profileListener);
        binding.clearSpotButton.setOnClickListener(accountListener);
        binding.clearSpotButton.setOnClickListener(accountListener);
        binding.addSpotContainer.setOnClickListener(ticketListener);
        binding.notificationsContainer.setOnClickListener(historyListener);
        binding.myAccountContainer.setOnClickListener(helpListener);
        binding.reservationsContainer.setOnClickListener(signOutListener);
        binding.reservationSupportContainer.setOnClickListener(saveSpotListener);
        binding.parkingTimerContainer.setOnClickListener(settingsListener);
        binding.settingsContainer.setOnClickListener(feedbackListener);
        binding.helpContainer.setOnClickListener(promoListener);
        binding.rateUsContainer.setOnClickListener(supportListener);
        binding.zipCarContainer.setOnClickListener(aboutListener);
        binding.citationsContainer.setOnClickListener(rateListener);
        binding.parkMobileContainer.setOnClickListener(legalListener);

        // Runs only after every view and listener is bound, because it writes to the binding.
        refreshAccountState();

        return binding.getRoot();
    }

    @Override
    public void onPause() {
        // The timer is paused before super.onPause; onResume first refreshes the menu and then
        // resumes the timer.
        parkingTimer.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshAccountState();
        parkingTimer.onResume();
    }

    /**
     * Only calls AppSettings.saveSettings with the activity; no user or menu state changes in this
     * method.
     */
    public void signOut() {
        com.google.gson.internal.AppSettings.saveSettings(activity);
    }

    /**
     * Shows the menu for a cleared spot; the refresh task then clears the car on the map.
     */
    public void clearLocation() {
        refreshAccountState();
    }
}
