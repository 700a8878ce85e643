/*
 * Describes a GraphQL request to the assist domain's graphql endpoint, sending the given
 * connection initialize request unchanged as its body.
 */
package com.cynorix.mobile.android.core.domain.concierge

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.android.core.domain.concierge.request.ConciergeConnectionInitializeRequest

class ConciergeConnectionInitializeAirlineRequest(request: ConciergeConnectionInitializeRequest) : AirlineRequest {
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("assist")
    override val body = request
    override val endpoint: String = "graphql"
}
