/*
 * Wraps one CurrencyModel read from the JSON key "currency". Its structure matches
 * TaxAmountAllPaxModel field for field.
 */
package com.cynorix.mobile.android.booking.checkout.services.model.triptotal;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SeatsTotal implements Parcelable, ProguardJsonMappable {

	@SerializedName("currency")
	@Expose
	private CurrencyModel currencyModel;

	/**
	 * Outside this class only CREATOR calls the private constructor. The CurrencyModel class
	 * loader lets readParcelable resolve the class name that writeParcelable stored, and a null
	 * value written out reads back as null.
	 */
	private SeatsTotal(Parcel in) {
		currencyModel = in.readParcelable(CurrencyModel.class.getClassLoader());
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(currencyModel, flags);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public CurrencyModel getCurrencyModel() {
		return currencyModel;
	}

	public static final Creator<SeatsTotal> CREATOR = new Creator<SeatsTotal>() {

		@Override
		public SeatsTotal createFromParcel(Parcel in) {
			return new SeatsTotal(in);
		}

		@Override
		public SeatsTotal[] newArray(int size) {
			return new SeatsTotal[size];
		}
	};
}
