/*
 * Wraps a claim-file creation body together with a domain, endpoint and HTTP method that the
 * caller supplies, so that one class serves any Api description passed on the Zulu create path.
 */
package com.cynorix.mobile.android.core.domain.baggageservice

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.dorlefen.utility.HttpMethod
import com.cynorix.mobile.android.core.domain.baggageservice.request.ClaimFileCreateRequest

class CreateClaimFileAirlineRequest(claimFileCreateRequest: ClaimFileCreateRequest, domainIdentifier: String, endPoint: String, httpMethod: HttpMethod) :
    AirlineRequest {
    /**
     * The raw string is wrapped as given, with no check for an empty value.
     */
    override val domainIdentifier = DomainIdentifier(domainIdentifier)
    override val method = httpMethod
    override val body = claimFileCreateRequest
    override val endpoint = endPoint
}
