/*
 * Edits a list of chosen images passed in through the arguments and hands the result back to a
 * target fragment. onCreateView reads images, originalImagesPaths and thumbImagesPaths, then
 * builds one thumbnail row per original path through addImage. Each row's long press and action
 * button lead to the removal confirmation. The apply button's mode 0 ImageSelectionClickListener
 * sends the three lists back.
 */
package com.melnerio.consumer.fragment;

import android.app.AlertDialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.melnerio.consumer.R;
import com.melnerio.consumer.activity.DialogConfirmListener;
import com.melnerio.consumer.activity.DialogDismissListener;
import com.melnerio.consumer.beans.ChosenImage;

import app.databinding.ImageButtonBindingBase;
import app.databinding.ImagesPoolBinding;

import java.io.File;
import java.util.ArrayList;

public class UpdateImagesFragment extends Fragment
{
	public static final int MODE_NONE;
	/**
	 * Bindings of the rows added so far, in the same order as their views in imagesPool.
	 */
	public final ArrayList<ImageButtonBindingBase> chosenImages;
	public ArrayList<String> originalImagePaths;
	public ArrayList<String> thumbnailPaths;
	public ImagesPoolBinding binding;
	public final ImageSelectionClickListener imageListener;
	public ArrayList images;

	static {
		MODE_NONE = 0;
	}

	public UpdateImagesFragment() {
		this.chosenImages = new ArrayList<ImageButtonBindingBase>();
		this.originalImagePaths = null;
		this.thumbnailPaths = null;
		this.images = new ArrayList<>();
		// This mode 0 instance is created once here and later set on the apply button in
		// onCreateView.
		this.imageListener = new ImageSelectionClickListener(this, 0);
	}

	public void addImage(final ChosenImage chosenImage) {
		// The row is inflated with a null parent and then added to imagesPool, so addImage needs
		// the binding from onCreateView to exist first.
		final ImageButtonBindingBase b = DataBindingUtil.inflate(LayoutInflater.from(this.getActivity()), R.layout.choosen_image, null, false);
		final String path = new File(chosenImage.getThumbnailPath()).toString();
		b.icon.setImageURI(Uri.parse(path));
		final ImageLongClickListener onLongListener = new ImageLongClickListener(this);
		b.icon.setOnLongClickListener(onLongListener);
		final ImageSelectionClickListener listener = new ImageSelectionClickListener(this, 1);
		b.actionButton.setOnClickListener(listener);
		chosenImages.add(b);
		this.binding.imagesPool.addView(b.getRoot());
	}


	public void confirmRemoveImage(final View v) {
		final AlertDialog.Builder confirm = new AlertDialog.Builder(this.getActivity());
		confirm.setTitle(this.getString(R.string.update_lot_delete_image));
		confirm.setMessage(this.getString(R.string.update_lot_ask_delete_image));
		// The confirm listener receives the tapped view v with mode 1; the negative button uses
		// DialogDismissListener with mode 7.
		confirm.setPositiveButton(this.getString(R.string.lot_image_remove_yes), new DialogConfirmListener(this, v, 1));
		confirm.setNegativeButton(this.getString(R.string.lot_image_remove_no), new DialogDismissListener(7));
		final AlertDialog dialog = confirm.create();
		dialog.show();
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,final ViewGroup container,final Bundle savedInstanceState) {
		final LayoutInflater i = LayoutInflater.from(this.getActivity());
		this.binding = DataBindingUtil.inflate(i, R.layout.update_images_layout, container, false);
		// Arguments are required here; a fragment created without them throws.
		this.images = this.getArguments().getParcelableArrayList("images");
		this.originalImagePaths = this.getArguments().getStringArrayList("originalImagesPaths");
		this.thumbnailPaths = this.getArguments().getStringArrayList("thumbImagesPaths");
		// Paths are paired by index, so a missing thumbImagesPaths entry throws inside the try, is
		// printed, and only that image is skipped.
		for (int j = 0; j < this.originalImagePaths.size(); ++j) {
			try {
				final ChosenImage chosenImage = new ChosenImage();
				chosenImage.setOriginalPath(this.originalImagePaths.get(j));
				chosenImage.setThumbnailPath(this.thumbnailPaths.get(j));
				this.addImage(chosenImage);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		this.binding.applyChangesButton.setOnClickListener(this.imageListener);
		return this.binding.getRoot();
	}
}
