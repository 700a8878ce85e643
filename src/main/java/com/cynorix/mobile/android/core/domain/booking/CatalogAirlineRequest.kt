/*
 * Describes a GET request to the catalog lookup endpoint for the MOBILE channel, with fixed
 * application and channel headers and backoff enabled in the AirlineRequest handling.
 */
package com.cynorix.mobile.android.core.domain.booking

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.dorlefen.utility.HttpMethod

/**
 * This class provides the custom attributes for loading the get catalog.
 */
class CatalogAirlineRequest : AirlineRequest {
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("catalog_api")
    override val endpoint: String = "catalogs/dcomCatalog/lookupDetails/MOBILE"

    /**
     * Like headers and enableBackoff, this getter builds its value on each read instead of storing
     * it.
     */
    override val method: HttpMethod
        get() = HttpMethod.GET

    override val headers: Map<String, String>
        get() = mapOf("applicationId" to "mobile", "channelId" to "mobile")

    override val enableBackoff: Boolean
        get() = true

}
