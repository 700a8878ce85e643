/*
 * Describes a manageProfile call in the v2 domain that passes the given request through unchanged
 * as an XML body and adds a response-json header set to true.
 */
package com.cynorix.mobile.android.core.domain.profile

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.core.domain.profile.request.LegacyManageProfileRequest

class LegacyManageProfileAirlineRequest(legacyManageProfileRequest: LegacyManageProfileRequest): AirlineRequest {
    override val domainIdentifier = DomainIdentifier("v2")
    override val endpoint = "manageProfile"
    override val body = legacyManageProfileRequest
    override val contentType = ContentType.XML
    override val headers = mapOf("response-json" to "true")

}
