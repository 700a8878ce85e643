/*
 * Packages the login fare verification call as an AirlineRequest whose inputs travel as query
 * parameters rather than a body, alongside two fixed headers that do not use the checkout BFF set.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.services.legacy

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.dorlefen.models.QueryItem

class LoginFareVerificationAirlineRequest(
    fabAprvInd: Boolean,
    cartId: String
) : AirlineRequest {
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("v3")
    override var endpoint: String = "proxy/shop/flights/fares/loginfareverification"
    override val headers = loginFareVerificationHeaders()
    private val fabAprvIndHeader = "fabAprvInd"
    private val cartIdHeader = "cartId"
    /**
     * Placed after the two name fields because property initializers run in declaration order; the
     * Boolean goes out as "true" or "false".
     */
    override val queryItems = listOf(
        QueryItem(cartIdHeader, cartId),
        QueryItem(fabAprvIndHeader, fabAprvInd.toString())
    )
    private fun loginFareVerificationHeaders():Map<String, String> {
        return mutableMapOf<String, String>().apply {
            put("X-Adapter", "mobile")
            put("X-APP-ROUTE", "SL-RSB")
        }
    }
}
