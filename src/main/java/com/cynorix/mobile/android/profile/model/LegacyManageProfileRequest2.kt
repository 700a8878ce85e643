/*
 * Defines a manageProfile request that sends a LegacyFOPAddressRequest as its XML body under the
 * v2 domain identifier, with one fixed response-json header.
 */
package com.cynorix.mobile.android.profile.model

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.dorlefen.utility.ContentType

class LegacyManageProfileRequest2(fopAddressRequest: LegacyFOPAddressRequest) : AirlineRequest {
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("v2")
    override val endpoint: String = "manageProfile"
    override val body = fopAddressRequest
    override val contentType: ContentType = ContentType.XML
    /**
     * Every instance carries this same single-entry header map, whatever the body holds.
     */
    override val headers: Map<String, String> = mapOf("response-json" to "true")
}
