/*
 * Describes a GET call for travel-policy content JSON, under a domain identifier separate from the
 * policy call's.
 */
package com.cynorix.mobile.android.core.domain.travelpolicy.request

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.dorlefen.utility.HttpMethod

private const val TRAVEL_POLICY_AEM_CALL_ENDPOINT = "flydelta-error-mapping/sfaf/TravelPolicy.json"

/**
 * Internal to its module, it takes no arguments because every value is fixed, and it sets no body.
 */
internal class TravelPolicyAEMContentAirlineRequest : AirlineRequest {
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("aws_travel_policy_aem")
    override val endpoint: String = TRAVEL_POLICY_AEM_CALL_ENDPOINT
    override val method: HttpMethod = HttpMethod.GET
}
