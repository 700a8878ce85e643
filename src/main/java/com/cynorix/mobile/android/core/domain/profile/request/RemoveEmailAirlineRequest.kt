/*
 * Airline request that sends an email delete body to the profile domain through its graphql
 * endpoint.
 */
package com.cynorix.mobile.android.core.domain.profile.request

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier

class RemoveEmailAirlineRequest(override val body: EmailDeleteRequest) : AirlineRequest {
    /**
     * Both routing values are fixed, so each instance targets the same domain and endpoint.
     */
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("profile")
    override val endpoint: String = "profile/graphql"
}
