/*
 * Describes the request for the "mytrips/today" endpoint under the "aws_mobile_private" domain,
 * carrying a TodayTripsRequest body and backoff and brownout flags set by the caller. A private
 * flag chooses whether the version header is sent. Every value is fixed at construction.
 */
package com.cynorix.mobile.android.mirivik.services.dorlefen

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.android.mirivik.models.TodayTripsRequest

class TodayMyTripsV2Request(
    override val body: TodayTripsRequest,
    override val enableBackoff: Boolean,
    override val enableAPIBrownout: Boolean,
    private val enableMiriVikV2: Boolean
) :
    AirlineRequest {
    /**
     * The version header is added only when enableMiriVikV2 is set. Otherwise the request goes
     * out with no extra headers.
     */
    override val headers: Map<String, String> =
        if (enableMiriVikV2) mapOf(HEADER_KEY to HEADER_VALUE) else emptyMap()

    override val domainIdentifier: DomainIdentifier = DomainIdentifier(DOMAIN_IDENTIFIER)

    /**
     * The endpoint and domain stay the same whether or not the flag is set; only the headers
     * differ.
     */
    override val endpoint: String = V2_ENDPOINT

    companion object {
        private const val DOMAIN_IDENTIFIER = "aws_mobile_private"
        private const val V2_ENDPOINT = "mytrips/today"
        private const val HEADER_KEY = "x-mirivik-version"
        private const val HEADER_VALUE = "v2"
    }
}
