/*
 * Describes the v3 checkout call that totals the trip for all passengers. It sends the cart
 * payload as the body, with the shared checkout headers and an optional cache key.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.services.legacy

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.android.booking.checkout.services.model.CartRequestPayload

class TripTotalForAllPaxAirlineRequest(
    cacheKey: String?,
    cartRequestPayload: CartRequestPayload
) : AirlineRequest {
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("v3")
    override var endpoint: String = "proxy/checkout/tripTotalForAllPax"
    override val body: CartRequestPayload = cartRequestPayload
    override val headers: Map<String, String> =
        tripTotalForAllPaxHeaders(cacheKey)

    private fun tripTotalForAllPaxHeaders(
        cacheKey: String?
    ): Map<String, String> {
        return getCheckoutBffHeaders().apply {
            // A null cacheKey leaves the header out entirely, but an empty string is still sent.
            cacheKey?.let {
                put("cacheKey", it)
            }
        }
    }
}
