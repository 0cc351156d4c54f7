/*
 * Upload bean that identifies its asset by a lot id and reports the fixed asset type "Lot"; getId
 * and setId read and write lotId, and toString puts it before the base class text.
 */
package com.melnerio.consumer.beans.facility;

import com.melnerio.consumer.beans.BaseUploadBean;

public class FacilityUploadBean extends BaseUploadBean {
	private static final long serialVersionUID = -4567259034017639443L;
	public String lotId;
	
	public static  final String BEAN_ASSET_TYPE = "Lot";
	
	public FacilityUploadBean(String lotId)
	{
		this.lotId= lotId;
		
	}

	@Override
	public String toString()
	{
		return "FacilityUploadBean [lotId = " + this.lotId+ super.toString();
		
	}

	@Override
	public String getId() {
		
		return this.lotId;
	}

	@Override
	public String getLotAssetType() {
		
		return BEAN_ASSET_TYPE;
	}
	
	@Override
	public void setId(String id){
		this.lotId =id;
		
	}

}
