/*
 * Describes the airline API call for the alternateItineraries path on the aws_mobile_private
 * domain, with backoff on and brownout off unless the caller says otherwise.
 */
package com.cynorix.mobile.android.core.domain.aclirop

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.android.core.domain.aclirop.request.AlternateItinerariesRequest

class AlternateItinerariesAirlineRequest(
    override val enableAPIBrownout: Boolean = false,
    val request: AlternateItinerariesRequest,
    val isLoadTest: Boolean

) : AirlineRequest {
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("aws_mobile_private")
    override val endpoint: String = "mytrips/pnr/alternateItineraries"
    /**
     * The one request object does two jobs: it is sent as the body, and its cacheKey becomes this
     * call's cache key.
     */
    override val body = request
    override val cacheKey = request.cacheKey
    override val enableBackoff: Boolean = true
    /**
     * As in the accept request, the isLoadTest header is present only when isLoadTest is true.
     */
    override val headers: Map<String, String> =
        if (isLoadTest) {
            mapOf("isLoadTest" to "true")
        } else {
            emptyMap()
        }
}
