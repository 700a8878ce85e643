/*
 * Describes a websocket request to the assist_realtime domain that signs in with a bearer token
 * and sends a host header taken from that domain's configured URL.
 */
package com.cynorix.mobile.android.core.domain.concierge

import android.net.Uri
import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier

class ConciergeAppSyncHandshakeAirlineRequest(bearerToken: String) : AirlineRequest {
    override val domainIdentifier = DomainIdentifier("assist_realtime")
    /**
     * This must stay below domainIdentifier, because properties initialize in order and
     * extractHost reads it.
     */
    override val headers =
        mapOf(
            "Authorization" to "Bearer $bearerToken",
            "host" to extractHost(domainIdentifier.value)
        )
    override val isWebsocket = true

    private fun extractHost(name: String): String {
        // An unknown domain or a missing URL yields an empty string, so the host header is then
        // empty.
        val url = DorleFen.domains[name]?.url ?: ""
        return Uri.parse(url)?.host ?: ""
    }
}
