/*
 * Describes one call to the relative endpoint shop/removeaccountabledocumentsandlookup on the
 * web_server domain, sending the given remove body with fixed headers.
 */
package com.cynorix.mobile.android.booking.v6.dralavik

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.services.bean.dralavik.DralavikRemoveRequest

class DralaVikRemoveAccountableLookupAirlineRequest(
    cacheKey: String,
    override val body: DralavikRemoveRequest
) : AirlineRequest {

    override val domainIdentifier: DomainIdentifier = DomainIdentifier("web_server")

    /**
     * cacheKey is a plain constructor parameter, not a property, so this header map is the only
     * place its value is kept after construction.
     */
    override val headers: Map<String, String> = mapOf(
        "cacheKey" to cacheKey,
        "X-Adapter" to "mobile"
    )

    override val endpoint = DRALAVIK_REMOVE_ACCOUNTABLE_LOOKUP

    companion object {
        const val DRALAVIK_REMOVE_ACCOUNTABLE_LOOKUP = "shop/removeaccountabledocumentsandlookup"
    }
}
