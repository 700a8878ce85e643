/*
 * Wraps a BrandsRequest as an AirlineRequest that is sent as JSON to the "graphql" endpoint of the
 * "content" domain, with the payload used unchanged as the body.
 */
package com.cynorix.mobile.android.core.domain.booking.request

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.dorlefen.utility.ContentType

internal class BrandProductAirlineRequest constructor(payload: BrandsRequest) : AirlineRequest {
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("content")
    override val endpoint: String = "graphql"
    override val contentType: ContentType = ContentType.JSON

    override val body: BrandsRequest = payload
}
