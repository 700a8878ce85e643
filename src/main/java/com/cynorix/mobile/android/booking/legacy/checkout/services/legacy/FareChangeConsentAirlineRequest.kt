/*
 * Describes the call that records whether the user accepted a fare change for a cart. The accepted
 * flag and the cart id go as query items. The checkout header set is sent, with a cacheKey header
 * added when one is given.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.services.legacy

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.dorlefen.models.QueryItem

class FareChangeConsentAirlineRequest(
    isFareChangeAccepted: Boolean,
    cacheKey: String?,
    cartId: String,
) : AirlineRequest {
    override var endpoint: String = "proxy/checkout/fareChangeConsentForMobile"
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("v3")
    override val headers: Map<String, String> = fareChangeConsentHeaders(cacheKey)
    /**
     * The Boolean is sent as the text "true" or "false".
     */
    override val queryItems: List<QueryItem> = listOf(
        QueryItem(FARE_CHANGE_ACCEPTED, isFareChangeAccepted.toString()),
        QueryItem(CART_ID, cartId)
    )

    /**
     * Adds the key to its own fresh copy of the checkout headers, so other requests keep their
     * headers. A null key adds no cacheKey header.
     */
    private fun fareChangeConsentHeaders(cacheKey: String?) =
        getCheckoutBffHeaders().apply {
            cacheKey?.let {
                put("cacheKey", cacheKey)
            }
        }
}
