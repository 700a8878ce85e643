/*
 * Groups the seat assignments from the purchase response into three nullable lists, two of
 * SeatModel and one of infant seat entries. Gson fills them from the response keys, and the Parcel
 * code carries them in one fixed sequence.
 */
package com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import javax.annotation.Nullable;

public class PurchaseAllSeats implements Parcelable, ProguardJsonMappable {

	public static final Parcelable.Creator<PurchaseAllSeats> CREATOR = new Parcelable.Creator<PurchaseAllSeats>() {
		@Override
		public PurchaseAllSeats createFromParcel(Parcel source) {
			return new PurchaseAllSeats(source);
		}

		@Override
		public PurchaseAllSeats[] newArray(int size) {
			return new PurchaseAllSeats[size];
		}
	};
	/**
	 * Stays null when the response lacks the seatDl key, so callers must check the getter result
	 * before iterating.
	 */
	@Expose
	@SerializedName("seatDl")
	@Nullable
	private List<SeatModel> deltaSeats;

	@Expose
	@SerializedName("seatOa")
	@Nullable
	private List<SeatModel> otherAirLineSeats;

	@Expose
	@SerializedName("infPassengerSeatInfosList")
	@Nullable
	private List<InfantSeatModel> infantSeatModelList;

	/**
	 * Private and reached only through CREATOR. It reads the three lists in the sequence
	 * writeToParcel writes them, and a list written as null stays null rather than becoming empty.
	 */
	private PurchaseAllSeats(Parcel in) {
		deltaSeats = in.createTypedArrayList(SeatModel.CREATOR);
		otherAirLineSeats = in.createTypedArrayList(SeatModel.CREATOR);
		infantSeatModelList = in.createTypedArrayList(InfantSeatModel.CREATOR);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(this.deltaSeats);
		dest.writeTypedList(this.otherAirLineSeats);
		dest.writeTypedList(this.infantSeatModelList);
	}

	public @Nullable
	List<SeatModel> getDeltaSeats() {
		return deltaSeats;
	}

	public @Nullable
	List<SeatModel> getOtherAirLineSeats() {
		return otherAirLineSeats;
	}

	public @Nullable
	List<InfantSeatModel> getInfantSeatModelList() {
		return infantSeatModelList;
	}
}
