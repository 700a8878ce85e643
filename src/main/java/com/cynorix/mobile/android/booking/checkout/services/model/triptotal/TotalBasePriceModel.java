/*
 * Groups a base price entry: a count kept as a string, passengerType from "ptcType", a
 * TotalAmountPerPaxModel from "totalAmountPerPtc" and a list of CarrierSurchargeModel from
 * "carrierPrice". Each field goes through the Parcel in declaration order.
 */
package com.cynorix.mobile.android.booking.checkout.services.model.triptotal;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TotalBasePriceModel implements Parcelable, ProguardJsonMappable {

	@Expose
	private String count;

	@SerializedName("totalAmountPerPtc")
	@Expose
	private TotalAmountPerPaxModel totalAmountPerPaxModel;

	@SerializedName("carrierPrice")
	@Expose
	private List<CarrierSurchargeModel> carrierSurchargeModelList;

	@SerializedName("ptcType")
	@Expose
	private String passengerType;

	/**
	 * The constructor is public, so any code can build one from a Parcel without going through
	 * CREATOR. The read order (string, nested model, typed list, string) must match writeToParcel.
	 * The list is rebuilt with CarrierSurchargeModel.CREATOR, so a null list stays null and an
	 * empty one stays empty.
	 */
	public TotalBasePriceModel(Parcel in) {
		count = in.readString();
		totalAmountPerPaxModel = in.readParcelable(TotalAmountPerPaxModel.class.getClassLoader());
		carrierSurchargeModelList = in.createTypedArrayList(CarrierSurchargeModel.CREATOR);
		passengerType = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(count);
		dest.writeParcelable(totalAmountPerPaxModel, flags);
		dest.writeTypedList(carrierSurchargeModelList);
		dest.writeString(passengerType);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getCount() {
		return count;
	}

	public TotalAmountPerPaxModel getTotalAmountPerPaxModel() {
		return totalAmountPerPaxModel;
	}

	public List<CarrierSurchargeModel> getCarrierSurchargeModelList() {
		return carrierSurchargeModelList;
	}

	public String getPassengerType() {
		return passengerType;
	}

	public static final Creator<TotalBasePriceModel> CREATOR = new Creator<TotalBasePriceModel>() {
		@Override
		public TotalBasePriceModel createFromParcel(Parcel in) {
			return new TotalBasePriceModel(in);
		}

		@Override
		public TotalBasePriceModel[] newArray(int size) {
			return new TotalBasePriceModel[size];
		}
	};
}
