/*
 * Holds the shared data of an upload record: location, address parts, identifiers, a description,
 * an hour-level creation time and optional parallel lists describing attached images with their
 * thumbnails, upload state, progress and coordinates. Subclasses supply the id and asset type, and
 * toString builds one flat debug line of all fields, walking the image lists by index.
 */
package com.melnerio.consumer.beans;

import com.melnerio.consumer.utils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

abstract public class BaseUploadBean implements Serializable {
	public String desc;

	public double lat;
	public double lng;

	public static int SPACES_AVAILABLE_DEFAULT = -1;
	public static String NOT_AVAILABLE = "N/A";

	public String pkDataIssueId;
	public String deviceId;

	public String pubId;
	public String user;
	public String formatted_address;
	public String city;
	public String state;
	/**
	 * Kept as text rather than a Date and filled by setCreatedTime, so it always has the
	 * hour-resolution shape used there.
	 */
	protected String createdTime;

	// These arrays are OPTIONAL. If exist, size must be equal. Index = entry.
	public ArrayList<String> imagesPathList;
	public ArrayList<String> imagesPathThumbList; // may be null

	public ArrayList<Boolean> imagesPathsUploadedList; // may be null
	public ArrayList<Boolean> imagesPathsUploadFailedList; // may be null
	public ArrayList<Integer> imagesUploadProgressList; // may be null
	public ArrayList<LatLon> imagesLatLngList; // may be null
	
	public boolean isNewLot;

	abstract public String getId();

	abstract public void setId(String id);

	abstract public String getLotAssetType();

	public void setCreatedTime(Date date) {
		// Keeps only the hour: a time of 14:37 ends in -14, so two records made in the same clock
		// hour get the same string.
		this.createdTime = ToastUtils.formatDate(date, "yyyy-MM-dd-HH");
	}

	@Override
	public String toString() {

		StringBuilder strBuild = new StringBuilder();
		
		strBuild.append(", pubId = ").append(this.pubId);
		strBuild.append(", pkDataIssueId = ").append(this.pkDataIssueId);
		strBuild.append(", createdTime = ").append(this.createdTime);
		strBuild.append(", user = ").append(this.user);
		strBuild.append(", deviceId = ").append(this.deviceId);
		
		strBuild.append(", formatted_address = ").append(this.formatted_address);
		strBuild.append(", city = ").append(this.city);
		strBuild.append(", state = ").append(this.state);

		strBuild.append(", desc = ").append(this.desc);
		strBuild.append(", lat = ").append(this.lat);
		strBuild.append(", lng = ").append(this.lng);
		
		strBuild.append(", isNewLot = ").append(this.isNewLot);

		// Images
		if (this.imagesPathList != null && this.imagesPathList.size() > 0) {

			// Count only the first List and assume the others are valid since they were
			// assigned as whole.
			strBuild.append(", imgData = [");

			// Any non-null companion list is read at the same index, so it must hold at least as
			// many entries as imagesPathList or get(i) throws IndexOutOfBoundsException; with
			// three paths, i runs 0 to 2.
			for (int i = 0; i < this.imagesPathList.size(); i++) {
				
				strBuild.append(", imagesPathList").append(i).append(" = ").append(this.imagesPathList.get(i));
				
				if (imagesPathThumbList != null)
					strBuild.append(", imagesPathThumbList").append(i).append(" = ").append(this.imagesPathThumbList.get(i));

				if (imagesPathsUploadFailedList != null)
					strBuild.append(", imagesPathsUploadFailedList").append(i).append(" = ").append(this.imagesPathsUploadFailedList.get(i));

				if (imagesPathsUploadedList != null)
					strBuild.append(", imagesPathsUploadedList").append(i).append(" = ").append(this.imagesPathsUploadedList.get(i));

				if (imagesLatLngList != null)
					strBuild.append(", imagesLatLngList").append(i).append(" = ").append(this.imagesLatLngList.get(i).toString());
			}
			
			strBuild.append("]");
		}

		return strBuild.toString();
	}

	/**
	 * A plain coordinate pair that implements Serializable itself, which the bean's default
	 * serialization needs because imagesLatLngList stores it.
	 */
	public static class LatLon implements Serializable {

		public double latitude;
		public double longitude;

		public LatLon(double latitude, double longitude) {
			super();
			this.latitude = latitude;
			this.longitude = longitude;
		}

		@Override
		public String toString() {

			return new StringBuilder().append("latitude = ").append(this.latitude).append(",").append("longitude = ").append(this.longitude).toString();
		}

	}
}
