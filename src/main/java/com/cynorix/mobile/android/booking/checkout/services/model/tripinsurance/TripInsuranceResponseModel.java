package com.cynorix.mobile.android.booking.checkout.services.model.tripinsurance;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;

/**
 * Answer of the add/remove trip-insurance call. Checkout reads nothing from it: it reloads the trip totals.
 */
public class TripInsuranceResponseModel implements ProguardJsonMappable {
}
