/*
 * Builds the request that saves a travel policy payload to checkout/saveTravelPolicy. Its headers
 * are the checkout headers for a cache key that may be null, plus a channelId header. The private
 * helper runs while headers is initialized and reads only its arguments.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.services

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.SaveTravelPolicyRequestPayload

class SaveTravelPolicyInfoAirlineRequest(
    requestPayload: SaveTravelPolicyRequestPayload,
    cacheKey: String?,
    channelId: String
) : AirlineRequest {

    override val headers: Map<String, String> = saveTravelPolicyInfoAirlineHeaders(cacheKey, channelId)
    override val body = requestPayload
    override var endpoint: String = "checkout/saveTravelPolicy"
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("web_server")

    /**
     * Copies the checkout headers into a mutable map and then puts channelId. A channelId entry
     * already returned by getCheckoutBffHeaders is overwritten by the argument.
     */
    private fun saveTravelPolicyInfoAirlineHeaders(cacheKey: String?, channelId: String): Map<String, String> {
        return getCheckoutBffHeaders(cacheKey).toMutableMap().apply {
            put("channelId", channelId)
        }
    }
}
