/*
 * Wraps one ReshopDynamicUserData under the JSON key userdata and parcels it as a single nested
 * object.
 */
package com.cynorix.mobile.android.booking.reshop.services.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReshopDynamicRequest implements Parcelable,ProguardJsonMappable{
	@Expose
	@SerializedName("userdata")
	private ReshopDynamicUserData userData;

	public ReshopDynamicRequest(){

	}
	
	/**
	 * Reads back the object that writeToParcel wrote; if null was written, the field stays null.
	 */
	public ReshopDynamicRequest(Parcel in){
		this.userData = in.readParcelable(ReshopDynamicUserData.class.getClassLoader());
	}
	
	public static final Creator<ReshopDynamicRequest> CREATOR = new Creator<ReshopDynamicRequest>() {
		@Override
		public ReshopDynamicRequest createFromParcel(Parcel in){
			return new ReshopDynamicRequest(in);
		}

		@Override
		public ReshopDynamicRequest[] newArray(int size){
			return new ReshopDynamicRequest[size];
		}
	};
	
	/**
	 * No setter exists, so userData is set only by Gson or by the parcel constructor.
	 */
	public ReshopDynamicUserData getUserData(){
		return userData;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags){
		dest.writeParcelable(userData,flags);
	}

	@Override
	public int describeContents(){
		return 0;
	}
	

}
