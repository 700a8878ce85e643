package com.cynorix.mobile.android.booking.checkout.services.model.tripinsurance;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

/**
 * One insurance product to add (selected) or remove, by its quote pack.
 */
public class TripInsuranceProductsModel implements ProguardJsonMappable {

	@Expose
	private String quotePackId;

	@Expose
	private boolean selected;

	public TripInsuranceProductsModel(String quotePackId, boolean selected) {
		this.quotePackId = quotePackId;
		this.selected = selected;
	}
}
