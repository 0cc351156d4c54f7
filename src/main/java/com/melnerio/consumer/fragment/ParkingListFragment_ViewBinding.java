/*
 * Fills the view fields of a ParkingListFragment from a source view and clears them again through
 * Butterknife's Unbinder contract. The constructor must run first. unbind may be called only once,
 * because a second call finds target null and throws.
 */
package com.melnerio.consumer.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.melnerio.consumer.R;
import q2.c_2;

public class ParkingListFragment_ViewBinding implements Unbinder {
    public ParkingListFragment target;

    /**
     * Each field is resolved with the same id twice: first through c_2.b on source, then through
     * c_2.a with the field's expected class. The quoted text names the field for those helpers.
     */
    public ParkingListFragment_ViewBinding(ParkingListFragment target, View source) {
        this.target = target;

        target.parkingList = c_2.a(c_2.b(source, R.id.parking_list, "field 'parkingList'"), R.id.parking_list, "field 'parkingList'", RecyclerView.class);
        target.parkingsLoading = c_2.a(c_2.b(source, R.id.parkings_loading, "field 'parkingsLoading'"), R.id.parkings_loading, "field 'parkingsLoading'", LinearLayout.class);
        target.parkingsNotFound = c_2.a(c_2.b(source, R.id.parkings_not_found, "field 'parkingsNotFound'"), R.id.parkings_not_found, "field 'parkingsNotFound'", LinearLayout.class);
        target.parkingListProgress = c_2.a(c_2.b(source, R.id.parkings_loading_progress, "field 'parkingListProgress'"), R.id.parkings_loading_progress, "field 'parkingListProgress'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        ParkingListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.parkingList = null;
        target.parkingsLoading = null;
        target.parkingsNotFound = null;
        target.parkingListProgress = null;
    }
}
