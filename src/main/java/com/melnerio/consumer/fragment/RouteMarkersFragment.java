/*
 * Puts draggable start and end markers on each polyline of the selected segment, and through
 * toLatLng maps a dragged marker back onto its route line. onMapReady records each polyline's
 * markers with their original points in two insertion-ordered maps, added to segmentPoints and
 * extraPolylines. toLatLng projects the marker's new position onto the bearing from its original
 * point toward the map's other end, and returns the point that far along that bearing.
 */
package com.melnerio.consumer.fragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.melnerio.consumer.AppConstants;
import com.melnerio.consumer.R;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import org.slf4j.LoggerFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

public class RouteMarkersFragment extends MapSegmentFragment {
    public RouteMarkersFragment() {
        LoggerFactory.getLogger(RouteMarkersFragment.class);
    }

    // Initial bearing in degrees from the first point to the second
    public static float bearingBetween(LatLng prev, LatLng next) {
        float[] result = new float[2];
        Location.distanceBetween(
                prev.latitude,
                prev.longitude,
                next.latitude,
                next.longitude,
                result);
        return result[1];
    }

    @Override
    public final LatLng toLatLng(Map pointsMap, Marker marker) {
        LatLng result = marker.getPosition();

        LatLng firstPoint = null;
        LatLng prevPoint = null;
        LatLng nextPoint = null;
        int i = 0;
        // Entries arrive in insertion order: firstPoint is the first value, nextPoint ends as the
        // last value, and prevPoint is the dragged marker's original point.
        for (Map.Entry entry : (Set<Map.Entry>) pointsMap.entrySet()) {
            if (i == 0) {
                firstPoint = (LatLng) entry.getValue();
            } else {
                nextPoint = (LatLng) entry.getValue();
            }
            if (((Marker) entry.getKey()).equals(marker)) {
                prevPoint = (LatLng) entry.getValue();
            }
            i++;
        }

        float heading;
        // With a start and an end entry, the heading runs from the dragged marker's original point
        // toward the opposite end: start to end when the start marker moves, end to start
        // otherwise.
        if (firstPoint.equals(prevPoint)) {
            heading = bearingBetween(prevPoint, nextPoint);
        } else {
            heading = bearingBetween(prevPoint, firstPoint);
        }

        float prevDist = bearingBetween(prevPoint, result);
        // The angle between the route heading and the drag direction; a difference in degrees
        // needs no wrapping because only its cosine is used.
        prevDist = heading - prevDist;
        float results[] = new float[2];
        Location.distanceBetween(
                prevPoint.latitude,
                prevPoint.longitude,
                result.latitude,
                result.longitude,
                results);

        // Project the distance onto the route heading and move along it on a sphere of Earth's mean radius
        double distance = results[0];
        // 100 m dragged at 60 degrees off the heading keeps 50 m, about 7.85e-6 rad; a drag
        // backwards gives a negative cosine and moves the point the other way.
        distance = (distance * Math.cos(Math.toRadians(prevDist))) / 6371009;
        // lat2 holds the heading in radians; nextLon holds the sine of the new latitude, and
        // nextLat holds the change in longitude.
        double lat2 = Math.toRadians(heading);

        double lat1 = Math.toRadians(prevPoint.latitude);
        double lon1 = Math.toRadians(prevPoint.longitude);
        double a = Math.cos(distance);
        double n = Math.sin(distance);
        double SnC = Math.sin(lat1);
        double SpC = n * Math.cos(lat1);
        double nextLon = Math.cos(lat2) * SpC + a * SnC;
        double nextLat = Math.atan2(Math.sin(lat2) * SpC,
                a - SnC * nextLon);
        return new LatLng(Math.toDegrees(Math.asin(nextLon)), Math.toDegrees(lon1 + nextLat));
    }

    @Override
    public final void onMapReady(GoogleMap googleMap) {
        super.onMapReady(googleMap);
        for (List<LatLng> polyline : meter.getSelectedSegment().polylines) {
            Map<Marker, LatLng> map = new LinkedHashMap<>();
            Map<Marker, LatLng> positions = new LinkedHashMap<>();
            for (LatLng val : polyline) {
                Drawable drawable = null;
                // indexOf returns the first matching position, so a point that also appears
                // earlier in the polyline is classified by that earlier position.
                if (polyline.indexOf(val) == 0) {
                    drawable = getResources().getDrawable(R.drawable.start);
                } else if (polyline.indexOf(val) == polyline.size() - 1) {
                    drawable = getResources().getDrawable(R.drawable.end);
                } else {
                    continue;
                }

                // Each icon is drawn into a square bitmap that is 40 times AppConstants.dp1 pixels
                // on each side.
                int size = (int) (AppConstants.dp1 * 40);
                Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                drawable.draw(canvas);

                MarkerOptions options = new MarkerOptions();
                options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
                options.position(val);
                options.draggable(true);
                // this.map is the GoogleMap field; the local map declared above shadows it.
                Marker marker = this.map.addMarker(options);
                map.put(marker, val);
                // Both maps get the same marker and original point, in the insertion order that
                // toLatLng relies on.
                positions.put(marker, val);
            }
            segmentPoints.add(map);
            extraPolylines.add(positions);
        }
    }
}
