/*
 * Binds UpdateLotFragment's views for one inflated layout and later unbinds them. The constructor
 * lets the base binding run first, then looks up each id in source, stores the cast views in the
 * fragment's fields, and attaches a debounced listener to each clickable row, every one forwarding
 * to onCheckBoxClicked. The row views are also kept here so that unbind, which may run only once,
 * can detach their listeners after clearing the fragment's fields. A missing id or wrong view type
 * fails during construction.
 */
package com.melnerio.consumer.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.melnerio.consumer.R;

public final class UpdateLotFragment_ViewBinding extends BaseUpdateFragment_ViewBinding {
  /**
   * Holds the bound fragment while bindings are live; unbind sets it to null before anything else,
   * and a null value means bindings were already cleared.
   */
  public UpdateLotFragment target;

  /**
   * These row views are retained only so unbind can remove the click listeners attached to them;
   * the check boxes need no such field because they get no listener.
   */
  public View parkingAllowedView;

  public View parkingNotAllowedView;

  public View benchTestView;

  public View errorHoursView;

  public View timeSpanPricingView;

  public View entranceLocationView;

  public View entranceHeightView;

  public View lotNameView;

  public View lotAddressView;

  public View paymentMethodView;

  public UpdateLotFragment_ViewBinding(final UpdateLotFragment target, View source) {
    // The base binding runs before any of this class's lookups, matching unbind where it runs
    // last.
    super(target, source);

    this.target = target;

    // One local is reused for every row that needs a listener, whether or not the row is also
    // stored in a field.
    View view;
    // Utils.findRequiredView throws when the id is absent from source and castView throws when the
    // view is not the expected class; the quoted description names the field in that error.
    target.benchTestChkbx = Utils.castView(Utils.findRequiredView(source, R.id.bench_test_chk, "field 'benchTestChkbx'"), R.id.bench_test_chk, "field 'benchTestChkbx'", CheckBox.class);
    // parking_allowed is both a field and a click target, so its description names the field and
    // the method, and the same view gets cast, stored and given a listener.
    view = Utils.findRequiredView(source, R.id.parking_allowed, "field 'parkingAllowedLayout' and method 'onCheckBoxClicked'");
    target.parkingAllowedLayout = Utils.castView(view, R.id.parking_allowed, "field 'parkingAllowedLayout'", LinearLayout.class);
    parkingAllowedView = view;
    // Each listener holds target and calls onCheckBoxClicked on it, so every row toggles the same
    // way and only the clicked view differs.
    view.setOnClickListener(new ParkingAllowedClickListener(target));
    target.parkingAllowedChckbx = Utils.castView(Utils.findRequiredView(source, R.id.parking_allowed_chk, "field 'parkingAllowedChckbx'"), R.id.parking_allowed_chk, "field 'parkingAllowedChckbx'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.parking_not_allowed, "field 'parkingNotAllowedLayout' and method 'onCheckBoxClicked'");
    target.parkingNotAllowedLayout = Utils.castView(view, R.id.parking_not_allowed, "field 'parkingNotAllowedLayout'", LinearLayout.class);
    parkingNotAllowedView = view;
    view.setOnClickListener(new ParkingNotAllowedClickListener(target));
    target.parkingNotAllowedChckbx = Utils.castView(Utils.findRequiredView(source, R.id.parking_not_allowed_chk, "field 'parkingNotAllowedChckbx'"), R.id.parking_not_allowed_chk, "field 'parkingNotAllowedChckbx'", CheckBox.class);
    target.timeSpanPricingChkbx = Utils.castView(Utils.findRequiredView(source, R.id.error_time_span_pricing_chk, "field 'timeSpanPricingChkbx'"), R.id.error_time_span_pricing_chk, "field 'timeSpanPricingChkbx'", CheckBox.class);
    target.entanceLocationChkbx = Utils.castView(Utils.findRequiredView(source, R.id.error_entrance_location_chk, "field 'entanceLocationChkbx'"), R.id.error_entrance_location_chk, "field 'entanceLocationChkbx'", CheckBox.class);
    target.errorHoursChkbx = Utils.castView(Utils.findRequiredView(source, R.id.error_hours_operations_chk, "field 'errorHoursChkbx'"), R.id.error_hours_operations_chk, "field 'errorHoursChkbx'", CheckBox.class);
    target.wrongNameChkbx = Utils.castView(Utils.findRequiredView(source, R.id.error_lot_name_chk, "field 'wrongNameChkbx'"), R.id.error_lot_name_chk, "field 'wrongNameChkbx'", CheckBox.class);
    target.wrongAddressChkbx = Utils.castView(Utils.findRequiredView(source, R.id.error_lot_address_chk, "field 'wrongAddressChkbx'"), R.id.error_lot_address_chk, "field 'wrongAddressChkbx'", CheckBox.class);
    target.wrongEntranceHeightChkbx = Utils.castView(Utils.findRequiredView(source, R.id.error_entrance_height_chk, "field 'wrongEntranceHeightChkbx'"), R.id.error_entrance_height_chk, "field 'wrongEntranceHeightChkbx'", CheckBox.class);
    target.paymentMethodChkbx = Utils.castView(Utils.findRequiredView(source, R.id.payment_method_chk, "field 'paymentMethodChkbx'"), R.id.payment_method_chk, "field 'paymentMethodChkbx'", CheckBox.class);
    target.checkBoxesBlockLayout = Utils.castView(Utils.findRequiredView(source, R.id.checkboxes_layout, "field 'checkBoxesBlockLayout'"), R.id.checkboxes_layout, "field 'checkBoxesBlockLayout'", LinearLayout.class);
    target.parkingAvailableHereYesChk = Utils.castView(Utils.findRequiredView(source, R.id.parking_available_here_yes_chk, "field 'parkingAvailableHereYesChk'"), R.id.parking_available_here_yes_chk, "field 'parkingAvailableHereYesChk'", CheckBox.class);
    target.parkingAvailableHereNoChk = Utils.castView(Utils.findRequiredView(source, R.id.parking_available_here_no_chk, "field 'parkingAvailableHereNoChk'"), R.id.parking_available_here_no_chk, "field 'parkingAvailableHereNoChk'", CheckBox.class);
    // The remaining rows are click targets only: nothing is assigned on target, and the view is
    // kept solely so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.bench_test, "method 'onCheckBoxClicked'");
    benchTestView = view;
    view.setOnClickListener(new BenchTestClickListener(target));
    view = Utils.findRequiredView(source, R.id.error_hours_operations, "method 'onCheckBoxClicked'");
    errorHoursView = view;
    view.setOnClickListener(new ErrorHoursClickListener(target));
    view = Utils.findRequiredView(source, R.id.error_time_span_pricing, "method 'onCheckBoxClicked'");
    timeSpanPricingView = view;
    view.setOnClickListener(new TimeSpanPricingClickListener(target));
    view = Utils.findRequiredView(source, R.id.error_entrance_location, "method 'onCheckBoxClicked'");
    entranceLocationView = view;
    view.setOnClickListener(new EntranceLocationClickListener(target));
    view = Utils.findRequiredView(source, R.id.error_entrance_height, "method 'onCheckBoxClicked'");
    entranceHeightView = view;
    view.setOnClickListener(new EntranceHeightClickListener(target));
    view = Utils.findRequiredView(source, R.id.error_lot_name, "method 'onCheckBoxClicked'");
    lotNameView = view;
    view.setOnClickListener(new LotNameClickListener(target));
    view = Utils.findRequiredView(source, R.id.error_lot_address, "method 'onCheckBoxClicked'");
    lotAddressView = view;
    view.setOnClickListener(new LotAddressClickListener(target));
    view = Utils.findRequiredView(source, R.id.payment_method, "method 'onCheckBoxClicked'");
    paymentMethodView = view;
    view.setOnClickListener(new PaymentMethodClickListener(target));
  }

  @Override
  public final void unbind() {
    UpdateLotFragment target = this.target;
    // A second unbind throws IllegalStateException instead of clearing again, because target is
    // set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields stops it from reaching views of this layout after unbinding.
    target.benchTestChkbx = null;
    target.parkingAllowedLayout = null;
    target.parkingAllowedChckbx = null;
    target.parkingNotAllowedLayout = null;
    target.parkingNotAllowedChckbx = null;
    target.timeSpanPricingChkbx = null;
    target.entanceLocationChkbx = null;
    target.errorHoursChkbx = null;
    target.wrongNameChkbx = null;
    target.wrongAddressChkbx = null;
    target.wrongEntranceHeightChkbx = null;
    target.paymentMethodChkbx = null;
    target.checkBoxesBlockLayout = null;
    target.parkingAvailableHereYesChk = null;
    target.parkingAvailableHereNoChk = null;

    // Each retained row drops its listener, and each listener holds a reference to the fragment,
    // so the views no longer keep the fragment reachable.
    parkingAllowedView.setOnClickListener(null);
    parkingAllowedView = null;
    parkingNotAllowedView.setOnClickListener(null);
    parkingNotAllowedView = null;
    benchTestView.setOnClickListener(null);
    benchTestView = null;
    errorHoursView.setOnClickListener(null);
    errorHoursView = null;
    timeSpanPricingView.setOnClickListener(null);
    timeSpanPricingView = null;
    entranceLocationView.setOnClickListener(null);
    entranceLocationView = null;
    entranceHeightView.setOnClickListener(null);
    entranceHeightView = null;
    lotNameView.setOnClickListener(null);
    lotNameView = null;
    lotAddressView.setOnClickListener(null);
    lotAddressView = null;
    paymentMethodView.setOnClickListener(null);
    paymentMethodView = null;

    // The base binding is cleared last, mirroring its place first in the constructor.
    super.unbind();
  }
}
