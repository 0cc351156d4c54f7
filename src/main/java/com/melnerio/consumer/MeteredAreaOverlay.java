package com.melnerio.consumer;

import android.content.res.Resources;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzag;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.melnerio.consumer.activity.MapActivity;
import com.melnerio.consumer.beans.MeteredArea;
import com.melnerio.consumer.service.LotLoader;

import app.wrappers.TaggedCallbackHolder;
import logging.Logger;
import logging.LoggerFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class MeteredAreaOverlay
{
	public static final Logger log = LoggerFactory.getLogger(MeteredAreaOverlay.class);

	public static final ArrayList<MeteredArea> meteredAreas = new ArrayList<>();
	public static final ArrayList<l5.e_2> polygons = new ArrayList<>();

	public static LatLngBounds currentBounds;
	public static float currentZoom;

	public static void clear()
	{
		for (l5.e_2 polygon : polygons)
		{
			try
			{
				polygon.a.zzo();
			}
			catch (RemoteException e)
			{
				throw new RuntimeRemoteException(e);
			}
		}
		polygons.clear();
		meteredAreas.clear();
		currentBounds = null;
		log.e("Metered Area is hidden.");
	}

	public static void updateOverlay(MapActivity mapActivity, boolean tagsChanged)
	{
		if (tagsChanged)
		{
			LatLngBounds bounds = mapActivity.getVisibleBounds();
			float zoom = mapActivity.zoomLevel;

			if ((currentBounds != null) &&
				currentBounds.j0(bounds.g) &&
				currentBounds.j0(bounds.b) &&
				(Math.abs(zoom - currentZoom) < 2))
			{
				log.e("Metered Area is loaded already.");
			}
			else
			{
				currentBounds = bounds;
				currentZoom = zoom;
				LotLoader.load(bounds, new TaggedCallbackHolder(mapActivity, 26));
			}
		}
		else
		{
			LatLngBounds bounds = mapActivity.mapBounds;
			ArrayList<MeteredArea> inBoundsMeteredAreas = new ArrayList<>();
			for (MeteredArea meteredArea : meteredAreas)
			{
				for (LatLng coordinate : meteredArea.getCoordinates())
				{
					if (bounds.j0(coordinate))
					{
						inBoundsMeteredAreas.add(meteredArea);
						break;
					}
				}
			}

			if (polygons.size() != 0)
			{
				log.e("Hide");
				for (Iterator<l5.e_2> iter = polygons.iterator(); iter.hasNext();)
				{
					l5.e_2 polygon = iter.next();
					boolean found = false;
					for (MeteredArea meteredArea : inBoundsMeteredAreas)
					{
						List points;
						try
						{
							points = polygon.a.zzm();
						}
						catch (RemoteException e)
						{
							throw new RuntimeRemoteException(e);
						}
						if (points.equals(meteredArea.getCoordinates()))
						{
							found = true;
							break;
						}
					}
					if (!found)
					{
						try
						{
							polygon.a.zzo();
						}
						catch (RemoteException e)
						{
							throw new RuntimeRemoteException(e);
						}
						iter.remove();
					}
				}
			}

			log.e("Draw");
			for (MeteredArea meteredArea : inBoundsMeteredAreas)
			{
				boolean found = false;
				if (polygons.size() != 0)
					for (l5.e_2 polygon : polygons)
					{
						List points;
						try
						{
							points = polygon.a.zzm();
						}
						catch (RemoteException e)
						{
							throw new RuntimeRemoteException(e);
						}
						if (points.equals(meteredArea.getCoordinates()))
						{
							found = true;
							break;
						}
					}
				if (!found)
				{
					Resources res = mapActivity.getResources();
					PolygonOptions polygonOptions = new PolygonOptions()
						.addAll(meteredArea.getCoordinates())
						.fillColor(res.getColor(R.color.metered_area_red_light));
					l5.e_2 polygonHandle = mapActivity.map.b(polygonOptions);
					zzag delegate = polygonHandle.a;
					int strokeColor = res.getColor(R.color.metered_area_red_dark);
					try
					{
						delegate.zzu(strokeColor);
					}
					catch (RemoteException e)
					{
						throw new RuntimeRemoteException(e);
					}
					float strokeWidth = DisplayUnits.dp1;
					try
					{
						delegate.zzx(strokeWidth);
					}
					catch (RemoteException e)
					{
						throw new RuntimeRemoteException(e);
					}
					polygons.add(polygonHandle);
				}
			}
		}
	}
}
