/*
 * Long-press handler for a chosen image thumbnail. It asks UpdateImagesFragment to confirm removal
 * and returns true so the event is consumed.
 */
package com.melnerio.consumer.fragment;

import android.view.View;

public final class ImageLongClickListener implements View.OnLongClickListener {
	public final UpdateImagesFragment fragment;

	public ImageLongClickListener(UpdateImagesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onLongClick(View v) {
		this.fragment.confirmRemoveImage(v);
		return true;
	}
}
