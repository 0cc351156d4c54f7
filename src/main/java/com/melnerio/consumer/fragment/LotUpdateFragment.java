/*
 * These overrides of BaseUpdateFragment supply the parts specific to a parking lot, which is held
 * as a Facility. onCreate turns the "space" argument bundle into the Facility that the later
 * overrides read, so they need arguments to have been supplied. setupHeader inflates the lot rows
 * into the collapsible wrapper, where each row flips its own switch when clicked. addErrorParams
 * later reads those switches into the error request, and saveToPreferences records the lot as
 * updated.
 */
package com.melnerio.consumer.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.google.android.gms.maps.model.LatLngBounds;
import com.loopj.android.http.RequestParams;
import com.melnerio.consumer.R;
import com.melnerio.consumer.beans.BaseUploadBean;
import com.melnerio.consumer.beans.facility.Facility;
import com.melnerio.consumer.beans.facility.FacilityUploadBean;
import com.melnerio.consumer.preferences.SpaceUpdatesPreferences;
import com.melnerio.consumer.preferences.UpdatedSpacesPreferences;
import com.melnerio.consumer.ui.CollapseLinearView;
import com.melnerio.consumer.ui.SwitchImageView;
import com.melnerio.consumer.utils.MediaFileHelper;
import app.databinding.ErrorReportBindingBase;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

