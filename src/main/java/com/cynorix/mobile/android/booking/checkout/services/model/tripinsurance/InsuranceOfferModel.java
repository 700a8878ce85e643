package com.cynorix.mobile.android.booking.checkout.services.model.tripinsurance;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

/**
 * One trip-insurance offer, by its quote pack.
 */
public class InsuranceOfferModel implements ProguardJsonMappable {

	@Expose
	private String quotePackId;

	public String getQuotePackId() {
		return quotePackId;
	}
}
