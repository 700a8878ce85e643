/*
 * Describes an airline request that sends a corporate travel policy model as its body to the
 * policies endpoint on the web_server domain, with headers supplied by the caller.
 */
package com.cynorix.mobile.android.core.domain.travelpolicy.request

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier

class TravelPolicyAirlineRequest(
    corporateTravelPolicyModel: CorporateTravelPolicyModel,
    override val headers: Map<String, String>,
) : AirlineRequest {

    override val domainIdentifier: DomainIdentifier = DomainIdentifier("web_server")

    override val endpoint: String = "salescorptravelpolicysvc/policies"

    override val body: CorporateTravelPolicyModel = corporateTravelPolicyModel
}
