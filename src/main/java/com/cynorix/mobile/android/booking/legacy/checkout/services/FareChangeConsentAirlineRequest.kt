/*
 * Describes a call to checkout/fareChangeConsentForMobile on the web_server domain that sends the
 * user's fare-change decision and the cart id as query parameters, along with the shared checkout
 * headers built from the cache key.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.services

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.dorlefen.models.QueryItem

class FareChangeConsentAirlineRequest(isFareChangeAccepted: Boolean, cacheKey: String?, cartId: String)  :
    AirlineRequest {
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("web_server")

    override var endpoint: String = "checkout/fareChangeConsentForMobile"

    override val headers: Map<String, String> = getCheckoutBffHeaders(cacheKey)

    /**
     * The consent flag is sent as its string form, "true" or "false".
     */
    override val queryItems: List<QueryItem> = listOf(
        QueryItem("fareChangeAccepted", isFareChangeAccepted.toString()),
        QueryItem("CartId", cartId)
    )
}
