/*
 * Groups a tax summary: one TotalTaxAndFeesModel from "totalTaxAndFees" and a list of
 * TaxLineItemTotalChargesModel lines from "taxLineItemTotalCharges". Both go into and out of a
 * Parcel in that order.
 */
package com.cynorix.mobile.android.booking.checkout.services.model.triptotal;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TaxTotalsAndLineItemsModel implements Parcelable, ProguardJsonMappable {

	@SerializedName("totalTaxAndFees")
	@Expose
	private TotalTaxAndFeesModel totalTaxAndFeesModel;

	@SerializedName("taxLineItemTotalCharges")
	@Expose
	private List<TaxLineItemTotalChargesModel> taxLineItemTotalChargesModelList;

	/**
	 * createTypedArrayList needs the element CREATOR because writeTypedList stores no class names,
	 * only a count and each element's fields. The list must therefore hold
	 * TaxLineItemTotalChargesModel objects. A null list is written as count -1 and comes back
	 * null, and an empty list comes back empty.
	 */
	private TaxTotalsAndLineItemsModel(Parcel in) {
		totalTaxAndFeesModel = in.readParcelable(TotalTaxAndFeesModel.class.getClassLoader());
		taxLineItemTotalChargesModelList = in.createTypedArrayList(TaxLineItemTotalChargesModel.CREATOR);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(totalTaxAndFeesModel, flags);
		dest.writeTypedList(taxLineItemTotalChargesModelList);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public TotalTaxAndFeesModel getTotalTaxAndFeesModel() {
		return totalTaxAndFeesModel;
	}

	public List<TaxLineItemTotalChargesModel> getTaxLineItemTotalChargesModelList() {
		return taxLineItemTotalChargesModelList;
	}

	public static final Creator<TaxTotalsAndLineItemsModel> CREATOR = new Creator<TaxTotalsAndLineItemsModel>() {
		@Override
		public TaxTotalsAndLineItemsModel createFromParcel(Parcel in) {
			return new TaxTotalsAndLineItemsModel(in);
		}

		@Override
		public TaxTotalsAndLineItemsModel[] newArray(int size) {
			return new TaxTotalsAndLineItemsModel[size];
		}
	};
}
