/*
 * Builds a brand request for the brands endpoint on the v3 domain, sending a fixed deviceType
 * header along with the supplied BrandsRequestBody.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.dorleFenRequests

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.services.bean.gpm.BrandsRequestBody

class SpecificBrandAirlineRequest(override val body: BrandsRequestBody) : AirlineRequest {

    override val domainIdentifier: DomainIdentifier

    override val headers: Map<String, String>

    override val endpoint: String

    /**
     * Unlike BrandProductAirlineRequest, this request also overrides headers; all three values are
     * the same for every instance.
     */
    init {
        domainIdentifier = DomainIdentifier("v3")
        headers = mapOf("deviceType" to "2x")
        endpoint = "brands"
    }
}
