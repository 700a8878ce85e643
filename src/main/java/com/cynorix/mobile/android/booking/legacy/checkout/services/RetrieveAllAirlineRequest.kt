/*
 * Describes the cart retrieval call, which posts a CartRequestPayload to checkout/retrieveAll. Its
 * checkout headers also carry the fixed page name review-pay, and brownout handling stays off
 * unless the caller enables it.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.services

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.android.booking.checkout.services.model.CartRequestPayload

class RetrieveAllAirlineRequest(
    cacheKey: String?,
    cartRequestPayload: CartRequestPayload,
    enableAPIBrownOut: Boolean = false
) : AirlineRequest {
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("web_server")

    override var endpoint: String = "checkout/retrieveAll"

    override val body: CartRequestPayload = cartRequestPayload

    override val headers: Map<String, String> = getRetrieveAllHeaders(cacheKey)
    override val enableAPIBrownout: Boolean = enableAPIBrownOut

    private fun getRetrieveAllHeaders(cacheKey: String?): Map<String, String> {
        // The mutable copy lets the page name be added, and it overwrites any ckoPageName already
        // in the shared headers.
        val checkoutHeaders = getCheckoutBffHeaders(cacheKey).toMutableMap()
        checkoutHeaders.put("ckoPageName", "review-pay")
        return checkoutHeaders
    }
}
