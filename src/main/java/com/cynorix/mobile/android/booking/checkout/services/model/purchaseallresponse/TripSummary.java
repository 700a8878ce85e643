/*
 * Summarizes the booked trip for the purchase response, holding dates, origin and destination
 * fields, a count and a trip type, all filled by Gson. As a Parcelable, it writes nine strings and
 * one int in a fixed sequence that the private Parcel constructor reads back the same way.
 */
package com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

public class TripSummary implements Parcelable, ProguardJsonMappable {

	public static final Parcelable.Creator<TripSummary> CREATOR = new Parcelable.Creator<TripSummary>() {
		@Override
		public TripSummary createFromParcel(Parcel source) {
			return new TripSummary(source);
		}

		@Override
		public TripSummary[] newArray(int size) {
			return new TripSummary[size];
		}
	};

	/**
	 * Dates stay as the raw response strings, and this class does no parsing or formatting of
	 * them.
	 */
	@Expose
	private String departureDate;
	@Expose
	private String returnDate;
	@Expose
	private String origin;
	@Expose
	private String originAirportFullName;
	@Expose
	private String destAirportFullName;
	@Expose
	private String destination;
	@Expose
	private String destinationCityName;
	@Expose
	private String destinationState;
	/**
	 * A primitive int, so a response without this key leaves it 0. It crosses the Parcel between
	 * destinationState and tripType, and moving it in only one of the two Parcel methods would
	 * misread every later field.
	 */
	@Expose
	private int paxCount;
	@Expose
	private String tripType;

	/**
	 * Private and reached only through CREATOR. It reads the fields in the sequence writeToParcel
	 * writes them, and any string written as null reads back as null.
	 */
	private TripSummary(Parcel in) {
		this.departureDate = in.readString();
		this.returnDate = in.readString();
		this.origin = in.readString();
		this.originAirportFullName = in.readString();
		this.destAirportFullName = in.readString();
		this.destination = in.readString();
		this.destinationCityName = in.readString();
		this.destinationState = in.readString();
		this.paxCount = in.readInt();
		this.tripType = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.departureDate);
		dest.writeString(this.returnDate);
		dest.writeString(this.origin);
		dest.writeString(this.originAirportFullName);
		dest.writeString(this.destAirportFullName);
		dest.writeString(this.destination);
		dest.writeString(this.destinationCityName);
		dest.writeString(this.destinationState);
		dest.writeInt(this.paxCount);
		dest.writeString(this.tripType);
	}

	public String getDepartureDate() {
		return departureDate;
	}

	public String getReturnDate() {
		return returnDate;
	}

	public String getOrigin() {
		return origin;
	}

	public String getOriginAirportFullName() {
		return originAirportFullName;
	}

	public String getDestAirportFullName() {
		return destAirportFullName;
	}

	public String getDestination() {
		return destination;
	}

	public String getDestinationCityName() {
		return destinationCityName;
	}

	public String getDestinationState() {
		return destinationState;
	}

	public int getPaxCount() {
		return paxCount;
	}

	public String getTripType() {
		return tripType;
	}
}
