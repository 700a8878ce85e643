/*
 * Describes a checkout request that sends a trip insurance body to an insurance endpoint on the
 * web_server domain.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.services

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.android.booking.checkout.services.model.tripinsurance.TripInsuranceRequest

class AddOrRemoveTripInsuranceRequest(cacheKey: String?, airlineCode: String, tripInsuranceRequest: TripInsuranceRequest
) :AirlineRequest{

    override val domainIdentifier: DomainIdentifier = DomainIdentifier("web_server")

    override var endpoint: String = "merchandize/insurance/add"

    /**
     * Built once while the object is constructed, so a different cache key or airline code needs a
     * new request.
     */
    override val headers: Map<String, String> = addOrRemoveTripInsuranceHeaders(cacheKey, airlineCode)

    override val body: TripInsuranceRequest = tripInsuranceRequest

    // Function to get headers for Trip Insurance requests
    private fun addOrRemoveTripInsuranceHeaders(cacheKey: String?, airlineCode: String): Map<String, String> = getCheckoutBffHeaders(
        cacheKey = cacheKey
    ).toMutableMap().apply {
        // Sets or replaces the airlineCode entry on a mutable copy of the checkout headers.
        this["airlineCode"] = airlineCode
    }

}
