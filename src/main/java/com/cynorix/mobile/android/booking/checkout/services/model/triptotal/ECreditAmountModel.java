/*
 * Wraps a single CurrencyModel taken from the JSON key "currency" and returned by getCurrency.
 * TotalCostPerPassenger uses it for all five of its amount fields, so this layout repeats once per
 * amount.
 */
package com.cynorix.mobile.android.booking.checkout.services.model.triptotal;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ECreditAmountModel implements Parcelable, ProguardJsonMappable {

	@SerializedName("currency")
	@Expose
	private CurrencyModel currencyModel;

	/**
	 * The constructor is protected, so besides CREATOR only subclasses and classes in this package
	 * can call it. A null currency written by writeToParcel reads back as null.
	 */
	protected ECreditAmountModel(Parcel in) {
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

	public static final Creator<ECreditAmountModel> CREATOR = new Creator<ECreditAmountModel>() {
		@Override
		public ECreditAmountModel createFromParcel(Parcel in) {
			return new ECreditAmountModel(in);
		}

		@Override
		public ECreditAmountModel[] newArray(int size) {
			return new ECreditAmountModel[size];
		}
	};

	public CurrencyModel getCurrency(){
		return currencyModel;
	}
}
