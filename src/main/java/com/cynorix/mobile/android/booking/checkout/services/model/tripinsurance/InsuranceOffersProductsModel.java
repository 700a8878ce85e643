package com.cynorix.mobile.android.booking.checkout.services.model.tripinsurance;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import java.util.List;

/**
 * Trip-insurance offers of the cart and how to show them.
 */
public class InsuranceOffersProductsModel implements ProguardJsonMappable {

	@Expose
	private List<InsuranceOfferModel> insuranceOfferModelList;

	@Expose
	private InsuranceOfferFormatModel insuranceOfferFormatModel;

	public List<InsuranceOfferModel> getInsuranceOfferModelList() {
		return insuranceOfferModelList;
	}

	public InsuranceOfferFormatModel getInsuranceOfferFormatModel() {
		return insuranceOfferFormatModel;
	}
}
