/*
 * Describes the v3 checkout upsell call. The upsell request is the body, and the headers are the
 * shared checkout set with the cache key added.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.services.legacy

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.android.booking.checkout.services.model.UpsellFareRequest

class UpsellFareAirlineRequest(
    cacheKey: String,
    upsellFareRequest: UpsellFareRequest
) : AirlineRequest {
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("v3")
    override var endpoint: String = "proxy/checkout/upsell"
    override val body: UpsellFareRequest = upsellFareRequest
    override val headers: Map<String, String> = upsellFareHeaders(cacheKey)

    private fun upsellFareHeaders(
        cacheKey: String
    ): Map<String, String> {
        return getCheckoutBffHeaders().apply {
            // The cache key is required here, so this header is always present and replaces any
            // cacheKey entry from the base set.
            put("cacheKey", cacheKey)
        }
    }
}
