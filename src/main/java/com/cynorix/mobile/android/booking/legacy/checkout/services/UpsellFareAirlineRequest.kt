/*
 * Describes a call that sends an upsell fare request to checkout/upsell on the web_server domain.
 * The headers come from the checkout headers built for the given cache key.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.services

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.android.booking.checkout.services.model.UpsellFareRequest

class UpsellFareAirlineRequest(cacheKey: String, upsellFareRequest: UpsellFareRequest) : AirlineRequest {

    override val domainIdentifier: DomainIdentifier = DomainIdentifier("web_server")
    override var endpoint: String = "checkout/upsell"
    /**
     * The headers are built once, when the object is created. A different cache key needs a new
     * request object.
     */
    override val headers: Map<String, String> = getCheckoutBffHeaders(cacheKey)
    override val body: UpsellFareRequest = upsellFareRequest
}
