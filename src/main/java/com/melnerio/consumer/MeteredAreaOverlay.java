/*
 * Keeps the map's metered-area polygons in step with a static list of areas and the visible
 * region. With tagsChanged true, updateOverlay decides whether the cached region still covers the
 * view. If it does not, it records the new region and asks LotLoader for metered cities with a
 * callback tagged 26. With false, it redraws from whatever meteredAreas holds, matching drawn
 * polygons to areas by their coordinate lists, and clear removes every polygon and forgets the
 * cached region.
 */
package com.melnerio.consumer;

import android.content.res.Resources;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.PolygonOptions;
import com.melnerio.consumer.activity.MapActivity;
import com.melnerio.consumer.beans.MeteredArea;
import com.melnerio.consumer.service.LotLoader;

import app.wrappers.TaggedCallbackHolder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import com.google.android.gms.maps.model.Polygon;

public abstract class MeteredAreaOverlay
{
	public static final Logger log = LoggerFactory.getLogger(MeteredAreaOverlay.class);

	/**
	 * Areas available for drawing; the redraw pass filters them against the map bounds but never
	 * changes this list.
	 */
	public static final ArrayList<MeteredArea> meteredAreas = new ArrayList<>();
	/**
	 * Handles of polygons now on the map, each one matching an area whose coordinate list equals
	 * its points.
	 */
	public static final ArrayList<Polygon> polygons = new ArrayList<>();

	/**
	 * Region last requested from LotLoader; null forces the next request.
	 */
	public static LatLngBounds currentBounds;
	public static float currentZoom;

	public static void clear()
	{
		for (Polygon polygon : polygons)
		{
			// Each polygon is removed from the map first, since clearing the list alone would
			// leave the shapes drawn with no handle left to reach them.
			polygon.remove();
		}
		polygons.clear();
		meteredAreas.clear();
		// currentZoom is kept, but null bounds alone make the next cache check fail.
		currentBounds = null;
		log.debug("Metered Area is hidden.");
	}

	public static void updateOverlay(MapActivity mapActivity, boolean tagsChanged)
	{
		if (tagsChanged)
		{
			LatLngBounds bounds = mapActivity.getVisibleBounds();
			float zoom = mapActivity.zoom;

			// The cache is reused only when the old region holds both corners of the new one and
			// zoom moved by less than 2; with a cached zoom of 14, a new zoom of 15.5 keeps it and
			// 16 reloads.
			if ((currentBounds != null) &&
				currentBounds.contains(bounds.northeast) &&
				currentBounds.contains(bounds.southwest) &&
				(Math.abs(zoom - currentZoom) < 2))
			{
				log.debug("Metered Area is loaded already.");
			}
			else
			{
				currentBounds = bounds;
				currentZoom = zoom;
				LotLoader.getMeteredCities(bounds, new TaggedCallbackHolder(mapActivity, 26));
			}
		}
		else
		{
			// This pass reads the activity's bounds field, not getVisibleBounds as the loading
			// branch does.
			LatLngBounds bounds = mapActivity.bounds;
			ArrayList<MeteredArea> inBoundsMeteredAreas = new ArrayList<>();
			for (MeteredArea meteredArea : meteredAreas)
			{
				for (LatLng coordinate : meteredArea.getCoordinates())
				{
					// One vertex in view is enough to keep an area, so shapes that only reach
					// partly into the view are still drawn.
					if (bounds.contains(coordinate))
					{
						inBoundsMeteredAreas.add(meteredArea);
						break;
					}
				}
			}

			if (polygons.size() != 0)
			{
				log.debug("Hide");
				// The iterator's own remove lets entries drop while looping; removing through the
				// list here would throw ConcurrentModificationException.
				for (Iterator<Polygon> iter = polygons.iterator(); iter.hasNext();)
				{
					Polygon polygon = iter.next();
					boolean found = false;
					for (MeteredArea meteredArea : inBoundsMeteredAreas)
					{
						List points;
						points = polygon.getPoints();
						// List.equals compares element by element, so a match needs the same
						// vertices in the same order.
						if (points.equals(meteredArea.getCoordinates()))
						{
							found = true;
							break;
						}
					}
					if (!found)
					{
						polygon.remove();
						iter.remove();
					}
				}
			}

			log.debug("Draw");
			for (MeteredArea meteredArea : inBoundsMeteredAreas)
			{
				boolean found = false;
				if (polygons.size() != 0)
					for (Polygon polygon : polygons)
					{
						List points;
						points = polygon.getPoints();
						if (points.equals(meteredArea.getCoordinates()))
						{
							found = true;
							break;
						}
					}
				// Only areas with no matching polygon get a new one, so an area that stays in view
				// is not drawn twice.
				if (!found)
				{
					Resources res = mapActivity.getResources();
					PolygonOptions polygonOptions = new PolygonOptions()
						.addAll(meteredArea.getCoordinates())
						.fillColor(res.getColor(R.color.metered_area_red_light));
					Polygon polygonHandle = mapActivity.mapView.addPolygon(polygonOptions);
					int strokeColor = res.getColor(R.color.metered_area_red_dark);
					polygonHandle.setStrokeColor(strokeColor);
					float strokeWidth = AppConstants.dp1;
					polygonHandle.setStrokeWidth(strokeWidth);
					polygons.add(polygonHandle);
				}
			}
		}
	}
}
