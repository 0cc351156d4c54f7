/*
 * Groups several parkables under one map marker. A main item supplies the position and base pin
 * art, and appended items only raise the count drawn on the pin. showMarker renders a fresh bitmap
 * through getIcon, adds it to the map and records the cluster in a static map keyed by marker id;
 * hideMarker undoes both. setMainItem must be called before getIcon, showMarker or equals, which
 * all read the main item.
 */
package com.melnerio.consumer.beans.parkable;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.MarkerOptions;
import com.melnerio.consumer.R;
import com.melnerio.consumer.activity.MapActivity;
import com.melnerio.consumer.ui.ShadowTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;

public class ClusteredParkable<T extends Parkable> {

    /**
     * Shared by every cluster and separate from Parkable.visibleMarkers; an entry lives from
     * showMarker until hideMarker.
     */
    protected static HashMap<String, ClusteredParkable> visibleMarkers = new HashMap();

    private Parkable mainItem;

    /**
     * Appended items only; the main item is counted separately in the number drawn on the pin.
     */
    protected List<T> parkables = new ArrayList<>();

    protected Marker marker;

    /**
     * Builds the count badge, whose number is parkables.size() + 1, so a main item with three
     * appended items shows 4. Measuring with a zero spec (UNSPECIFIED) lets the view take its
     * natural size before it is laid out at the origin.
     */
    private View drawNum(Activity activity) {
        View v = LayoutInflater.from(activity).inflate(R.layout.cluster_icon, null);
        TextView text = (TextView) v.findViewById(R.id.markers_count);
        text.setText(String.valueOf(parkables.size() + 1));
        v.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        return v;
    }

    public void appendClustered(T t) {
        parkables.add(t);
    }

    /**
     * Two clusters are equal when they hold the same number of appended items, every item of this
     * one is contained in the other's list in any order, and their main items are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ClusteredParkable)) {
            return false;
        }
        if (o == this) {
            return true;
        }
        ClusteredParkable other = (ClusteredParkable) o;

        if (other.parkables.size() != parkables.size()) {
            return false;
        }
        Iterator it = parkables.iterator();
        while (it.hasNext()) {
            Parkable p = (Parkable) it.next();
            if (!other.parkables.contains(p)) {
                return false;
            }
        }
        return mainItem.equals(other.mainItem);
    }

    /**
     * Inflates the marker layout with the main item's pin background and its color filter cleared,
     * overlays the count badge, and renders the whole view through its drawing cache. An
     * AssertionError is thrown when no cache bitmap is produced.
     */
    public Bitmap getIcon(Activity activity) {
        FrameLayout view = (FrameLayout) activity.getLayoutInflater().inflate(R.layout.marker, null);
        ShadowTextView tvParkingPrice = (ShadowTextView) view.findViewById(R.id.amount);
        tvParkingPrice.setBackgroundResource(mainItem.getMarkerResource());
        tvParkingPrice.getBackground().clearColorFilter();
        view.setDrawingCacheEnabled(true);
        view.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.addView(drawNum(activity));
        view.buildDrawingCache(true);
        Bitmap drawingCache = view.getDrawingCache();
        if (drawingCache == null) {
            throw new AssertionError("Could not generate marker!");
        }
        // The copy is taken before the cache is destroyed and recycled, so the returned bitmap
        // stays usable after the view is discarded.
        Bitmap bitmap = Bitmap.createBitmap(drawingCache);
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(false);
        drawingCache.recycle();
        return bitmap;
    }

    public void hideMarker() {
        if (marker != null) {
            visibleMarkers.remove(marker.getId());
            marker.remove();
            marker = null;
        }
    }

    /**
     * Unlike Parkable markers, no bitmap cache is used here: the icon is rebuilt on every call.
     */
    public void showMarker(MapActivity mapActivity) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(mainItem.getMarkerPos());
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(getIcon(mapActivity)));
        marker = mapActivity.mapView.addMarker(markerOptions);
        visibleMarkers.put(marker.getId(), this);
    }

    public static HashMap<String, ClusteredParkable> getVisibleMarkers() {
        return visibleMarkers;
    }

    public List<T> getParkables() {
        return parkables;
    }

    public boolean isMarkerDrawn() {
        return marker != null;
    }

    public void setMainItem(T item) {
        mainItem = (T)item;
    }
}
