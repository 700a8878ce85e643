/*
 * Posts a trip insurance payload to the merchandize insurance proxy on the v3 domain. While the
 * object is being built, the private helper makes the headers from the checkout headers plus the
 * cache key and the airline code.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.services.legacy

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.android.booking.checkout.services.model.tripinsurance.TripInsuranceRequest

class AddOrRemoveTripInsuranceRequest(
    cacheKey: String?,
    airlineCode: String,
    tripInsuranceRequest: TripInsuranceRequest,
) : AirlineRequest {

    override val domainIdentifier: DomainIdentifier = DomainIdentifier("v3")
    override var endpoint: String = "proxy/merchandize/insurance/add"
    override val headers: Map<String, String> = addOrRemoveTripInsuranceHeaders(cacheKey, airlineCode)
    override val body: TripInsuranceRequest = tripInsuranceRequest

    private fun addOrRemoveTripInsuranceHeaders(cacheKey: String?, airlineCode: String): Map<String, String> {
        val headers = getCheckoutBffHeaders()
        // A null cacheKey adds no cacheKey entry, so the header is left out rather than sent
        // empty.
        cacheKey?.let { headers.put("cacheKey", it) }
        // airlineCode is always set, and it replaces any airlineCode entry already in the checkout
        // headers.
        headers.put("airlineCode", airlineCode)
        return headers
    }
}
