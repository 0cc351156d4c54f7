/*
 * Click handler for UpdateImagesFragment. Mode 0 returns the image list and both path lists to the
 * target fragment and closes this screen, and any other mode asks to confirm removing the tapped
 * image.
 */
package com.melnerio.consumer.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public final class ImageSelectionClickListener implements View.OnClickListener {
	public final int mode;
	public final UpdateImagesFragment fragment;

	public ImageSelectionClickListener(UpdateImagesFragment fragment, final int mode) {
		this.mode = mode;
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		switch(this.mode) {
			case 0: {
				final Intent intent = new Intent();
				final Bundle bundle = new Bundle();
				bundle.putParcelableArrayList("images", this.fragment.images);
				bundle.putStringArrayList("originalImagesPaths", this.fragment.originalImagePaths);
				bundle.putStringArrayList("thumbImagesPaths", this.fragment.thumbnailPaths);
				intent.putExtras(bundle);
				// The target fragment's onActivityResult is called directly with RESULT_OK before
				// the back stack is popped; a missing target fragment throws here.
				this.fragment.getTargetFragment().onActivityResult(this.fragment.getTargetRequestCode(), Activity.RESULT_OK, intent);
				this.fragment.getActivity().getSupportFragmentManager().popBackStack();
				break;
			}
			default: {
				this.fragment.confirmRemoveImage(v);
				break;
			}
		}
	}
}
