/*
 * Describes the v3 travel-policy save call to the checkout proxy. The payload is sent as the body
 * unchanged, and the headers are built once, at construction, from the shared checkout set plus
 * cache key and channel id.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.services.legacy

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.SaveTravelPolicyRequestPayload

class SaveTravelPolicyInfoAirlineRequest(
    requestPayload: SaveTravelPolicyRequestPayload,
    cacheKey: String,
    channelId: String
) : AirlineRequest {
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("v3")
    override var endpoint: String = "proxy/checkout/saveTravelPolicy"
    override val body: SaveTravelPolicyRequestPayload = requestPayload
    override val headers: Map<String, String> =
        saveTravelPolicyInfoAirlineHeaders(cacheKey, channelId)

    private fun saveTravelPolicyInfoAirlineHeaders(
        cacheKey: String,
        channelId: String
    ): Map<String, String> {
        // put overwrites entries with the same name, so a cacheKey or channelId already in the
        // base map is replaced by the arguments.
        return getCheckoutBffHeaders().apply {
            put("cacheKey", cacheKey)
            put("channelId", channelId)
        }
    }
}
