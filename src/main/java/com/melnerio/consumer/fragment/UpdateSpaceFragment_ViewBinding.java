/*
 * Binds the views of UpdateSpaceFragment's layout to the fragment through ButterKnife and routes
 * their clicks to its handlers. The constructor looks up each required view in the source
 * hierarchy, writes the typed ones into the fragment's fields, and attaches debounced click
 * listeners. Most rows send clicks to a shared onCheckBoxClicked, while a few rows have their own
 * handlers. The views with listeners are also kept in this binding's fields so that unbind can
 * detach the listeners later. unbind must be called at most once: it clears the fragment's fields,
 * removes the listeners, and then lets the base binding clear its own bindings.
 */
package com.melnerio.consumer.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnerio.consumer.R;

/**
 * Extends the base update binding, so the views the base class declares are bound by the super
 * constructor and released by super.unbind.
 */
public class UpdateSpaceFragment_ViewBinding extends BaseUpdateFragment_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  public UpdateSpaceFragment target;

  /**
   * Each of these View fields holds a view that has a click listener attached. Several of them,
   * such as the position, permit and pricing rows, are not stored on the fragment at all, so these
   * fields are the only way unbind can reach them.
   */
  public View benchTestView;

  public View parkingNotAllowedView;

  public View parkingAllowedView;

  public View missingIncorrectDrivewayView;

  public View positionOrLengthView;

  public View permitView;

  public View constructionView;

  public View paymentMethodView;

  public View pricingView;

  public View timeDayWeekView;

  public View maxParkingDurationView;

  public View nextBlockMissingView;

  /**
   * Any id missing from source, or any view of the wrong class, makes ButterKnife throw at bind
   * time. The quoted description string names the field or method in that error.
   */
  public UpdateSpaceFragment_ViewBinding(final UpdateSpaceFragment target, View source) {
    // Runs first so the base binding's fields are bound before the subclass binds its own.
    super(target, source);

    this.target = target;

    View view;
    // The same view is used twice here: castView stores it as a LinearLayout on the fragment, and
    // the raw view is kept in benchTestView so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.bench_test, "field 'benchTestLayout' and method 'onCheckBoxClicked'");
    target.benchTestLayout = Utils.castView(view, R.id.bench_test, "field 'benchTestLayout'", LinearLayout.class);
    benchTestView = view;
    // DebouncingOnClickListener drops further clicks that arrive before it re-enables on the next
    // main-thread pass. A quick double tap therefore calls the handler once. The handler gets the
    // clicked row itself, not its CheckBox.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCheckBoxClicked(v);
      }
    });
    // The CheckBoxes get no listener of their own; clicks are handled on the surrounding row
    // layouts.
    target.benchTestChkbx = Utils.castView(Utils.findRequiredView(source, R.id.bench_test_chk, "field 'benchTestChkbx'"), R.id.bench_test_chk, "field 'benchTestChkbx'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.parking_allowed, "field 'parkingAllowedLayout' and method 'onCheckBoxClicked'");
    target.parkingAllowedLayout = Utils.castView(view, R.id.parking_allowed, "field 'parkingAllowedLayout'", LinearLayout.class);
    parkingAllowedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCheckBoxClicked(v);
      }
    });
    target.parkingAllowedChckbx = Utils.castView(Utils.findRequiredView(source, R.id.parking_allowed_chk, "field 'parkingAllowedChckbx'"), R.id.parking_allowed_chk, "field 'parkingAllowedChckbx'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.parking_not_allowed, "field 'parkingNotAllowedLayout' and method 'onCheckBoxClicked'");
    target.parkingNotAllowedLayout = Utils.castView(view, R.id.parking_not_allowed, "field 'parkingNotAllowedLayout'", LinearLayout.class);
    parkingNotAllowedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCheckBoxClicked(v);
      }
    });
    target.parkingNotAllowedChckbx = Utils.castView(Utils.findRequiredView(source, R.id.parking_not_allowed_chk, "field 'parkingNotAllowedChckbx'"), R.id.parking_not_allowed_chk, "field 'parkingNotAllowedChckbx'", CheckBox.class);
    target.positionLengthChkbx = Utils.castView(Utils.findRequiredView(source, R.id.position_length_chk, "field 'positionLengthChkbx'"), R.id.position_length_chk, "field 'positionLengthChkbx'", CheckBox.class);
    target.pricingChkbx = Utils.castView(Utils.findRequiredView(source, R.id.pricing_chk, "field 'pricingChkbx'"), R.id.pricing_chk, "field 'pricingChkbx'", CheckBox.class);
    target.timeDayWeekChkbx = Utils.castView(Utils.findRequiredView(source, R.id.time_day_week_chk, "field 'timeDayWeekChkbx'"), R.id.time_day_week_chk, "field 'timeDayWeekChkbx'", CheckBox.class);
    target.maxParkingDurationChkbx = Utils.castView(Utils.findRequiredView(source, R.id.max_parking_duration_chk, "field 'maxParkingDurationChkbx'"), R.id.max_parking_duration_chk, "field 'maxParkingDurationChkbx'", CheckBox.class);
    target.permitChkbx = Utils.castView(Utils.findRequiredView(source, R.id.permit_chk, "field 'permitChkbx'"), R.id.permit_chk, "field 'permitChkbx'", CheckBox.class);
    target.nextBlockMissingChkbx = Utils.castView(Utils.findRequiredView(source, R.id.next_block_missing_chk, "field 'nextBlockMissingChkbx'"), R.id.next_block_missing_chk, "field 'nextBlockMissingChkbx'", CheckBox.class);
    target.constructionChkbx = Utils.castView(Utils.findRequiredView(source, R.id.construction_chk, "field 'constructionChkbx'"), R.id.construction_chk, "field 'constructionChkbx'", CheckBox.class);
    // The ids on the fragment side do not follow one naming pattern; this field is
    // missingIncorrectDriveway, not ...Layout, so match the quoted names when renaming.
    view = Utils.findRequiredView(source, R.id.missing_incorrect_driveway, "field 'missingIncorrectDriveway' and method 'onCheckBoxClicked'");
    target.missingIncorrectDriveway = Utils.castView(view, R.id.missing_incorrect_driveway, "field 'missingIncorrectDriveway'", LinearLayout.class);
    missingIncorrectDrivewayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCheckBoxClicked(v);
      }
    });
    target.missingIncorrectDrivewayChkbx = Utils.castView(Utils.findRequiredView(source, R.id.missing_incorrect_driveway_chk, "field 'missingIncorrectDrivewayChkbx'"), R.id.missing_incorrect_driveway_chk, "field 'missingIncorrectDrivewayChkbx'", CheckBox.class);
    target.paymentMethodChkbx = Utils.castView(Utils.findRequiredView(source, R.id.payment_method_chk, "field 'paymentMethodChkbx'"), R.id.payment_method_chk, "field 'paymentMethodChkbx'", CheckBox.class);
    // The container of all the checkbox rows is bound only as a field and has no listener.
    target.checkBoxesBlockLayout = Utils.castView(Utils.findRequiredView(source, R.id.checkboxes_layout, "field 'checkBoxesBlockLayout'"), R.id.checkboxes_layout, "field 'checkBoxesBlockLayout'", LinearLayout.class);
    // These rows are only wired for clicks and are not given to the fragment as fields.
    // suggestSegmentMarkers takes no argument, so it cannot tell which view fired it.
    view = Utils.findRequiredView(source, R.id.position_or_length, "method 'suggestSegmentMarkers'");
    positionOrLengthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.suggestSegmentMarkers();
      }
    });
    // Permit and construction rows go to their own handlers instead of onCheckBoxClicked, each
    // receiving the clicked view.
    view = Utils.findRequiredView(source, R.id.permit, "method 'onPermitClick'");
    permitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPermitClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.construction, "method 'onConstructionClick'");
    constructionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConstructionClick(v);
      }
    });
    // Payment method, pricing, time/day/week, max duration and next-block rows all share
    // onCheckBoxClicked. That handler has to use the passed view to tell which row was tapped.
    view = Utils.findRequiredView(source, R.id.payment_method, "method 'onCheckBoxClicked'");
    paymentMethodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCheckBoxClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pricing, "method 'onCheckBoxClicked'");
    pricingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCheckBoxClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_day_week, "method 'onCheckBoxClicked'");
    timeDayWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCheckBoxClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.max_parking_duration, "method 'onCheckBoxClicked'");
    maxParkingDurationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCheckBoxClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_block_missing, "method 'onCheckBoxClicked'");
    nextBlockMissingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCheckBoxClicked(v);
      }
    });
  }

  /**
   * final, so subclasses cannot skip the listener removal or the call to the base unbind.
   */
  @Override
  public final void unbind() {
    UpdateSpaceFragment target = this.target;
    // A second call fails here instead of dereferencing the views that were already nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call hits the check above.
    this.target = null;

    // Every fragment field set in the constructor is nulled. This applies only to the typed
    // fields; the row-only views are handled through this binding's own fields below.
    target.benchTestLayout = null;
    target.benchTestChkbx = null;
    target.parkingAllowedLayout = null;
    target.parkingAllowedChckbx = null;
    target.parkingNotAllowedLayout = null;
    target.parkingNotAllowedChckbx = null;
    target.positionLengthChkbx = null;
    target.pricingChkbx = null;
    target.timeDayWeekChkbx = null;
    target.maxParkingDurationChkbx = null;
    target.permitChkbx = null;
    target.nextBlockMissingChkbx = null;
    target.constructionChkbx = null;
    target.missingIncorrectDriveway = null;
    target.missingIncorrectDrivewayChkbx = null;
    target.paymentMethodChkbx = null;
    target.checkBoxesBlockLayout = null;

    // Removing each listener drops the anonymous class. That class captured the constructor's
    // target parameter, so while attached it keeps the fragment reachable from the view tree.
    benchTestView.setOnClickListener(null);
    benchTestView = null;
    parkingAllowedView.setOnClickListener(null);
    parkingAllowedView = null;
    parkingNotAllowedView.setOnClickListener(null);
    parkingNotAllowedView = null;
    missingIncorrectDrivewayView.setOnClickListener(null);
    missingIncorrectDrivewayView = null;
    positionOrLengthView.setOnClickListener(null);
    positionOrLengthView = null;
    permitView.setOnClickListener(null);
    permitView = null;
    constructionView.setOnClickListener(null);
    constructionView = null;
    paymentMethodView.setOnClickListener(null);
    paymentMethodView = null;
    pricingView.setOnClickListener(null);
    pricingView = null;
    timeDayWeekView.setOnClickListener(null);
    timeDayWeekView = null;
    maxParkingDurationView.setOnClickListener(null);
    maxParkingDurationView = null;
    nextBlockMissingView.setOnClickListener(null);
    nextBlockMissingView = null;

    // Called last, after this class has released its own bindings, so the base binding clears the
    // fields it declared.
    super.unbind();
  }
}
