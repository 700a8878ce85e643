/*
 * Describes a GET call for boarding status: the constructor takes the request object and fixes the
 * domain, method and endpoint, so its values travel only in the URL path.
 */
package com.cynorix.mobile.android.core.domain.boarding

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.dorlefen.utility.HttpMethod
import com.cynorix.mobile.android.core.domain.boarding.request.BoardingStatusRequest

class BoardingStatusAirlineRequest(
    body: BoardingStatusRequest
) : AirlineRequest {
    override val domainIdentifier = DomainIdentifier("aws_mobile_public")
    override val method = HttpMethod.GET
    /**
     * The endpoint is built once, at construction, with path segments in this order: flight, date,
     * origin, destination.
     */
    override val endpoint =
        "gate/boarding/boarding-status/${body.flight}/${body.departDate}/${body.originAirportCode}/${body.destinationAirportCode}"
}
