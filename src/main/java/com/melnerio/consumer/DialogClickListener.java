/*
 * Handles clicks for two dialogs, chosen by kind. Kind 0 is the search marker menu, where object
 * must be the MapSearchProvider and view the MelnerioActivity. Any other kind removes a chosen
 * image, where object must be an ImageRemoveLongClickListener and view the image's child view in
 * the images container.
 */
package com.melnerio.consumer;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.melnerio.consumer.activity.AddLotActivity;
import com.melnerio.consumer.activity.ImageRemoveLongClickListener;
import com.melnerio.consumer.activity.MainActivity;
import com.melnerio.consumer.activity.MelnerioActivity;
import com.melnerio.consumer.beans.ChosenImage;
import com.melnerio.consumer.utils.ToastUtils;

import java.io.File;

/**
 * Click listener shared by two dialogs, selected by {@code kind}: the search marker options
 * and the removal of a chosen image.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {

	public final Object object;

	public final KeyEvent.Callback view;
	public final int kind;

	public DialogClickListener(Object object, KeyEvent.Callback view, int kind) {
		this.kind = kind;
		this.object = object;
		this.view = view;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		KeyEvent.Callback view = this.view;
		Object object = this.object;
		// In the marker menu, item 0 starts navigation to the current search target and item 1
		// removes the marker. Any other item index does nothing.
		switch (kind) {
			case 0:
				if (which == 0) {
					ToastUtils.navigateToLocation(
							(MelnerioActivity) view,
							MapSearchProvider.getSearchTarget(),
							MainActivity.instance.appChooser);
				} else if (which == 1) {
					((MapSearchProvider) object).removeMarker();
				}
				break;
			default:
				ImageRemoveLongClickListener listener = (ImageRemoveLongClickListener) object;
				ViewGroup vg = listener.activity.binding.imagesContainer;
				View child = (View) view;
				// The index has to be read before removeView runs, because once the child is gone
				// indexOfChild returns -1.
				int position = vg.indexOfChild(child);
				AddLotActivity activity = listener.activity;
				// chosenImages, originalImagePaths and thumbImagePaths are parallel to the
				// container's children. Removing the same position from all three keeps them
				// aligned, and both image files are then deleted from disk.
				ChosenImage image = (ChosenImage) activity.chosenImages.remove(position);
				vg.removeView(child);
				activity.originalImagePaths.remove(position);
				activity.thumbImagePaths.remove(position);
				new File(image.getOriginalPath()).delete();
				new File(image.getThumbnailPath()).delete();
		}
	}
}