// Form for reporting errors in the details of a parking lot
public final class LotUpdateFragment extends BaseUpdateFragment
{
    private final Logger log = LoggerFactory.getLogger(LotUpdateFragment.class);
    /**
     * Binding for the lot rows inflated by setupHeader; null until that runs, and read by
     * addErrorParams and setupListeners.
     */
    public ErrorReportBindingBase binding2;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Without arguments, parkable and mediaHelper are left as they were; setupListeners checks
        // for arguments again, but the other overrides use parkable directly.
        Bundle b = this.getArguments();
        if (b != null)
        {
            this.parkable = Facility.createFromBundle(b.getBundle("space"));
            // The media helper is keyed by the facility id.
            super.mediaHelper = new MediaFileHelper(this.activity, this.parkable.id);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void validateAndSubmit(boolean isEditing)
    {
        // Delegates straight to the base class's submitIssue; no lot-specific checks happen here.
        this.submitIssue(isEditing);
    }

    @Override
    public void saveToPreferences()
    {
        // The space is recorded under the "Facility" type first, so the save that follows includes
        // the new entry.
        UpdatedSpacesPreferences.addUpdatedSpace(this.activity, "Facility", this.parkable.id);
        UpdatedSpacesPreferences.save(this.activity);
    }

    @Override
    public void drawMapOverlays()
    {
        // nothing
    }

    @Override
    public BaseUploadBean createUploadBean(String fileserverUrl)
    {
        return new FacilityUploadBean(fileserverUrl);
    }

    @Override
    public LatLngBounds.Builder buildBounds()
    {
        // The builder holds only the lot's position; it is returned unbuilt, so a caller can
        // include more points first.
        LatLngBounds.Builder location = new LatLngBounds.Builder();
        location.include(this.parkable.pos);
        return location;
    }

    @Override
    public void fillUpdate(SpaceUpdatesPreferences.SpaceUpdate update)
    {
        // nothing
    }

    @Override
    public View setupHeader(CollapseLinearView wrapper)
    {
        LayoutInflater inflater = LayoutInflater.from(this.getActivity());
        // attachToRoot is true, so the rows are added to the wrapper as they are inflated.
        this.binding2 = (ErrorReportBindingBase) DataBindingUtil.inflate(inflater, R.layout.update_lot_layout, wrapper, true);
        // The index numbers have no effect, because LotUpdateClickListener makes the same toggle
        // call for every index.
        this.binding2.benchTestRow.setOnClickListener(new LotUpdateClickListener(this, 0));
        this.binding2.parkingAllowedRow.setOnClickListener(new LotUpdateClickListener(this, 4));
        this.binding2.parkingNotAllowedRow.setOnClickListener(new LotUpdateClickListener(this, 5));
        this.binding2.hoursOperationsRow.setOnClickListener(new LotUpdateClickListener(this, 6));
        this.binding2.pricingRow.setOnClickListener(new LotUpdateClickListener(this, 7));
        this.binding2.timeSpanPricingRow.setOnClickListener(new LotUpdateClickListener(this, 8));
        this.binding2.entranceLocationRow.setOnClickListener(new LotUpdateClickListener(this, 9));
        this.binding2.entranceHeightRow.setOnClickListener(new LotUpdateClickListener(this, 10));
        this.binding2.lotNameRow.setOnClickListener(new LotUpdateClickListener(this, 11));
        this.binding2.lotAddressRow.setOnClickListener(new LotUpdateClickListener(this, 12));
        this.binding2.paymentMethodRow.setOnClickListener(new LotUpdateClickListener(this, 1));
        this.binding2.userActivityRow.setOnClickListener(new LotUpdateClickListener(this, 2));
        this.binding2.parkingActivityRow.setOnClickListener(new LotUpdateClickListener(this, 3));

        return this.binding2.getRoot();
    }

    @Override
    public void addUploadParams(RequestParams rp)
    {
        // Photo uploads carry the facility id and a fixed asset type of Lot.
        rp.put("f_id", this.parkable.id);
        rp.put("lot_asset_type", "Lot");

    }

    @Override
    public void addErrorParams(RequestParams rp)
    {
        rp.put("f_id", this.parkable.id);

        // yes wins over no if both are checked; with neither checked, the key is left out of the
        // request.
        if (this.binding.yesCheckBox.isChecked())
        {
            rp.put("parking_available_here", Boolean.TRUE);
        }
        else if (this.binding.noCheckBox.isChecked())
        {
            rp.put("parking_available_here", Boolean.FALSE);
        }

        // fields
        boolean parkingAllowed = this.binding2.parkingAllowedSwitch.getValue();
        boolean parkingNotAllowed = this.binding2.parkingNotAllowedSwitch.getValue();
        // Open status is 0 when both switches report true from getValue, else 1 if the not-allowed
        // switch is on, else 2 if the allowed switch is on, and the key is left out when neither
        // is on. Example: only the allowed switch on gives 2.
        if (parkingAllowed && parkingNotAllowed)
        {
            rp.put("error_open_status", 0);
        }
        else if (BaseUpdateFragment.isSwitchOn(this.binding2.parkingNotAllowedSwitch))
        {
            rp.put("error_open_status", 1);
        }
        else if (BaseUpdateFragment.isSwitchOn(this.binding2.parkingAllowedSwitch))
        {
            rp.put("error_open_status", 2);
        }

        // Each of these switches is sent as its getValue result, so rows the user never touched
        // still appear in the request.
        rp.put("bench_test", this.binding2.benchTestSwitch.getValue());
        rp.put("error_payment_methods", this.binding2.paymentMethodSwitch.getValue());
        rp.put("error_pricing", this.binding2.pricingSwitch.getValue());
        rp.put("error_time_span_pricing", this.binding2.timeSpanPricingSwitch.getValue());
        rp.put("error_entrance_location", this.binding2.entranceLocationSwitch.getValue());
        rp.put("error_hours_operations", this.binding2.hoursOperationsSwitch.getValue());
        rp.put("error_lot_name", this.binding2.lotNameSwitch.getValue());
        rp.put("error_lot_address", this.binding2.lotAddressSwitch.getValue());
        rp.put("error_entrance_height", this.binding2.entranceHeightSwitch.getValue());
        rp.put("error_user_class", this.binding2.userActivitySwitch.getValue());
        rp.put("error_activity", this.binding2.parkingActivitySwitch.getValue());
    }

    @Override
    public void setupListeners()
    {
        // Guarded because onCreate sets parkable from the arguments.
        if (this.getArguments() != null)
        {
            // Only the row for the state the lot does not currently have stays visible: an open
            // lot keeps only the not-allowed row, and a closed lot keeps only the allowed row.
            if (this.parkable.isOpen())
            {
                this.binding2.parkingAllowedRow.setVisibility(View.GONE);
            }
            else
            {
                this.binding2.parkingNotAllowedRow.setVisibility(View.GONE);
            }

            this.binding.errorsCollapse.setListener(new FragmentViewBinding(this, this.binding2.benchTestSwitch));
        }
    }

    /**
     * Expects the clicked row to be a ViewGroup whose second child is a ViewGroup holding the
     * SwitchImageView as its first child; any other layout throws ClassCastException or
     * NullPointerException.
     */
    public static void toggleSwitch(View v)
    {
        ViewGroup switchingField = (ViewGroup) ((ViewGroup) v).getChildAt(1);
        SwitchImageView switchingView = (SwitchImageView) switchingField.getChildAt(0);
        switchingView.showNext();
    }
}
