/*
 * Describes a GET to the catalog lookup endpoint under the catalog_api domain, sending fixed
 * applicationId and channelId headers of "mobile" and setting enableBackoff to true.
 */
package com.cynorix.mobile.android.booking.flightbooking.searchforaflight.model.request

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.dorlefen.utility.HttpMethod

class CatalogAirlineRequest : AirlineRequest {
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("catalog_api")

    /**
     * Endpoint and method are getters evaluated on each access; the domain identifier and headers
     * are built once per instance.
     */
    override val endpoint: String
        get() = "catalogs/dcomCatalog/lookupDetails/MOBILE"

    override val method: HttpMethod
        get() = HttpMethod.GET

    override val headers: Map<String, String> = mapOf(
            "applicationId" to "mobile",
            "channelId" to "mobile"
        )

    override val enableBackoff = true

}
