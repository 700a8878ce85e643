/*
 * Builds the request that sends a cart payload to checkout/tripTotalForAllPax on the web_server
 * domain. It uses only the checkout headers for a cache key that may be null, with no extra
 * entries.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.services

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.android.booking.checkout.services.model.CartRequestPayload

class TripTotalForAllPaxAirlineRequest(cacheKey: String?, cartRequestPayload: CartRequestPayload) : AirlineRequest {

    override val headers: Map<String, String> = getCheckoutBffHeaders(cacheKey)
    override val body = cartRequestPayload
    /**
     * Declared as var, so the endpoint can be reassigned after construction.
     */
    override var endpoint: String = "checkout/tripTotalForAllPax"
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("web_server")
}
