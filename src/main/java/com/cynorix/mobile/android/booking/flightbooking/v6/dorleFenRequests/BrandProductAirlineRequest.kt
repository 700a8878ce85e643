/*
 * Describes a brand products request for the airline networking layer: it carries a BrandsRequest
 * body and targets the graphql endpoint in the content domain.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.dorleFenRequests

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.android.core.domain.booking.request.BrandsRequest

class BrandProductAirlineRequest(override val body: BrandsRequest): AirlineRequest {

    override val domainIdentifier: DomainIdentifier

    override val endpoint: String

    /**
     * Both overrides are fixed at construction, so only the body differs between instances.
     */
    init {
        domainIdentifier = DomainIdentifier("content")
        endpoint = "graphql"
    }
}
