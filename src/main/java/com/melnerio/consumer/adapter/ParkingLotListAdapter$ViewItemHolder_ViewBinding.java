/*
 * Wires the ten view fields of a parking lot row holder to the child views of its row, and clears
 * them again. The constructor looks up each child by its layout id through c_2 and stores it in
 * the holder field named in the message string; unbind nulls the same fields. A binding is used
 * once: after unbind the target is gone, and a second unbind fails.
 */
package com.melnerio.consumer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.melnerio.consumer.R;
import com.melnerio.consumer.ui.RobotoButton;

import q2.c_2;

public class ParkingLotListAdapter$ViewItemHolder_ViewBinding implements Unbinder {
    /**
     * Holds the holder until unbind and is null afterwards, which is how a repeated unbind is
     * detected.
     */
    public ParkingLotListAdapter.ViewItemHolder target;

    public ParkingLotListAdapter$ViewItemHolder_ViewBinding(final ParkingLotListAdapter.ViewItemHolder target, final View view) {
        this.target = target;
        // Three field names differ from their layout ids: format reads R.id.space_format,
        // occupancy reads R.id.space_occupancy and imageLoading reads R.id.image_progress.
        target.thumb = c_2.a(c_2.b(view, R.id.thumb, "field 'thumb'"), R.id.thumb, "field 'thumb'", ImageView.class);
        target.name = c_2.a(c_2.b(view, R.id.name, "field 'name'"), R.id.name, "field 'name'", TextView.class);
        target.format = c_2.a(c_2.b(view, R.id.space_format, "field 'format'"), R.id.space_format, "field 'format'", TextView.class);
        target.distance = c_2.a(c_2.b(view, R.id.distance, "field 'distance'"), R.id.distance, "field 'distance'", TextView.class);
        target.travelTime = c_2.a(c_2.b(view, R.id.travel_time, "field 'travelTime'"), R.id.travel_time, "field 'travelTime'", TextView.class);
        target.cost = c_2.a(c_2.b(view, R.id.cost, "field 'cost'"), R.id.cost, "field 'cost'", TextView.class);
        target.occupancy = c_2.a(c_2.b(view, R.id.space_occupancy, "field 'occupancy'"), R.id.space_occupancy, "field 'occupancy'", TextView.class);
        target.reserve = c_2.a(c_2.b(view, R.id.reserve, "field 'reserve'"), R.id.reserve, "field 'reserve'", RobotoButton.class);
        target.imageLoading = c_2.a(c_2.b(view, R.id.image_progress, "field 'imageLoading'"), R.id.image_progress, "field 'imageLoading'", ProgressBar.class);
        target.amenities = c_2.a(c_2.b(view, R.id.amenities, "field 'amenities'"), R.id.amenities, "field 'amenities'", LinearLayout.class);
    }

    @Override
    public final void unbind() {
        final ParkingLotListAdapter.ViewItemHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before its fields, so a second call sees null and throws
        // IllegalStateException rather than nulling fields that are already null.
        this.target = null;
        target.thumb = null;
        target.name = null;
        target.format = null;
        target.distance = null;
        target.travelTime = null;
        target.cost = null;
        target.occupancy = null;
        target.reserve = null;
        target.imageLoading = null;
        target.amenities = null;
    }
}
