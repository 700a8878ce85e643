/*
 * Holds a single ticketType string, taken from JSON by field name and parceled as one string.
 */
package com.cynorix.mobile.android.booking.reshop.services.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

public class ReshopDynamicUserData implements Parcelable, ProguardJsonMappable {
	@Expose
	private String ticketType;

	public ReshopDynamicUserData(){
	}
	
	public ReshopDynamicUserData(Parcel in){
		// readString returns null when null was written, so an absent ticket type survives the
		// round trip as null.
		this.ticketType = in.readString();
	}
	
	public static final Creator<ReshopDynamicUserData> CREATOR = new Creator<ReshopDynamicUserData>(){
		@Override
		public ReshopDynamicUserData createFromParcel(Parcel in){

			return new ReshopDynamicUserData(in);
		}

		@Override
		public ReshopDynamicUserData[] newArray(int size){

			return new ReshopDynamicUserData[size];
		}
	};
	
	@Override
	public void writeToParcel(Parcel dest, int flags){
		dest.writeString(ticketType);
	}
	
	/**
	 * The only accessor; nothing in this class changes ticketType after construction.
	 */
	public String getTicketType(){
		return ticketType;
	}

	@Override
	public int describeContents(){
		return 0;
	}
}
