/*
 * Pairs a CurrencyModel ("currency") with a MilesModel ("miles"). TotalBasePriceModel nests it,
 * mapping it from the key "totalAmountPerPtc".
 */
package com.cynorix.mobile.android.booking.checkout.services.model.triptotal;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TotalAmountPerPaxModel implements Parcelable, ProguardJsonMappable {

	@SerializedName("currency")
	@Expose
	private CurrencyModel currencyModel;

	@SerializedName("miles")
	@Expose
	private MilesModel milesModel;

	/**
	 * The reads follow writeToParcel: currency, then miles. If the two were swapped, the
	 * MilesModel stored first would be assigned to the CurrencyModel field and fail with a
	 * ClassCastException rather than pass silently.
	 */
	private TotalAmountPerPaxModel(Parcel in) {
		currencyModel = in.readParcelable(CurrencyModel.class.getClassLoader());
		milesModel = in.readParcelable(MilesModel.class.getClassLoader());
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(currencyModel, flags);
		dest.writeParcelable(milesModel, flags);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public CurrencyModel getCurrencyModel() {
		return currencyModel;
	}

	public MilesModel getMilesModel() {
		return milesModel;
	}

	public static final Creator<TotalAmountPerPaxModel> CREATOR = new Creator<TotalAmountPerPaxModel>() {
		@Override
		public TotalAmountPerPaxModel createFromParcel(Parcel in) {
			return new TotalAmountPerPaxModel(in);
		}

		@Override
		public TotalAmountPerPaxModel[] newArray(int size) {
			return new TotalAmountPerPaxModel[size];
		}
	};
}
