package com.cynorix.mobile.android.core.domain.booking.legacy.checkout.services.triptotal;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Amount due, as a currency value and a miles value. Either one is null when it is absent from the
 * JSON.
 */
public class TotalAmountDueModel implements Parcelable, ProguardJsonMappable {

	@SerializedName("currency")
	@Expose
	private CurrencyModel currencyModel;

	@SerializedName("miles")
	@Expose
	private MilesModel milesModel;

	/**
	 * Currency is written before miles, and reads must follow that order. Each readParcelable
	 * restores the class named in the parcel, so a swapped read returns the wrong type.
	 */
	private TotalAmountDueModel(Parcel in) {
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

	public MilesModel getMilesModel() {
		return milesModel;
	}

	public CurrencyModel getCurrencyModel() {
		return currencyModel;
	}

	public static final Creator<TotalAmountDueModel> CREATOR = new Creator<TotalAmountDueModel>() {
		@Override
		public TotalAmountDueModel createFromParcel(Parcel in) {
			return new TotalAmountDueModel(in);
		}

		@Override
		public TotalAmountDueModel[] newArray(int size) {
			return new TotalAmountDueModel[size];
		}
	};
}
