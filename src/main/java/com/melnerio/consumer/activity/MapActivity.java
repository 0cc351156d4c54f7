/*
 * Abstract base for map screens that keeps the current camera state (zoom, center, container view)
 * and derives from it an approximate visible latitude/longitude box. Subclasses provide map
 * refresh, the selection manager, the helper and the info fragment, and they react to center
 * changes and loaded parkables.
 */
package com.melnerio.consumer.activity;

import android.os.Handler;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.gson.internal.AppSettings;
import com.melnerio.consumer.AppConstants;
import com.melnerio.consumer.MapHelper;
import com.melnerio.consumer.beans.SelectedParkableManager;
import com.melnerio.consumer.beans.parkable.RegionManager;
import com.melnerio.consumer.fragment.ParkingListFragment;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.List;

public abstract class MapActivity extends MelnerioActivity
{
    public final Logger log = LoggerFactory.getLogger(MapActivity.class);
    public boolean isLoaded;
    public Handler handler;
    public RegionManager regionManager;
    public GoogleMap mapView;
    public View mapContainer;
    public float zoom;
    public boolean isCameraMoving;
    public LatLngBounds bounds;
    public float viewportScale;
    /**
     * Written by getVisibleBounds as a side effect; holds the last degrees-per-pixel value.
     */
    public double degreesPerPixel;
    public LatLng center;
    public boolean hasPendingUpdate;

    /**
     * Treats the world as 256 * 2^zoom pixels wide, so degreesPerPixel = 360 / worldSize, and
     * applies that same value to both axes around center. At zoom 15 the world is 8,388,608 px and
     * degreesPerPixel is about 0.0000429, so a 400-wide container spans about 0.0172 degrees, or
     * 0.0086 on each side. Needs mapContainer and center set.
     */
    public final LatLngBounds getVisibleBounds()
    {
        double width = mapContainer.getWidth() / AppConstants.dp1;
        double height = mapContainer.getHeight() / AppConstants.dp1;
        double tileSize = 256D;
        double worldSize = tileSize * Math.pow(2, zoom);
        degreesPerPixel = 360 / worldSize;
        double halfDegreesWidth = width * degreesPerPixel / 2.0D;
        double halfDegreesHeight = height * degreesPerPixel / 2.0D;

        log.debug(String.format("View is [%.6f, %.6f]", halfDegreesWidth * 2, halfDegreesHeight * 2));

        LatLng sw = new LatLng(center.latitude - halfDegreesHeight, center.longitude - halfDegreesWidth);
        LatLng ne = new LatLng(center.latitude + halfDegreesHeight, center.longitude + halfDegreesWidth);
        return new LatLngBounds(sw, ne);
    }

    /**
     * Which zoom threshold applies depends on AppSettings.meterLayer: 13.95, or any zoom when AppSettings.userFlaggingMode is set;
     * otherwise 15.
     */
    public final boolean isZoomSufficient()
    {
        // At zoom 14.0 this is true with meterLayer set, but false without it since 14 < 15.
        if (AppSettings.meterLayer)
        {
            return zoom >= 13.95F || AppSettings.userFlaggingMode;
        }
        else
        {
            return zoom >= 15;
        }
    }

    public abstract void refreshMap();

    public abstract SelectedParkableManager getSelectedParkableManager();

    public abstract MapHelper getMapHelper();

    public abstract ParkingListFragment getInfoFragment();

    public abstract void onCenterChanged(LatLng center);

    public abstract void onParkablesLoaded(List parkables);
}
