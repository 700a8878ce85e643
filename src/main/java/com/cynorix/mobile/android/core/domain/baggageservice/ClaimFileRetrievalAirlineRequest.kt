/*
 * Describes the fixed retrieval call used when the Zulu flag is off, which sends the given body to
 * baggage/claimFileRetrieval under the v3 domain identifier.
 */
package com.cynorix.mobile.android.core.domain.baggageservice

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.android.core.domain.baggageservice.request.ClaimFileRetrievalRequest

class ClaimFileRetrievalAirlineRequest(claimFileRetrievalRequest: ClaimFileRetrievalRequest) :
    AirlineRequest {
    /**
     * No method is overridden here, unlike in the create request, so the HTTP method comes from
     * AirlineRequest.
     */
    override val domainIdentifier = DomainIdentifier("v3")
    override val body = claimFileRetrievalRequest
    override val endpoint = "baggage/claimFileRetrieval"
}
