/*
 * A Parcelable pair of image paths, an original and a thumbnail, that can be carried in intents
 * and bundles.
 */
package com.melnerio.consumer.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class ChosenImage implements Parcelable {

	String originalPath;
	String thumbnailPath;

	public ChosenImage() {
		super();
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// The write order here must match the read order in the Parcel constructor, original
		// first, then thumbnail; swapping one side would swap the two paths.
		out.writeString(originalPath);
		out.writeString(thumbnailPath);
	}

	public static final Parcelable.Creator<ChosenImage> CREATOR = new Parcelable.Creator<ChosenImage>() {
		public ChosenImage createFromParcel(Parcel in) {
			return new ChosenImage(in);
		}

		public ChosenImage[] newArray(int size) {
			return new ChosenImage[size];
		}
	};

	public ChosenImage(Parcel in) {
		originalPath = in.readString();
		thumbnailPath = in.readString();
	}

	@Override
	public int describeContents() {
		// Zero because only strings are written, with no file descriptors.
		return 0;
	}

	public String getOriginalPath() {
		return originalPath;
	}

	public String getThumbnailPath() {
		return thumbnailPath;
	}

	public void setOriginalPath(String originalPath) {
		this.originalPath = originalPath;
	}

	public void setThumbnailPath(String thumbnailPath) {
		this.thumbnailPath = thumbnailPath;
	}

}
