/* Stand-in for Google Play services Maps (not runnable here): plain value classes, the map keeps them as state and draws nothing. */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {
	public static final float HUE_RED = 0.0f;

	private BitmapDescriptorFactory() {
	}

	public static BitmapDescriptor fromResource(int resourceId) {
		return new BitmapDescriptor(null, resourceId, null, HUE_RED);
	}

	public static BitmapDescriptor fromBitmap(Bitmap image) {
		if (image == null) throw new NullPointerException("image must not be null");
		return new BitmapDescriptor(image, 0, null, HUE_RED);
	}
}
