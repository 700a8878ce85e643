/*
 * Describes the request for the "trips/today" endpoint under the "v3" domain, with a
 * caller-supplied body and backoff flag and a fixed header set.
 */
package com.cynorix.mobile.android.mirivik.services.dorlefen

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.android.mirivik.models.TodayTripsRequest

class TodayTripsV3Request(
    override val body: TodayTripsRequest,
    override val enableBackoff: Boolean
) :
    AirlineRequest {
    /**
     * Always sent, whatever the body. The value is the string "true" because the header map holds
     * only strings.
     */
    override val headers: Map<String, String> =
        mapOf(STANDBY_SUPPORTED_HEADER to STANDBY_SUPPORTED_HEADER_VALUE)

    /**
     * Built at construction, so every instance carries the same domain identifier.
     */
    override val domainIdentifier: DomainIdentifier = DomainIdentifier(DOMAIN_IDENTIFIER)

    override val endpoint: String = V3_ENDPOINT

    companion object {
        private const val DOMAIN_IDENTIFIER = "v3"
        private const val V3_ENDPOINT = "trips/today"
        private const val STANDBY_SUPPORTED_HEADER = "standbySupported"
        private const val STANDBY_SUPPORTED_HEADER_VALUE = "true"
    }
}
