package com.cynorix.mobile.android.booking.checkout.services.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;

/**
 * Answer of the checkout upsell call. Checkout reads nothing from it: it reloads the cart.
 */
public class UpsellFareResponseModel implements ProguardJsonMappable {
}
