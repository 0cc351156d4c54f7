/*
 * Mutable holder for one map place: name, position, distance and bearing.
 */
package com.melnerio.consumer;

import com.google.android.gms.maps.model.LatLng;

public final class MapPlace
{
	public float distance;
	public float bearing;
	public LatLng location;
	public String name;
}
