/*
 * Carries a trip-insurance request body: the requester goes under the JSON key "requester" and the
 * product list under "tripInsuranceProducts". Callers fill both through the setters before it is
 * serialized, and only the product list can be read back.
 */
package com.cynorix.mobile.android.booking.checkout.services.model.tripinsurance;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TripInsuranceRequest implements ProguardJsonMappable {

	@SerializedName("requester")
	@Expose
	private RequesterModel requesterModel;

	@SerializedName("tripInsuranceProducts")
	@Expose
	private List<TripInsuranceProductsModel> tripInsuranceProductsModel;

	public void setRequesterModel(RequesterModel requesterModel) {
		this.requesterModel = requesterModel;
	}

	/**
	 * The setter stores the caller's list reference, so later changes to that list also appear in
	 * this request.
	 */
	public void setTripInsuranceProductsModel(List<TripInsuranceProductsModel> tripInsuranceProductsModel) {
		this.tripInsuranceProductsModel = tripInsuranceProductsModel;
	}

	public List<TripInsuranceProductsModel> getTripInsuranceProductsModel() {
		return tripInsuranceProductsModel;
	}
}
