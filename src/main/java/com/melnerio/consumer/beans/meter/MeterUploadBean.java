/*
 * Upload record for an on-street meter: pkMeter serves as the bean's id through getId and setId,
 * and every instance reports the asset type "On Street".
 */
package com.melnerio.consumer.beans.meter;

import com.melnerio.consumer.beans.BaseUploadBean;

public class MeterUploadBean extends BaseUploadBean {

	private static final long serialVersionUID = -4567259034017639448L;
	public static final String BEAN_ASSET_TYPE = "On Street";
	public String pkMeter;
	/**
	 * Not set by the constructor; in this class it is only printed by toString.
	 */
	public String segmentId;

	public MeterUploadBean(String pkMeter) {
		super();
		this.pkMeter = pkMeter;
	}

	@Override
	public String toString() {
		return "MeterUploadBean [pkMeter = " + pkMeter + super.toString() + ", segmentId = " + segmentId;
	}

	@Override
	public String getId() {
		return this.pkMeter;
	}

	@Override
	public String getLotAssetType() {
		return BEAN_ASSET_TYPE;
	}
	@Override
	public void setId(String id) {
		this.pkMeter = id;
	}

}
