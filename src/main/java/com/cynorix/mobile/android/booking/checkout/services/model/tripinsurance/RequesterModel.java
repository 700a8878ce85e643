package com.cynorix.mobile.android.booking.checkout.services.model.tripinsurance;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

/**
 * Who asks for the trip insurance change: the cart.
 */
public class RequesterModel implements ProguardJsonMappable {

	@Expose
	private String cartId;

	public RequesterModel(String cartId) {
		this.cartId = cartId;
	}
}
