/*
 * Holds a passenger's first and last name and five ECreditAmountModel amounts: flight cost, total,
 * applied and remaining e-credit, and remaining cost. isGuestPassenger derives its answer from the
 * two names, and the amounts are only returned. The Parcel layout is the two strings followed by
 * the five wrappers in declaration order.
 */
package com.cynorix.mobile.android.booking.checkout.services.model.triptotal;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

public class TotalCostPerPassenger implements Parcelable, ProguardJsonMappable {

	@Expose
	private String firstName;

	@Expose
	private String lastName;

	@Expose
	private ECreditAmountModel flightCost;

	@Expose
	private ECreditAmountModel totalECreditAmount;

	@Expose
	private ECreditAmountModel appliedECreditAmount;

	@Expose
	private ECreditAmountModel remainingECreditAmount;

	@Expose
	private ECreditAmountModel remainingCost;

	/**
	 * The constructor is protected, so CREATOR, subclasses and this package can call it. All five
	 * amounts share one type, so a reorder against writeToParcel exchanges values without error.
	 * For example, reading appliedECreditAmount before totalECreditAmount would swap what those
	 * two getters return.
	 */
	protected TotalCostPerPassenger(Parcel in) {
		firstName = in.readString();
		lastName = in.readString();
		flightCost = in.readParcelable(ECreditAmountModel.class.getClassLoader());
		totalECreditAmount = in.readParcelable(ECreditAmountModel.class.getClassLoader());
		appliedECreditAmount = in.readParcelable(ECreditAmountModel.class.getClassLoader());
		remainingECreditAmount = in.readParcelable(ECreditAmountModel.class.getClassLoader());
		remainingCost = in.readParcelable(ECreditAmountModel.class.getClassLoader());
	}

	public String getFirstName() {
		return firstName;
	}

	public String getLastName() {
		return lastName;
	}

	/**
	 * A passenger not named yet (no first or last name), shown by number instead of by name.
	 */
	public boolean isGuestPassenger() {
		// The result is true only when both names are null or empty. A null first name with an
		// empty last name gives true, while "A" with null gives false. A name made only of spaces
		// is not empty, so it counts as named.
		return (firstName == null || firstName.isEmpty()) && (lastName == null || lastName.isEmpty());
	}

	public ECreditAmountModel getFlightCost() {
		return flightCost;
	}

	public ECreditAmountModel getTotalECreditAmount() {
		return totalECreditAmount;
	}

	public ECreditAmountModel getAppliedECreditAmount() {
		return appliedECreditAmount;
	}

	public ECreditAmountModel getRemainingECreditAmount() {
		return remainingECreditAmount;
	}

	public ECreditAmountModel getRemainingCost() {
		return remainingCost;
	}

	public static final Creator<TotalCostPerPassenger> CREATOR = new Creator<TotalCostPerPassenger>() {
		@Override
		public TotalCostPerPassenger createFromParcel(Parcel in) {
			return new TotalCostPerPassenger(in);
		}

		@Override
		public TotalCostPerPassenger[] newArray(int size) {
			return new TotalCostPerPassenger[size];
		}
	};

	/**
	 * This method's place after CREATOR has no effect. Only the order of its writes has to match
	 * the constructor's reads.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(firstName);
		dest.writeString(lastName);
		dest.writeParcelable(flightCost, flags);
		dest.writeParcelable(totalECreditAmount, flags);
		dest.writeParcelable(appliedECreditAmount, flags);
		dest.writeParcelable(remainingECreditAmount, flags);
		dest.writeParcelable(remainingCost, flags);
	}

	@Override
	public int describeContents() {
		return 0;
	}
}
