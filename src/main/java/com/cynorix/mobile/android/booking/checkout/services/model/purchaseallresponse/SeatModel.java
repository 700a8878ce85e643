/*
 * Describes one passenger's seat on one flight leg as Gson maps it from the purchase response:
 * route, flight number, brand strings, the assigned seat, a carrier object and a reference id. It
 * round-trips through a Parcel as ten strings, then the carrier through its own Parcelable code,
 * then an int, read back in that same sequence. PurchaseAllSeats rebuilds its seat lists through
 * this class's CREATOR.
 */
package com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.Carrier;
import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

public class SeatModel implements Parcelable, ProguardJsonMappable {

	public static final Parcelable.Creator<SeatModel> CREATOR = new Parcelable.Creator<SeatModel>() {
		@Override
		public SeatModel createFromParcel(Parcel source) {
			return new SeatModel(source);
		}

		@Override
		public SeatModel[] newArray(int size) {
			return new SeatModel[size];
		}
	};
	@Expose
	private String departurePoint;
	@Expose
	private String flightNumber;
	@Expose
	private String arrivalPoint;
	@Expose
	private String brandName;
	@Expose
	private String brandGradientColorStart;
	@Expose
	private String brandGradientColorEnd;
	@Expose
	private String passengerName;
	@Expose
	private String currentSeatAssignment;
	@Expose
	private String legNumber;
	@Expose
	private String segmentNumber;
	/**
	 * A nested Parcelable written with writeParcelable, which stores its class name. It is read
	 * back with Carrier's class loader and is null when the response omits it.
	 */
	@Expose
	private Carrier marketingCarrier;
	/**
	 * A primitive, so a response without this key leaves it 0, and 0 also appears for an id that
	 * really is 0. It travels as writeInt/readInt after the carrier, so its position in both
	 * Parcel methods matters.
	 */
	@Expose
	private int passengerReferenceId;

	/**
	 * Leaves every string and the carrier null and the id 0. Unlike the private Parcel
	 * constructor, code outside the class can call it.
	 */
	public SeatModel() {
	}

	/**
	 * Private and reached only through CREATOR. It reads the fields in the sequence writeToParcel
	 * writes them: ten strings, the carrier, then the int.
	 */
	private SeatModel(Parcel in) {
		this.departurePoint = in.readString();
		this.flightNumber = in.readString();
		this.arrivalPoint = in.readString();
		this.brandName = in.readString();
		this.brandGradientColorStart = in.readString();
		this.brandGradientColorEnd = in.readString();
		this.passengerName = in.readString();
		this.currentSeatAssignment = in.readString();
		this.legNumber = in.readString();
		this.segmentNumber = in.readString();
		this.marketingCarrier = in.readParcelable(Carrier.class.getClassLoader());
		this.passengerReferenceId = in.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.departurePoint);
		dest.writeString(this.flightNumber);
		dest.writeString(this.arrivalPoint);
		dest.writeString(this.brandName);
		dest.writeString(this.brandGradientColorStart);
		dest.writeString(this.brandGradientColorEnd);
		dest.writeString(this.passengerName);
		dest.writeString(this.currentSeatAssignment);
		dest.writeString(this.legNumber);
		dest.writeString(this.segmentNumber);
		dest.writeParcelable(this.marketingCarrier, flags);
		dest.writeInt(this.passengerReferenceId);
	}

	public String getDeparturePoint() {
		return departurePoint;
	}

	public String getFlightNumber() {
		return flightNumber;
	}

	public String getArrivalPoint() {
		return arrivalPoint;
	}

	public String getBrandName() {
		return brandName;
	}

	public String getBrandGradientColorStart() {
		return brandGradientColorStart;
	}

	public String getBrandGradientColorEnd() {
		return brandGradientColorEnd;
	}

	public String getPassengerName() {
		return passengerName;
	}

	public String getCurrentSeatAssignment() {
		return currentSeatAssignment;
	}

	public String getLegNumber() {
		return legNumber;
	}

	public String getSegmentNumber() {
		return segmentNumber;
	}

	public Carrier getMarketingCarrier() {
		return marketingCarrier;
	}

	public int getPassengerReferenceId() {
		return passengerReferenceId;
	}
}
