/*
 * Describes the dralavik/search call in the aws_payment domain, sending a caller-built
 * DralavikAwsRequest as the body with headers the caller supplies. The brownout flag defaults to
 * false, and the HTTP method is left to the AirlineRequest default.
 */
package com.cynorix.mobile.android.core.domain.dralavikAwsPayment.airlineRequest

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.android.core.domain.dralavikAwsPayment.model.request.DralavikAwsRequest

class DralavikSearchAirlineRequest(
    override val body: DralavikAwsRequest,
    override val headers: Map<String, String>,
    override val enableAPIBrownout: Boolean = false,
) : AirlineRequest {
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("aws_payment")
    override val endpoint: String = "dralavik/search"
}
