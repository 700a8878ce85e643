/*
 * Describes a call that posts a FareRulesRequest body to shop/flights/fares/rules with checkout
 * headers built from the cache key. Brownout handling stays off unless the caller passes true.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.services

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.android.booking.checkout.services.model.farerule.FareRulesRequest

class FareRulesAirlineRequest(
    cacheKey: String?,
    rulesRequest: FareRulesRequest,
    enableAPIBrownOut: Boolean = false
) : AirlineRequest {

    override val domainIdentifier: DomainIdentifier = DomainIdentifier("web_server")
    override var endpoint: String = "shop/flights/fares/rules"

    /**
     * The cache key may be null and is passed to getCheckoutBffHeaders unchanged.
     */
    override val headers: Map<String, String> = getCheckoutBffHeaders(cacheKey)

    override val body: FareRulesRequest = rulesRequest
    override val enableAPIBrownout: Boolean = enableAPIBrownOut
}
