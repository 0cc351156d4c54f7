/* Stand-in for Google Play services Maps (not runnable here): plain value classes, the map keeps them as state and draws nothing. */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {
	public static final float HUE_RED = 0.0f;
	public static final float HUE_ORANGE = 30.0f;
	public static final float HUE_YELLOW = 60.0f;
	public static final float HUE_GREEN = 120.0f;
	public static final float HUE_CYAN = 180.0f;
	public static final float HUE_AZURE = 210.0f;
	public static final float HUE_BLUE = 240.0f;
	public static final float HUE_VIOLET = 270.0f;
	public static final float HUE_MAGENTA = 300.0f;
	public static final float HUE_ROSE = 330.0f;

	private BitmapDescriptorFactory() {
	}

	public static BitmapDescriptor fromResource(int resourceId) {
		return new BitmapDescriptor(null, resourceId, null, HUE_RED);
	}

	public static BitmapDescriptor fromBitmap(Bitmap image) {
		if (image == null) throw new NullPointerException("image must not be null");
		return new BitmapDescriptor(image, 0, null, HUE_RED);
	}

	public static BitmapDescriptor fromAsset(String assetName) {
		return new BitmapDescriptor(null, 0, assetName, HUE_RED);
	}

	public static BitmapDescriptor fromFile(String fileName) {
		return new BitmapDescriptor(null, 0, fileName, HUE_RED);
	}

	public static BitmapDescriptor fromPath(String absolutePath) {
		return new BitmapDescriptor(null, 0, absolutePath, HUE_RED);
	}

	public static BitmapDescriptor defaultMarker() {
		return new BitmapDescriptor(null, 0, null, HUE_RED);
	}

	public static BitmapDescriptor defaultMarker(float hue) {
		return new BitmapDescriptor(null, 0, null, hue);
	}
}
