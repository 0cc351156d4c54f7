/* Stand-in for Google Play services Maps (not runnable here): plain value classes, the map keeps them as state and draws nothing. */
package com.google.android.gms.maps.model;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

/** What a marker shows: a bitmap, a resource, an asset or file path, or the default pin of a hue. */
public final class BitmapDescriptor {
	final Bitmap bitmap;
	final int resourceId;
	final String path;
	final float hue;

	BitmapDescriptor(Bitmap bitmap, int resourceId, String path, float hue) {
		this.bitmap = bitmap;
		this.resourceId = resourceId;
		this.path = path;
		this.hue = hue;
	}

	/** Width and height in pixels, for hit testing: the bitmap's or the resource's, else a default pin's. */
	public int[] getSize(Resources resources) {
		if (bitmap != null) return new int[] {bitmap.getWidth(), bitmap.getHeight()};
		if (resourceId != 0 && resources != null) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			try {
				BitmapFactory.decodeResource(resources, resourceId, options);
			} catch (RuntimeException ignored) {
				// fall through to the default size
			}
			if (options.outWidth > 0 && options.outHeight > 0) return new int[] {options.outWidth, options.outHeight};
		}
		DisplayMetrics metrics = resources != null ? resources.getDisplayMetrics() : Resources.getSystem().getDisplayMetrics();
		return new int[] {Math.round(27 * metrics.density), Math.round(43 * metrics.density)};
	}
}
