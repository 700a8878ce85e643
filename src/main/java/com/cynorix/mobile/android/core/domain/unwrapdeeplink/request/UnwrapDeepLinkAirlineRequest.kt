/*
 * Defines a GET request implementing AirlineRequest. The caller supplies the domain identifier and
 * query items, and the HTTP method is fixed.
 */
package com.cynorix.mobile.android.core.domain.unwrapdeeplink.request

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.dorlefen.models.QueryItem
import com.cynorix.mobile.dorlefen.utility.HttpMethod

class UnwrapDeepLinkAirlineRequest(
    override val domainIdentifier: DomainIdentifier,
    override val queryItems: List<QueryItem>
) : AirlineRequest {

    override val method: HttpMethod = HttpMethod.GET
}
