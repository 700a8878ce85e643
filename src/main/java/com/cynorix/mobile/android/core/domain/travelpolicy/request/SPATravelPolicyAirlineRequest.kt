/*
 * Adapts an SPATravelPolicyRequest to an AirlineRequest by fixing the domain identifier and the
 * policy endpoint.
 */
package com.cynorix.mobile.android.core.domain.travelpolicy.request

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier

private const val SPA_CALL_ENDPOINT = "salesPartnersAffiliation/v1/corpTravelers/policies"

class SPATravelPolicyAirlineRequest(spaTravelPolicyRequest: SPATravelPolicyRequest):
    AirlineRequest {
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("aws_travel_policy")
    override val endpoint: String = SPA_CALL_ENDPOINT
    /**
     * The caller's request object is used as the body without changes; the HTTP method is not
     * overridden here.
     */
    override val body: SPATravelPolicyRequest = spaTravelPolicyRequest
}
