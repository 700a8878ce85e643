package com.cynorix.mobile.android.booking.checkout.services.model.tripinsurance;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

/**
 * The trip-insurance offer as the HTML checkout shows.
 */
public class InsuranceOfferFormatModel implements ProguardJsonMappable {

	@Expose
	private String offerHtmlText;

	public String getOfferHtmlText() {
		return offerHtmlText;
	}
}
