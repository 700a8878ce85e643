/*
 * Packages the retrieveAll checkout call as an AirlineRequest with a CartRequestPayload body, a
 * 90000 timeout, and checkout BFF headers tagged with the review-pay page name.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.services.legacy

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.android.booking.checkout.services.model.CartRequestPayload

class RetrieveAllAirlineRequest(
    cacheKey: String?,
    cartRequestPayload: CartRequestPayload
) : AirlineRequest {
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("v3")
    override var endpoint: String = "proxy/checkout/retrieveAll"
    override val body = cartRequestPayload
    override val headers = getRetrieveAllHeaders(cacheKey = cacheKey)
    override val timeout = 90000L
    private fun getRetrieveAllHeaders(cacheKey: String?): Map<String, String> {
        // A non-null cacheKey is put into the base headers, then plus builds a new read-only map,
        // so ckoPageName is always review-pay even if the base headers already set it.
        return getCheckoutBffHeaders().apply {
            cacheKey?.let { put("cacheKey", it) }
        } + ("ckoPageName" to "review-pay")
    }
}
