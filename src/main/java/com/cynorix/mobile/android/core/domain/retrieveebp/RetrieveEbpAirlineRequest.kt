/*
 * Describes the checkin/retrieveEbp call for the AirlineRequest client, wrapping its body with a
 * fixed header, domain and endpoint.
 */
package com.cynorix.mobile.android.core.domain.retrieveebp

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier

class RetrieveEbpAirlineRequest(
    override val body: RetrieveEbpAirlineRequestBody,
) : AirlineRequest {
    override val headers: Map<String, String> = mapOf("response-json" to "true")

    override val domainIdentifier: DomainIdentifier = DomainIdentifier("aws_mobile_private")
    override val endpoint: String = "checkin/retrieveEbp"
    /**
     * Always true, so backoff is on here, while RetrieveUpdatedEbpAirlineRequest keeps the
     * interface default.
     */
    override val enableBackoff: Boolean
        get() = true
}
