/*
 * Connects a MenuFragment to its inflated menu layout by looking up each required view by id,
 * casting it into the matching fragment field, and giving clickable views a listener that calls
 * back into the fragment. The constructor does all binding in one pass, and unbind reverses it.
 * Unbind clears the fragment's view fields, detaches every listener and drops the saved views. The
 * fragment fields are usable only between these two calls. Unbind may run only once per binding.
 */
package com.melnerio.consumer.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.melnerio.consumer.R;
import com.melnerio.consumer.ui.RobotoTextView;

import binding.ButterKnifeUtils;

public class MenuFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first thing in unbind. A null value here is how a second
   * unbind call detects that the bindings were already cleared.
   */
  public MenuFragment target;

  /**
   * Each View field below holds the raw view that received a click listener, so unbind can detach
   * it without going through the fragment. logoutView and parkMobileView exist only for this,
   * because the fragment gets no field for those two views.
   */
  public View clearSpotView;

  public View saveSpotView;

  public View addSpotView;

  public View accountView;

  public View reservationsView;

  public View parkingTimerView;

  public View settingsView;

  public View helpView;

  public View rateUsView;

  public View zipCarView;

  public View citationsView;

  public View reservationSupportView;

  public View notificationsListView;

  public View logoutView;

  public View parkMobileView;

  /**
   * Every lookup passes a description naming the field and/or handler bound to that id. A view
   * that is absent from the source hierarchy fails during this constructor rather than later in
   * the fragment.
   */
  public MenuFragment_ViewBinding(final MenuFragment target, View source) {
    this.target = target;

    // Reused for each clickable id. The view is looked up once, cast into the fragment field,
    // remembered in a field here, and then given its listener.
    View view;
    // Display-only views are looked up and cast in a single expression and are not remembered
    // here. They have no listener, so unbind only needs to null the fragment field.
    target.fullName = ButterKnifeUtils.castView(ButterKnifeUtils.findRequiredView(source, R.id.fullName, "field 'fullName'"), R.id.fullName, "field 'fullName'", TextView.class);
    target.saveSpotTxt = ButterKnifeUtils.castView(ButterKnifeUtils.findRequiredView(source, R.id.save_spot, "field 'saveSpotTxt'"), R.id.save_spot, "field 'saveSpotTxt'", TextView.class);
    view = ButterKnifeUtils.findRequiredView(source, R.id.clear_spot, "field 'clearSpot' and method 'onClearSpotClick'");
    target.clearSpot = ButterKnifeUtils.castView(view, R.id.clear_spot, "field 'clearSpot'", ImageView.class);
    clearSpotView = view;
    // Each listener keeps a final reference to the fragment. The view therefore holds the fragment
    // until unbind removes the listener.
    view.setOnClickListener(new ClearSpotListener(target));
    view = ButterKnifeUtils.findRequiredView(source, R.id.save_spot_wrapper, "field 'saveSpot' and method 'onSaveSpotClick'");
    target.saveSpot = ButterKnifeUtils.castView(view, R.id.save_spot_wrapper, "field 'saveSpot'", LinearLayout.class);
    saveSpotView = view;
    view.setOnClickListener(new SaveSpotListener(target));
    view = ButterKnifeUtils.findRequiredView(source, R.id.add_spot, "field 'addSpot' and method 'onAddSpotClick'");
    target.addSpot = ButterKnifeUtils.castView(view, R.id.add_spot, "field 'addSpot'", LinearLayout.class);
    addSpotView = view;
    view.setOnClickListener(new AddSpotListener(target));
    view = ButterKnifeUtils.findRequiredView(source, R.id.my_account, "field 'accountLayout' and method 'onAccountClick'");
    target.accountLayout = ButterKnifeUtils.castView(view, R.id.my_account, "field 'accountLayout'", LinearLayout.class);
    accountView = view;
    view.setOnClickListener(new AccountListener(target));
    target.accountTxt = ButterKnifeUtils.castView(ButterKnifeUtils.findRequiredView(source, R.id.account, "field 'accountTxt'"), R.id.account, "field 'accountTxt'", RobotoTextView.class);
    view = ButterKnifeUtils.findRequiredView(source, R.id.reservations, "field 'reservations' and method 'onReservationsListClick'");
    target.reservations = ButterKnifeUtils.castView(view, R.id.reservations, "field 'reservations'", LinearLayout.class);
    reservationsView = view;
    view.setOnClickListener(new ReservationsListener(target));
    view = ButterKnifeUtils.findRequiredView(source, R.id.parking_timer, "field 'parkingTimerLayout' and method 'onParkingTimerClick'");
    target.parkingTimerLayout = ButterKnifeUtils.castView(view, R.id.parking_timer, "field 'parkingTimerLayout'", LinearLayout.class);
    parkingTimerView = view;
    view.setOnClickListener(new ParkingTimerListener(target));
    target.accountIcon = ButterKnifeUtils.castView(ButterKnifeUtils.findRequiredView(source, R.id.account_litera, "field 'accountIcon'"), R.id.account_litera, "field 'accountIcon'", RobotoTextView.class);
    view = ButterKnifeUtils.findRequiredView(source, R.id.settings, "field 'settings' and method 'onSettingsClick'");
    target.settings = ButterKnifeUtils.castView(view, R.id.settings, "field 'settings'", RelativeLayout.class);
    settingsView = view;
    view.setOnClickListener(new SettingsListener(target));
    view = ButterKnifeUtils.findRequiredView(source, R.id.help, "field 'help' and method 'onHelpClick'");
    target.help = ButterKnifeUtils.castView(view, R.id.help, "field 'help'", LinearLayout.class);
    helpView = view;
    view.setOnClickListener(new HelpListener(target));
    view = ButterKnifeUtils.findRequiredView(source, R.id.rate_us, "field 'rateUs' and method 'onRateUsClick'");
    target.rateUs = ButterKnifeUtils.castView(view, R.id.rate_us, "field 'rateUs'", LinearLayout.class);
    rateUsView = view;
    view.setOnClickListener(new RateUsListener(target));
    view = ButterKnifeUtils.findRequiredView(source, R.id.zip_car, "field 'zipCar' and method 'onZipCarClick'");
    target.zipCar = ButterKnifeUtils.castView(view, R.id.zip_car, "field 'zipCar'", LinearLayout.class);
    zipCarView = view;
    view.setOnClickListener(new ZipCarListener(target));
    view = ButterKnifeUtils.findRequiredView(source, R.id.citations, "field 'citations' and method 'onCitationsClick'");
    target.citations = ButterKnifeUtils.castView(view, R.id.citations, "field 'citations'", LinearLayout.class);
    citationsView = view;
    view.setOnClickListener(new CitationsListener(target));
    target.accountInfo = ButterKnifeUtils.castView(ButterKnifeUtils.findRequiredView(source, R.id.account_info, "field 'accountInfo'"), R.id.account_info, "field 'accountInfo'", LinearLayout.class);
    target.timerBar = ButterKnifeUtils.castView(ButterKnifeUtils.findRequiredView(source, R.id.timer_bar, "field 'timerBar'"), R.id.timer_bar, "field 'timerBar'", RelativeLayout.class);
    target.timerStop = ButterKnifeUtils.castView(ButterKnifeUtils.findRequiredView(source, R.id.timer_stop, "field 'timerStop'"), R.id.timer_stop, "field 'timerStop'", ImageButton.class);
    target.timerTxt = ButterKnifeUtils.castView(ButterKnifeUtils.findRequiredView(source, R.id.timer, "field 'timerTxt'"), R.id.timer, "field 'timerTxt'", TextView.class);
    // The id, fragment field and handler names differ here (reservation_support,
    // reservationSupport, onReservationSupport). The listener class must match the handler, not
    // the id.
    view = ButterKnifeUtils.findRequiredView(source, R.id.reservation_support, "field 'reservationSupport' and method 'onReservationSupport'");
    target.reservationSupport = ButterKnifeUtils.castView(view, R.id.reservation_support, "field 'reservationSupport'", LinearLayout.class);
    reservationSupportView = view;
    view.setOnClickListener(new ReservationSupportListener(target));
    view = ButterKnifeUtils.findRequiredView(source, R.id.notifications_list, "field 'notificationsList' and method 'onViewNotificationsClick'");
    target.notificationsList = ButterKnifeUtils.castView(view, R.id.notifications_list, "field 'notificationsList'", LinearLayout.class);
    notificationsListView = view;
    view.setOnClickListener(new NotificationsListener(target));
    // These two ids only receive click handlers. Nothing is cast or assigned on the fragment, so
    // any View type works in the layout.
    view = ButterKnifeUtils.findRequiredView(source, R.id.logout_wrapper, "method 'onLogoutClick'");
    logoutView = view;
    view.setOnClickListener(new LogoutListener(target));
    view = ButterKnifeUtils.findRequiredView(source, R.id.park_mobile, "method 'onParkmobileClick'");
    parkMobileView = view;
    view.setOnClickListener(new ParkMobileListener(target));
  }

  @Override
  public void unbind() {
    // The field is copied to a local and nulled before any clearing. A repeated call therefore
    // throws IllegalStateException instead of nulling fields twice.
    MenuFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the 21 fragment fields that the constructor assigned. Fragment code that reads
    // them after unbind gets null.
    target.fullName = null;
    target.saveSpotTxt = null;
    target.clearSpot = null;
    target.saveSpot = null;
    target.addSpot = null;
    target.accountLayout = null;
    target.accountTxt = null;
    target.reservations = null;
    target.parkingTimerLayout = null;
    target.accountIcon = null;
    target.settings = null;
    target.help = null;
    target.rateUs = null;
    target.zipCar = null;
    target.citations = null;
    target.accountInfo = null;
    target.timerBar = null;
    target.timerStop = null;
    target.timerTxt = null;
    target.reservationSupport = null;
    target.notificationsList = null;

    // This step uses the saved views rather than the fragment fields, which also covers the logout
    // and park mobile views that have no fragment field. Removing each listener breaks the
    // view-to-listener-to-fragment chain.
    clearSpotView.setOnClickListener(null);
    clearSpotView = null;
    saveSpotView.setOnClickListener(null);
    saveSpotView = null;
    addSpotView.setOnClickListener(null);
    addSpotView = null;
    accountView.setOnClickListener(null);
    accountView = null;
    reservationsView.setOnClickListener(null);
    reservationsView = null;
    parkingTimerView.setOnClickListener(null);
    parkingTimerView = null;
    settingsView.setOnClickListener(null);
    settingsView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    rateUsView.setOnClickListener(null);
    rateUsView = null;
    zipCarView.setOnClickListener(null);
    zipCarView = null;
    citationsView.setOnClickListener(null);
    citationsView = null;
    reservationSupportView.setOnClickListener(null);
    reservationSupportView = null;
    notificationsListView.setOnClickListener(null);
    notificationsListView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    parkMobileView.setOnClickListener(null);
    parkMobileView = null;
  }
}
