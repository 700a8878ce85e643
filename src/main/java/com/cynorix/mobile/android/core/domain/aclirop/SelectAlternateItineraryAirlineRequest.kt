/*
 * Describes the request that selects an alternate itinerary. Unlike the keep-original request, its
 * body is a string built by the caller and marked as plain text.
 */
package com.cynorix.mobile.android.core.domain.aclirop

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.dorlefen.utility.ContentType

internal class SelectAlternateItineraryAirlineRequest(
    payload: String, override val enableAPIBrownout: Boolean = false, val isLoadTest: Boolean) : AirlineRequest {
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("aws_mobile_private")
    override val contentType: ContentType = ContentType.TEXT
    /**
     * The payload is passed through unchanged, so the caller must serialise it before building
     * this request.
     */
    override val body = payload
    override val endpoint: String = "mytrips/pnr/alternateItineraries/select"
    override val enableBackoff: Boolean = true
    /**
     * The header is added only when isLoadTest is true; otherwise the map is empty.
     */
    override val headers: Map<String, String> = if (isLoadTest) mapOf("isLoadTest" to "true") else mapOf()
}
