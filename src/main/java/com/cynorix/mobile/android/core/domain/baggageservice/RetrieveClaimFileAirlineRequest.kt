/*
 * Describes the retrieval call used when the Zulu flag is on, which sends the same body type as
 * the v3 retrieval but under the aws_mobile_private domain and to a shim-prefixed path.
 */
package com.cynorix.mobile.android.core.domain.baggageservice

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.android.core.domain.baggageservice.request.ClaimFileRetrievalRequest

class RetrieveClaimFileAirlineRequest(claimFileRetrievalRequest: ClaimFileRetrievalRequest) :
    AirlineRequest {
    override val domainIdentifier = DomainIdentifier("aws_mobile_private")
    override val body = claimFileRetrievalRequest
    override val endpoint = "shim/baggage/claimFileRetrieval"
}
