/*
 * Builds a websocket AirlineRequest for the "assist_realtime" domain, carrying a bearer token and
 * a host header with a SubscriptionAppSyncRequest body.
 */
package com.cynorix.mobile.android.core.domain.concierge

import android.net.Uri

import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.android.core.domain.concierge.request.SubscriptionAppSyncRequest

const val AUTHORIZATION = "Authorization"
const val BEARER = "Bearer"
const val HOST = "host"

class SubscriptionAppSyncAirlineRequest(token: String, request: SubscriptionAppSyncRequest) : AirlineRequest {
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("assist_realtime")
    /**
     * domainIdentifier is declared above, so it is set before extractHost reads its value; moving
     * it below headers would make it null here.
     */
    override val headers: Map<String, String> = mapOf(
        AUTHORIZATION to "$BEARER $token",
        HOST to extractHost(domainIdentifier.value)
    )
    override val body: SubscriptionAppSyncRequest = request

    /**
     * returns the host from the endpoint url
     */
    private fun extractHost(name: String): String {
        val domain = DorleFen.domains[name]
        // An unknown domain name parses an empty string, giving an empty host header instead of an
        // exception.
        val uri = Uri.parse(domain?.url ?: "")
        return uri?.host ?: ""
    }

    override val isWebsocket: Boolean = true
}
