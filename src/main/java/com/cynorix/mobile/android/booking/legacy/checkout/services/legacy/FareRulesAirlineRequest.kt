/*
 * Packages a fare-rules lookup as an AirlineRequest with a fixed v3 domain and endpoint, the
 * caller's FareRulesRequest sent unchanged as the body, and headers computed once during
 * construction.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.services.legacy

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.android.booking.checkout.services.model.farerule.FareRulesRequest

class FareRulesAirlineRequest(
    cacheKey: String?,
    rulesRequest: FareRulesRequest
) : AirlineRequest {
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("v3")
    override var endpoint: String = "proxy/shop/flights/fares/rules"
    override val headers = fareRulesAirlineRequestHeaders(cacheKey = cacheKey)
    override val body = rulesRequest

    private fun fareRulesAirlineRequestHeaders(cacheKey: String?): MutableMap<String, String> {
        return getCheckoutBffHeaders().apply {
            // The cacheKey header is added only when a key is supplied; a null key leaves the
            // checkout BFF headers as they are.
            cacheKey?.let { put("cacheKey", it) }
        }
    }
}
