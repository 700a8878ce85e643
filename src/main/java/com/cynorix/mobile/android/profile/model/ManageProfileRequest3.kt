/*
 * Sends any ProfileModelMarker body to the same manageProfile endpoint, "v2" domain, XML content
 * type and response-json header as the news-and-offers request.
 */
package com.cynorix.mobile.android.profile.model

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.dorlefen.utility.ContentType

class ManageProfileRequest3(override val body: ProfileModelMarker): AirlineRequest {
    override val domainIdentifier = DomainIdentifier("v2")
    override val endpoint: String = "manageProfile"
    override val contentType: ContentType = ContentType.XML
    override val headers: Map<String, String> = mapOf("response-json" to "true")
}
