/*
 * Wraps one CurrencyModel from the JSON key "currency". CarrierSurchargeModel and
 * TaxLineItemTotalChargesModel each nest one as their taxAmountAllPax.
 */
package com.cynorix.mobile.android.booking.checkout.services.model.triptotal;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TaxAmountAllPaxModel implements Parcelable, ProguardJsonMappable {

	@SerializedName("currency")
	@Expose
	private CurrencyModel currencyModel;

	/**
	 * Outside this class only CREATOR can call the private constructor. A null currency is written
	 * as a null marker and comes back as null here.
	 */
	private TaxAmountAllPaxModel(Parcel in) {
		currencyModel = in.readParcelable(CurrencyModel.class.getClassLoader());
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeParcelable stores the class name ahead of the data, so the reader must pass a
		// loader that can see CurrencyModel.
		dest.writeParcelable(currencyModel, flags);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public CurrencyModel getCurrencyModel() {
		return currencyModel;
	}

	public static final Creator<TaxAmountAllPaxModel> CREATOR = new Creator<TaxAmountAllPaxModel>() {
		@Override
		public TaxAmountAllPaxModel createFromParcel(Parcel in) {
			return new TaxAmountAllPaxModel(in);
		}

		@Override
		public TaxAmountAllPaxModel[] newArray(int size) {
			return new TaxAmountAllPaxModel[size];
		}
	};
}
