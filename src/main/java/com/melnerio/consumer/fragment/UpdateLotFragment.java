/*
 * Builds a lot error report: the facility, rebuilt in onCreate from the "space" bundle inside
 * args, supplies the id, map position and open state, and the form's check boxes become request
 * parameters. A tap on a row, routed by the view binding's listeners, only flips its box, and
 * addErrorParams reads the states back. Every method that reads facility depends on onCreate
 * having set it first.
 */
package com.melnerio.consumer.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import analytics.Analytics;
import logging.Logger;

import com.google.android.gms.maps.model.LatLngBounds;
import com.loopj.android.http.RequestParams;
import com.melnerio.consumer.R;
import com.melnerio.consumer.beans.BaseUploadBean;
import com.melnerio.consumer.beans.facility.Facility;
import com.melnerio.consumer.beans.facility.FacilityUploadBean;
import com.melnerio.consumer.preferences.SpaceUpdatesPreferences;
import com.melnerio.consumer.utils.FacilityTracker;

public final class UpdateLotFragment extends BaseUpdateFragment {

    @BindView
    CheckBox benchTestChkbx;

    @BindView
    LinearLayout parkingAllowedLayout;

    @BindView
    CheckBox parkingAllowedChckbx;

    @BindView
    CheckBox parkingNotAllowedChckbx;

    @BindView
    LinearLayout parkingNotAllowedLayout;

    @BindView
    CheckBox timeSpanPricingChkbx;

    @BindView
    CheckBox entanceLocationChkbx;

    @BindView
    CheckBox errorHoursChkbx;

    @BindView
    CheckBox wrongNameChkbx;

    @BindView
    CheckBox wrongAddressChkbx;

    @BindView
    CheckBox wrongEntranceHeightChkbx;

    @BindView
    CheckBox paymentMethodChkbx;

    @BindView
    LinearLayout checkBoxesBlockLayout;

    @BindView
    CheckBox parkingAvailableHereYesChk;

    @BindView
    CheckBox parkingAvailableHereNoChk;


    public UpdateLotFragment() {
        super();
        Logger.log(UpdateLotFragment.class);
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.update_lot_layout;
    }

    @Override
    public final void onViewReady() {
    }

    // Toggles the check box held in the second child of the clicked row.
    @OnClick
    public void onCheckBoxClicked(final View view) {
        // Expects the row to be a ViewGroup whose child at index 1 is a ViewGroup holding the
        // CheckBox at index 0; another layout shape throws ClassCastException, or
        // NullPointerException when getChildAt returns null for a missing index.
        ViewGroup layout = (ViewGroup) view;
        ViewGroup checkBoxLayout = (ViewGroup) layout.getChildAt(1);
        CheckBox checkBox = (CheckBox) checkBoxLayout.getChildAt(0);
        // Each tap inverts the current state, so an unchecked box becomes checked and a second tap
        // clears it.
        checkBox.setChecked(!checkBox.isChecked());
    }

    @Override
    public final BaseUploadBean createUploadBean(String f_id) {
        return new FacilityUploadBean(f_id);
    }

    @Override
    public final LatLngBounds.Builder createBoundsBuilder() {
        // The bounds start from the facility position alone, so until more points are included
        // they cover a single point.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(facility.pos);
        return builder;
    }

    @Override
    public final void trackUpdate() {
        Analytics.trackItem(context, "Facility", facility.id);
        Analytics.dispatch(context);
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without args neither facility nor tracker is assigned here; the tracker is keyed by
        // facility.id, so it has to be created after facility is rebuilt.
        if (args != null) {
            facility = Facility.createFromBundle(args.getBundle("space"));
            tracker = new FacilityTracker(context, facility.id);
        }
    }

    @Override
    public final void addErrorParams(RequestParams params) {
        // f_id is always sent; every other key is added only when its box is checked, so an
        // unchecked box sends nothing rather than false.
        params.put("f_id", facility.id);
        // Yes is tested first: with both boxes checked parking_available_here is true, with only
        // no checked it is false, and with neither the key is left out.
        if (parkingAvailableHereYesChk.isChecked()) {
            params.put("parking_available_here", true);
        } else if (parkingAvailableHereNoChk.isChecked()) {
            params.put("parking_available_here", false);
        }
        if (parkingAllowedChckbx.isChecked()) {
            params.put("error_parking_allowed", true);
        }

        if (parkingNotAllowedChckbx.isChecked()) {
            params.put("error_parking_allowed", true);
        }

        if (benchTestChkbx.isChecked()) {
            params.put("bench_test", true);
        }

        if (paymentMethodChkbx.isChecked()) {
            params.put("error_payment_methods", true);
        }

        if (timeSpanPricingChkbx.isChecked()) {
            params.put("error_time_span_pricing", true);
        }

        if (entanceLocationChkbx.isChecked()) {
            params.put("error_entrance_location", true);
        }

        if (errorHoursChkbx.isChecked()) {
            params.put("error_hours_operations", true);
        }

        if (wrongNameChkbx.isChecked()) {
            params.put("error_lot_name", true);
        }

        if (wrongAddressChkbx.isChecked()) {
            params.put("error_lot_address", true);
        }

        if (wrongEntranceHeightChkbx.isChecked()) {
            params.put("error_entrance_height", true);
        }
    }

    @Override
    public final void addLotAssetParams(RequestParams params) {
        params.put("f_id", facility.id);
        params.put("lot_asset_type", "Lot");
    }

    @Override
    public final void onSpaceUpdateLoaded(SpaceUpdatesPreferences.SpaceUpdate update) {
        //Do nothing
    }

    @Override
    public final void setLoading(boolean isLoading) {
        showLoading(isLoading);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // availableSpacesNumbpick is not declared in this class; hiding its parent rather than the
        // view itself removes the whole container around it.
        ViewGroup availableSpacesNumPicker = (ViewGroup) availableSpacesNumbpick.getParent();
        availableSpacesNumPicker.setVisibility(View.GONE);
    }

    @Override
    public final void updateOptionVisibility() {
        if (args != null) {
            // An open facility hides the parking_allowed row and a closed one hides
            // parking_not_allowed, so one of them stays shown; without args neither is hidden.
            if (facility.isOpen()) {
                parkingAllowedLayout.setVisibility(View.GONE);
            } else {
                parkingNotAllowedLayout.setVisibility(View.GONE);
            }
        }
    }
}
