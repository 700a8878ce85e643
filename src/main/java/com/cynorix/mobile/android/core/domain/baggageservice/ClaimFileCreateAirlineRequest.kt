/*
 * Describes the fixed creation call used when the Zulu flag is off, which is a POST of the given
 * body to baggage/claimFileCreate under the v3 domain identifier.
 */
package com.cynorix.mobile.android.core.domain.baggageservice

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.dorlefen.utility.HttpMethod
import com.cynorix.mobile.android.core.domain.baggageservice.request.ClaimFileCreateRequest

class ClaimFileCreateAirlineRequest(claimFileCreateRequest: ClaimFileCreateRequest) :
    AirlineRequest {
    override val domainIdentifier = DomainIdentifier("v3")
    override val method = HttpMethod.POST
    override val body = claimFileCreateRequest
    override val endpoint = "baggage/claimFileCreate"
}
