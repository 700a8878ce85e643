/*
 * Describes the checkin/retrieveUpdatedEbp call, using the same header and domain as the
 * retrieveEbp request.
 */
package com.cynorix.mobile.android.core.domain.retrieveupdatedebp

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier

class RetrieveUpdatedEbpAirlineRequest(
    override val body: RetrieveUpdatedEbpAirlineRequestBody,
) : AirlineRequest {
    override val headers: Map<String, String> = mapOf("response-json" to "true")
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("aws_mobile_private")
    /**
     * enableBackoff is not overridden, so the AirlineRequest default applies.
     */
    override val endpoint: String = "checkin/retrieveUpdatedEbp"
}
