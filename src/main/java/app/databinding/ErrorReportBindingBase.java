/*
 * Holds final references to the error-report layout's row containers, their SwitchImageView
 * toggles and the wrapper and root containers, so callers can reach each view directly. Every
 * field is assigned once in the constructor and never changes afterwards; the subclass resolves
 * the views and passes them in by position. Each of the thirteen LinearLayout rows has a
 * SwitchImageView whose field name shares its stem, such as lotNameRow and lotNameSwitch.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.melnerio.consumer.ui.SwitchImageView;

public abstract class ErrorReportBindingBase extends ViewDataBinding {

    /**
     * Row containers and switches are public and final, so callers may change their state but
     * cannot swap the view a field refers to.
     */
    public final LinearLayout benchTestRow;
    /**
     * Container that groups the rows; the subclass clears its plain tag after construction.
     */
    public final LinearLayout wrapperLayout;
    /**
     * Holds the RelativeLayout argument, which is separate from the View handed to
     * ViewDataBinding.
     */
    public final RelativeLayout rootLayout;
    public final SwitchImageView benchTestSwitch;
    public final LinearLayout entranceHeightRow;
    public final SwitchImageView entranceHeightSwitch;
    public final LinearLayout entranceLocationRow;
    public final SwitchImageView entranceLocationSwitch;
    public final LinearLayout hoursOperationsRow;
    public final SwitchImageView hoursOperationsSwitch;
    public final LinearLayout lotAddressRow;
    public final SwitchImageView lotAddressSwitch;
    public final LinearLayout lotNameRow;
    public final SwitchImageView lotNameSwitch;
    public final SwitchImageView parkingActivitySwitch;
    public final SwitchImageView paymentMethodSwitch;
    public final SwitchImageView pricingSwitch;
    public final LinearLayout timeSpanPricingRow;
    public final SwitchImageView timeSpanPricingSwitch;
    public final SwitchImageView userActivitySwitch;
    public final LinearLayout parkingActivityRow;
    public final LinearLayout parkingAllowedRow;
    public final SwitchImageView parkingAllowedSwitch;
    public final LinearLayout parkingNotAllowedRow;
    public final SwitchImageView parkingNotAllowedSwitch;
    public final LinearLayout paymentMethodRow;
    public final LinearLayout pricingRow;
    public final LinearLayout userActivityRow;

    /**
     * The arguments do not follow a strict row-then-switch order throughout: the parking activity,
     * payment method and pricing switches come before the time-span pricing row, and their rows
     * come near the end. Many neighbouring parameters share a class, so a swapped argument still
     * compiles and silently binds the wrong view; any added or moved view needs this list and the
     * subclass call edited together. The 0 tells ViewDataBinding there are no local observable
     * fields.
     */
    public ErrorReportBindingBase(final Object component, final View rootLayout, final LinearLayout benchTestRow, final LinearLayout wrapperLayout, final RelativeLayout rootLayout0, final SwitchImageView benchTestSwitch, final LinearLayout entranceHeightRow, final SwitchImageView entranceHeightSwitch, final LinearLayout entranceLocationRow, final SwitchImageView entranceLocationSwitch, final LinearLayout hoursOperationsRow, final SwitchImageView hoursOperationsSwitch, final LinearLayout lotAddressRow, final SwitchImageView lotAddressSwitch, final LinearLayout lotNameRow, final SwitchImageView lotNameSwitch, final SwitchImageView parkingActivitySwitch, final SwitchImageView paymentMethodSwitch, final SwitchImageView pricingSwitch, final LinearLayout timeSpanPricingRow, final SwitchImageView timeSpanPricingSwitch, final SwitchImageView userActivitySwitch, final LinearLayout parkingActivityRow, final LinearLayout parkingAllowedRow, final SwitchImageView parkingAllowedSwitch, final LinearLayout parkingNotAllowedRow, final SwitchImageView parkingNotAllowedSwitch, final LinearLayout paymentMethodRow, final LinearLayout pricingRow, final LinearLayout userActivityRow) {
        // The View that is passed on to ViewDataBinding is the root parameter, not rootLayout0.
        super(component, rootLayout, 0);
        this.benchTestRow = benchTestRow;
        this.wrapperLayout = wrapperLayout;
        // The rootLayout0 argument lands in the rootLayout field, while the parameter named
        // rootLayout only reaches super.
        this.rootLayout = rootLayout0;
        this.benchTestSwitch = benchTestSwitch;
        this.entranceHeightRow = entranceHeightRow;
        this.entranceHeightSwitch = entranceHeightSwitch;
        this.entranceLocationRow = entranceLocationRow;
        this.entranceLocationSwitch = entranceLocationSwitch;
        this.hoursOperationsRow = hoursOperationsRow;
        this.hoursOperationsSwitch = hoursOperationsSwitch;
        this.lotAddressRow = lotAddressRow;
        this.lotAddressSwitch = lotAddressSwitch;
        this.lotNameRow = lotNameRow;
        this.lotNameSwitch = lotNameSwitch;
        // These three switches are assigned here, in the same order as the parameter list, before
        // the rows they sit beside.
        this.parkingActivitySwitch = parkingActivitySwitch;
        this.paymentMethodSwitch = paymentMethodSwitch;
        this.pricingSwitch = pricingSwitch;
        this.timeSpanPricingRow = timeSpanPricingRow;
        this.timeSpanPricingSwitch = timeSpanPricingSwitch;
        this.userActivitySwitch = userActivitySwitch;
        this.parkingActivityRow = parkingActivityRow;
        this.parkingAllowedRow = parkingAllowedRow;
        this.parkingAllowedSwitch = parkingAllowedSwitch;
        this.parkingNotAllowedRow = parkingNotAllowedRow;
        this.parkingNotAllowedSwitch = parkingNotAllowedSwitch;
        this.paymentMethodRow = paymentMethodRow;
        this.pricingRow = pricingRow;
        // After this line every field is set, and none is written again because all are final.
        this.userActivityRow = userActivityRow;
    }

}
