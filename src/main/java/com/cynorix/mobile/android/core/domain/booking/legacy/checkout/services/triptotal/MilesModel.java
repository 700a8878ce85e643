package com.cynorix.mobile.android.core.domain.booking.legacy.checkout.services.triptotal;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

/**
 * Miles figures that sit beside a currency amount. A key missing from the JSON leaves that count
 * at 0, so "absent" and "zero" look the same.
 */
public class MilesModel implements Parcelable, ProguardJsonMappable {

	@Expose
	private int cashPlusMiles;

	@Expose
	private int discountMiles;

	@Expose
	private int miles;

	/**
	 * Three ints read in write order. They all have one type, so a reorder silently swaps the
	 * values.
	 */
	private MilesModel(Parcel in) {
		cashPlusMiles = in.readInt();
		discountMiles = in.readInt();
		miles = in.readInt();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(cashPlusMiles);
		dest.writeInt(discountMiles);
		dest.writeInt(miles);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public int getCashPlusMiles() {
		return cashPlusMiles;
	}

	public int getDiscountMiles() {
		return discountMiles;
	}

	public int getMiles() {
		return miles;
	}

	public static final Creator<MilesModel> CREATOR = new Creator<MilesModel>() {
		@Override
		public MilesModel createFromParcel(Parcel in) {
			return new MilesModel(in);
		}

		@Override
		public MilesModel[] newArray(int size) {
			return new MilesModel[size];
		}
	};
}
