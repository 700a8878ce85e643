/*
 * Describes a login fare verification call that sends the cart id and the approval flag twice:
 * once in a LoginFareVerificationRequest body and once as query parameters. Unlike the other
 * requests here, it uses its own fixed header set and not checkout headers built from a cache key.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.services

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.dorlefen.models.QueryItem
import com.cynorix.mobile.android.booking.checkout.services.model.farerule.LoginFareVerificationRequest

class LoginFareVerificationAirlineRequest(
    fabAprvInd: Boolean,
    cartId: String,
    enableAPIBrownOut: Boolean = false
) : AirlineRequest {
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("web_server")

    override var endpoint: String = "shop/flights/fares/loginfareverification"

    override val body: LoginFareVerificationRequest =
        LoginFareVerificationRequest(cartId, fabAprvInd.toString())
    override val headers: Map<String, String> = loginFareVerificationHeaders()

    /**
     * queryItems reads these key names, so they must stay declared above it, because Kotlin runs
     * property initializers in declaration order.
     */
    private val fabAprvIndHeader = "fabAprvInd"
    private val cartIdHeader = "cartId"

    override val queryItems: List<QueryItem> = listOf(
        QueryItem(cartIdHeader, cartId),
        QueryItem(
            fabAprvIndHeader, fabAprvInd.toString()
        )
    )
    override val enableAPIBrownout: Boolean = enableAPIBrownOut

    /**
     * Builds a new map on each call, holding three fixed values.
     */
    private fun loginFareVerificationHeaders(): MutableMap<String, String> =
        mutableMapOf(
            "X-Adapter" to "mobile",
            "X-APP-ROUTE" to "SL-RSB",
            "X-APP-TYPE" to "SL-SFAF",
        )
}
