/*
 * Describes a websocket request to the assist_realtime domain whose headers carry the OAuth access
 * token as a Bearer credential and a host value. The host is resolved once at construction by
 * looking the domain up in DorleFen.domains and parsing its URL.
 */
package com.cynorix.mobile.android.core.domain.assist

import android.net.Uri
import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier

class AssistAppSyncHandshakeAirlineRequest(oAuthAccessToken: String) : AirlineRequest {

    override val isWebsocket: Boolean = true

    override val domainIdentifier: DomainIdentifier = DomainIdentifier("assist_realtime")

    /**
     * Must stay below domainIdentifier: property initializers run in declaration order, so placed
     * above it, extractHost would read domainIdentifier while it is still null.
     */
    override val headers: Map<String, String> =
        mapOf(
            Pair("Authorization", "Bearer ${oAuthAccessToken}"),
            Pair("host", extractHost(domainIdentifier.value))
        )

    /**
     * Falls back to an empty host when the name is not registered in DorleFen.domains or its URL
     * has no host part.
     */
    private fun extractHost(name: String): String {
        val urlString : String = DorleFen.domains[name]?.url.orEmpty()
        return Uri.parse(urlString)?.host.orEmpty()
    }
}
