/*
 * Connects MainActivity to views in an already inflated hierarchy. The constructor looks up each
 * required view in source by resource id, casts it to the declared type and stores it in the
 * matching activity field. For interactive views it also installs a listener that forwards the
 * event to an activity handler. Views that carry listeners are kept in this object's own fields so
 * unbind can later detach those listeners. The constructor must run before the activity reads any
 * bound field, and unbind may run only once, after which those fields are null.
 */
package com.melnerio.consumer.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.melnerio.consumer.MapHelper;
import com.melnerio.consumer.R;
import com.melnerio.consumer.ui.MelnerioSeekBar;
import com.melnerio.consumer.ui.RelativeCollapseView;
import com.melnerio.consumer.ui.RobotoButton;
import com.melnerio.consumer.ui.RobotoTextView;
import com.melnerio.consumer.ui.ShadowTextView;
import com.melnerio.consumer.ui.TimeBucketView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind treats a null value as proof that the
   * bindings were already cleared.
   */
  public MainActivity target;

  /**
   * Views with listeners are referenced here as well as on the activity, because unbind nulls the
   * activity's fields first and still needs these references to remove the listeners.
   */
  public View rateBoxView;

  public View addLotView;

  public View cancelAddLotView;

  /**
   * parkingOptionsView and locationWrapperView have no activity field at all, so these are the
   * only references to those views that the binding keeps.
   */
  public View parkingOptionsView;

  public View flagModeSwitchView;

  public View locationWrapperView;

  /**
   * target is final so the anonymous listeners can capture it, which means every installed
   * listener references the activity until unbind removes it. ButterKnife's Utils throws
   * IllegalStateException, using the description string, when an id is absent or the view has the
   * wrong type. In that case construction stops partway, leaving the fields bound before that
   * point already set.
   */
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, so the same lookup result is
    // cast, stored and given a listener.
    View view;
    target.drawerLayout = Utils.castView(Utils.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'"), R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.suggestionsList = Utils.castView(Utils.findRequiredView(source, R.id.suggestions_list, "field 'suggestionsList'"), R.id.suggestions_list, "field 'suggestionsList'", ListView.class);
    target.topPanelWrapper = Utils.castView(Utils.findRequiredView(source, R.id.top_panel_wrapper, "field 'topPanelWrapper'"), R.id.top_panel_wrapper, "field 'topPanelWrapper'", RelativeLayout.class);
    // The description names both the field and the handler, so a lookup failure reports every use
    // of this id.
    view = Utils.findRequiredView(source, R.id.rate_box, "field 'rateBox' and method 'onRateBoxClick'");
    target.rateBox = Utils.castView(view, R.id.rate_box, "field 'rateBox'", LinearLayout.class);
    rateBoxView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until its re-enable runnable
    // has run on the main thread, so a rapid double tap calls onRateBoxClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onRateBoxClick(clicked);
      }
    });
    target.mapHelper = Utils.castView(Utils.findRequiredView(source, R.id.map_helper, "field 'mapHelper'"), R.id.map_helper, "field 'mapHelper'", MapHelper.class);
    target.mapWrapper = Utils.castView(Utils.findRequiredView(source, R.id.map_wrapper, "field 'mapWrapper'"), R.id.map_wrapper, "field 'mapWrapper'", RelativeLayout.class);
    target.bottomLayersView = Utils.castView(Utils.findRequiredView(source, R.id.bottom_panel_wrapper, "field 'bottomLayersView'"), R.id.bottom_panel_wrapper, "field 'bottomLayersView'", RelativeCollapseView.class);
    target.filtersCountCircle = Utils.castView(Utils.findRequiredView(source, R.id.filters_count_circle, "field 'filtersCountCircle'"), R.id.filters_count_circle, "field 'filtersCountCircle'", RobotoTextView.class);
    target.rateBoxTimeText = Utils.castView(Utils.findRequiredView(source, R.id.rate_box_time_text, "field 'rateBoxTimeText'"), R.id.rate_box_time_text, "field 'rateBoxTimeText'", ShadowTextView.class);
    target.rateBoxTitleText = Utils.castView(Utils.findRequiredView(source, R.id.rate_box_title_text, "field 'rateBoxTitleText'"), R.id.rate_box_title_text, "field 'rateBoxTitleText'", ShadowTextView.class);
    target.rateBoxProgress = Utils.castView(Utils.findRequiredView(source, R.id.rate_box_progress, "field 'rateBoxProgress'"), R.id.rate_box_progress, "field 'rateBoxProgress'", ProgressBar.class);
    target.notificationPanel = Utils.castView(Utils.findRequiredView(source, R.id.notification_panel, "field 'notificationPanel'"), R.id.notification_panel, "field 'notificationPanel'", LinearLayout.class);
    target.layersSlider = Utils.castView(Utils.findRequiredView(source, R.id.layers_slider, "field 'layersSlider'"), R.id.layers_slider, "field 'layersSlider'", MelnerioSeekBar.class);
    target.mapContainer = Utils.castView(Utils.findRequiredView(source, R.id.container_map, "field 'mapContainer'"), R.id.container_map, "field 'mapContainer'", RelativeLayout.class);
    target.locationBtn = Utils.castView(Utils.findRequiredView(source, R.id.location_btn, "field 'locationBtn'"), R.id.location_btn, "field 'locationBtn'", ImageView.class);
    // The add-lot and cancel buttons get separate listener instances, but ButterKnife keeps the
    // debounce flag in a static field shared by all DebouncingOnClickListener instances. A tap on
    // one right after a tap on the other can therefore be dropped.
    view = Utils.findRequiredView(source, R.id.add_lot, "field 'addLotBtn' and method 'onAddLotBtnClick'");
    target.addLotBtn = Utils.castView(view, R.id.add_lot, "field 'addLotBtn'", RobotoButton.class);
    addLotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onAddLotBtnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_add_lot, "field 'cancelBtn' and method 'onCancelAddLotBtnClick'");
    target.cancelBtn = Utils.castView(view, R.id.cancel_add_lot, "field 'cancelBtn'", RobotoButton.class);
    cancelAddLotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onCancelAddLotBtnClick(clicked);
      }
    });
    target.addLotPanel = Utils.castView(Utils.findRequiredView(source, R.id.add_lot_wrapper, "field 'addLotPanel'"), R.id.add_lot_wrapper, "field 'addLotPanel'", RelativeLayout.class);
    target.addLotMarker = Utils.castView(Utils.findRequiredView(source, R.id.add_lot_marker, "field 'addLotMarker'"), R.id.add_lot_marker, "field 'addLotMarker'", RelativeLayout.class);
    target.sliderLabelsHolder = Utils.castView(Utils.findRequiredView(source, R.id.slider_labels_holder, "field 'sliderLabelsHolder'"), R.id.slider_labels_holder, "field 'sliderLabelsHolder'", RelativeLayout.class);
    target.rateBoxWrapper = Utils.castView(Utils.findRequiredView(source, R.id.rate_box_wrapper, "field 'rateBoxWrapper'"), R.id.rate_box_wrapper, "field 'rateBoxWrapper'", RelativeLayout.class);
    // The switch gets a checked-change listener rather than a debounced click, so each state
    // change reaches onFlaggingModeSwitch with only the new value. This includes changes made from
    // code through setChecked, and the button argument is discarded.
    view = Utils.findRequiredView(source, R.id.flag_mode_switch, "field 'flagginModeSwitch' and method 'onFlaggingModeSwitch'");
    target.flagginModeSwitch = Utils.castView(view, R.id.flag_mode_switch, "field 'flagginModeSwitch'", SwitchCompat.class);
    flagModeSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onFlaggingModeSwitch(isChecked);
      }
    });
    target.timeBucketView = Utils.castView(Utils.findRequiredView(source, R.id.time_bucket_view, "field 'timeBucketView'"), R.id.time_bucket_view, "field 'timeBucketView'", TimeBucketView.class);
    // Bound only for its click handler; the activity receives no field for this view.
    view = Utils.findRequiredView(source, R.id.parking_options_btn, "method 'onParkingOptionsClick'");
    parkingOptionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onParkingOptionsClick(clicked);
      }
    });
    // Taps anywhere in the location wrapper go to onLocationClick. locationBtn, bound above, has
    // no listener of its own here.
    view = Utils.findRequiredView(source, R.id.location_wrapper, "method 'onLocationClick'");
    locationWrapperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onLocationClick(clicked);
      }
    });
  }

  @Override
  public final void unbind() {
    // Reading target into a local before clearing the field makes a second call see null and
    // throw, instead of nulling fields a second time.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are cleared so the activity stops holding the view tree after
    // teardown.
    target.drawerLayout = null;
    target.toolbar = null;
    target.suggestionsList = null;
    target.topPanelWrapper = null;
    target.rateBox = null;
    target.mapHelper = null;
    target.mapWrapper = null;
    target.bottomLayersView = null;
    target.filtersCountCircle = null;
    target.rateBoxTimeText = null;
    target.rateBoxTitleText = null;
    target.rateBoxProgress = null;
    target.notificationPanel = null;
    target.layersSlider = null;
    target.mapContainer = null;
    target.locationBtn = null;
    target.addLotBtn = null;
    target.cancelBtn = null;
    target.addLotPanel = null;
    target.addLotMarker = null;
    target.sliderLabelsHolder = null;
    target.rateBoxWrapper = null;
    target.flagginModeSwitch = null;
    target.timeBucketView = null;

    // Listeners are removed after the activity fields are cleared, because each anonymous listener
    // holds the activity. The switch's checked-change listener is cleared with its own setter,
    // since setOnClickListener would leave it in place.
    rateBoxView.setOnClickListener(null);
    rateBoxView = null;
    addLotView.setOnClickListener(null);
    addLotView = null;
    cancelAddLotView.setOnClickListener(null);
    cancelAddLotView = null;
    ((CompoundButton) flagModeSwitchView).setOnCheckedChangeListener(null);
    flagModeSwitchView = null;
    parkingOptionsView.setOnClickListener(null);
    parkingOptionsView = null;
    locationWrapperView.setOnClickListener(null);
    locationWrapperView = null;
  }
}
