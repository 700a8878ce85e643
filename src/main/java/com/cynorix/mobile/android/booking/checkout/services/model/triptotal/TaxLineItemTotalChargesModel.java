/*
 * Holds one tax line: a code, taxDec and a TaxAmountAllPaxModel. It has the same three fields as
 * CarrierSurchargeModel but parcels taxCode before taxDec, and TaxTotalsAndLineItemsModel keeps a
 * list of these.
 */
package com.cynorix.mobile.android.booking.checkout.services.model.triptotal;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

public class TaxLineItemTotalChargesModel implements Parcelable, ProguardJsonMappable {

	@Expose
	private String taxCode;

	@Expose
	private String taxDec;

	@Expose
	private TaxAmountAllPaxModel taxAmountAllPax;

	/**
	 * The read order must mirror writeToParcel: two strings, then the nested model. Both strings
	 * share a type, so reading them in CarrierSurchargeModel's order would put the code into
	 * taxDec without any error.
	 */
	private TaxLineItemTotalChargesModel(Parcel in) {
		taxCode = in.readString();
		taxDec = in.readString();
		taxAmountAllPax = in.readParcelable(TaxAmountAllPaxModel.class.getClassLoader());
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(taxCode);
		dest.writeString(taxDec);
		dest.writeParcelable(taxAmountAllPax, flags);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getTaxCode() {
		return taxCode;
	}

	public String getTaxDec() {
		return taxDec;
	}

	public TaxAmountAllPaxModel getTaxAmountAllPax() {
		return taxAmountAllPax;
	}

	public static final Creator<TaxLineItemTotalChargesModel> CREATOR = new Creator<TaxLineItemTotalChargesModel>() {

		@Override
		public TaxLineItemTotalChargesModel createFromParcel(Parcel in) {
			return new TaxLineItemTotalChargesModel(in);
		}

		@Override
		public TaxLineItemTotalChargesModel[] newArray(int size) {
			return new TaxLineItemTotalChargesModel[size];
		}
	};
}
