/*
 * Carries an error as a code and a description, which Gson maps to the JSON keys ErrorCode and
 * ErrorDescription, and renders it as the code, " : ", then the description.
 */
package com.melnerio.consumer.beans;

import com.google.gson.annotations.SerializedName;

public class MelnerioError {

	@SerializedName("ErrorCode")
	int errorCode ;
	
	@SerializedName("ErrorDescription")
	String errorDecription;
	
	public MelnerioError(int errorCode, String errorDecription) {
		this.errorCode = errorCode;
		this.errorDecription = errorDecription;
	}
	
	@Override
	public String toString() {
		return errorCode + " : " + errorDecription;
	}
	
	/**
	 * The no-argument constructor lets Gson create an instance before filling its fields.
	 */
	public MelnerioError()
	{
	}
	
	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorDecription() {
		return errorDecription;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public void setErrorDecription(String errorDecription) {
		this.errorDecription = errorDecription;
	}
}
