/*
 * Holds one carrier surcharge line: a tax code, the string field taxDec and a nested
 * TaxAmountAllPaxModel with its currency amount. Instances are rebuilt from a Parcel through
 * CREATOR, which calls the private constructor, so that constructor and writeToParcel must keep
 * the same field order.
 */
package com.cynorix.mobile.android.booking.checkout.services.model.triptotal;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

public class CarrierSurchargeModel implements Parcelable, ProguardJsonMappable {

	@Expose
	private String taxDec;

	@Expose
	private String taxCode;

	@Expose
	private TaxAmountAllPaxModel taxAmountAllPax;

	/**
	 * Reads taxDec before taxCode, the reverse of TaxLineItemTotalChargesModel. Both are strings,
	 * so a swap here would exchange them without error. readParcelable returns null when a null
	 * taxAmountAllPax was written.
	 */
	private CarrierSurchargeModel(Parcel in) {
		taxDec = in.readString();
		taxCode = in.readString();
		taxAmountAllPax = in.readParcelable(TaxAmountAllPaxModel.class.getClassLoader());
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(taxDec);
		dest.writeString(taxCode);
		dest.writeParcelable(taxAmountAllPax, flags);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getTaxDec() {
		return taxDec;
	}

	public String getTaxCode() {
		return taxCode;
	}

	public TaxAmountAllPaxModel getTaxAmountAllPax() {
		return taxAmountAllPax;
	}

	public static final Creator<CarrierSurchargeModel> CREATOR = new Creator<CarrierSurchargeModel>() {

		@Override
		public CarrierSurchargeModel createFromParcel(Parcel in) {
			return new CarrierSurchargeModel(in);
		}

		@Override
		public CarrierSurchargeModel[] newArray(int size) {
			return new CarrierSurchargeModel[size];
		}
	};
}
