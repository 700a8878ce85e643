/*
 * Wraps a card offer body and an endpoint supplied by the caller into a v3-domain request with
 * fixed appId and channelId headers.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.services.legacy

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.android.actionbanners.service.models.CardOfferRequest

class CardOfferAirlineRequest(body: CardOfferRequest, endpoint: String) : AirlineRequest {

    override val headers: Map<String, String> = mapOf(
        "appId" to "ENRL",
        "channelId" to "ECOM"
    )
    /**
     * body and endpoint are var, so they may be replaced after construction. The headers stay
     * fixed.
     */
    override var body: CardOfferRequest = body
    override var endpoint = endpoint
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("v3")
}
