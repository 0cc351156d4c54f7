/*
 * Connects ParkingDetailsFragment to its inflated layout. For each view id, the constructor stores
 * the result of q2.c_2 calls in the fragment's matching field. For three ids it also keeps the
 * view and attaches a listener that forwards clicks to the fragment's handlers. unbind reverses
 * all of this and may run only once.
 */
package com.melnerio.consumer.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import com.melnerio.consumer.R;
import com.melnerio.consumer.ui.RobotoButton;
import com.melnerio.consumer.ui.RobotoTextView;

public class ParkingDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses a null target to detect a second call.
   */
  public ParkingDetailsFragment target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  public View reserveView;

  public View lotDetailsView;

  public View directionsView;

  public ParkingDetailsFragment_ViewBinding(final ParkingDetailsFragment target, View source) {
    this.target = target;

    View view;
    view = q2.c_2.b(source, R.id.lot_thumb, "field 'spaceThumb'");
    target.spaceThumb = q2.c_2.a(view, R.id.lot_thumb, "field 'spaceThumb'", ImageView.class);
    view = q2.c_2.b(source, R.id.space_format, "field 'spaceFormat'");
    target.spaceFormat = q2.c_2.a(view, R.id.space_format, "field 'spaceFormat'", RobotoTextView.class);
    view = q2.c_2.b(source, R.id.lot_image_progress, "field 'lotImageProgress'");
    target.lotImageProgress = q2.c_2.a(view, R.id.lot_image_progress, "field 'lotImageProgress'", ProgressBar.class);
    view = q2.c_2.b(source, R.id.space_distance, "field 'spaceDistance'");
    target.spaceDistance = q2.c_2.a(view, R.id.space_distance, "field 'spaceDistance'", RobotoTextView.class);
    view = q2.c_2.b(source, R.id.lot_cost, "field 'spaceCost'");
    target.spaceCost = q2.c_2.a(view, R.id.lot_cost, "field 'spaceCost'", RobotoTextView.class);
    view = q2.c_2.b(source, R.id.space_title, "field 'spaceName'");
    target.spaceName = q2.c_2.a(view, R.id.space_title, "field 'spaceName'", RobotoTextView.class);
    // The reserve view is both a bound field and a click target. It gets the debouncing
    // ReserveClickListener, while the details and directions views get listeners with a different
    // base class.
    view = q2.c_2.b(source, R.id.reserve, "field 'reserveBtn' and method 'onReserveClick'");
    target.reserveBtn = q2.c_2.a(view, R.id.reserve, "field 'reserveBtn'", RobotoButton.class);
    reserveView = view;
    view.setOnClickListener(new ReserveClickListener(target));
    view = q2.c_2.b(source, R.id.amenities, "field 'amenitiesLayout'");
    target.amenitiesLayout = q2.c_2.a(view, R.id.amenities, "field 'amenitiesLayout'", LinearLayout.class);
    view = q2.c_2.b(source, R.id.space_closed_title, "field 'spaceClosedTitle'");
    target.spaceClosedTitle = q2.c_2.a(view, R.id.space_closed_title, "field 'spaceClosedTitle'", RobotoTextView.class);
    view = q2.c_2.b(source, R.id.travel_time, "field 'travelTime'");
    target.travelTime = q2.c_2.a(view, R.id.travel_time, "field 'travelTime'", RobotoTextView.class);
    view = q2.c_2.b(source, R.id.occupancy, "field 'occupancy'");
    target.occupancy = q2.c_2.a(view, R.id.occupancy, "field 'occupancy'", RobotoTextView.class);
    // These two views are click targets only and are not stored in any fragment field.
    view = q2.c_2.b(source, R.id.lot_details_linear_layout, "method 'onLotDetailsClick'");
    lotDetailsView = view;
    view.setOnClickListener(new LotDetailsClickListener(target));
    view = q2.c_2.b(source, R.id.directions_wrapper, "method 'onDirectionsClick'");
    directionsView = view;
    view.setOnClickListener(new DirectionsClickListener(target));
  }

  @Override
  public final void unbind() {
    ParkingDetailsFragment target = this.target;
    // A second call throws IllegalStateException instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spaceThumb = null;
    target.spaceFormat = null;
    target.lotImageProgress = null;
    target.spaceDistance = null;
    target.spaceCost = null;
    target.spaceName = null;
    target.reserveBtn = null;
    target.amenitiesLayout = null;
    target.spaceClosedTitle = null;
    target.travelTime = null;
    target.occupancy = null;

    // Detaching the listeners stops the views from referencing the fragment after unbind.
    reserveView.setOnClickListener(null);
    reserveView = null;
    lotDetailsView.setOnClickListener(null);
    lotDetailsView = null;
    directionsView.setOnClickListener(null);
    directionsView = null;
  }
}
