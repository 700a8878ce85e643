package com.cynorix.mobile.android.booking.legacy.checkout.services.model.retrieveeligibleformofpaymentv2

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** Billing address of a stored card in the retrieve-eligible-FOP v2 answer. */
@Keep
data class AddressV2(
    @Expose val addressLine1Text: String? = null,
    @Expose val addressLine2Text: String? = null,
    @Expose val cityLocalityName: String? = null,
    @Expose val countrySubdivisionCode: String? = null,
    @Expose val postalCode: String? = null,
    @Expose val countryCode: String? = null
)
