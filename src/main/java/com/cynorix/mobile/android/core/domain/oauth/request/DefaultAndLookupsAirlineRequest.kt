/*
 * Describes a GET to the shop defaults-and-lookups proxy under the v3 domain. Its fixed headers
 * mark the caller as mobile, on the review_and_pay page.
 */
package com.cynorix.mobile.android.core.domain.oauth.request

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.dorlefen.utility.HttpMethod

class DefaultAndLookupsAirlineRequest(val paymentReferenceId: String? = null) : AirlineRequest {

    override val endpoint: String = "proxy/shop/defaultsandlookups"

    override val domainIdentifier: DomainIdentifier = DomainIdentifier("v3")

    override val method: HttpMethod = HttpMethod.GET

    /**
     * Every value is a fixed literal evaluated when each instance is built, so every instance
     * sends the same seven headers.
     */
    override val headers: Map<String, String> = mapOf(
        "X-Adapter" to "mobile",
        "X-APP-ROUTE" to "SL-RSB",
        "appId" to "mobile",
        "channelId" to "mobile",
        "pageId" to "review_and_pay",
        "isMobile" to "true",
        "Content-Type" to "application/json"
    )
}
