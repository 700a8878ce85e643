/*
 * Wraps a NewsAndSpecialOffersUpdateRequest as the body of an XML request to the manageProfile
 * endpoint, under domain identifier "v2".
 */
package com.cynorix.mobile.android.profile.model

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.dorlefen.utility.ContentType

class ManageNewsAndSpecialOffersRequest(override val body: NewsAndSpecialOffersUpdateRequest) : AirlineRequest {
    override val domainIdentifier = DomainIdentifier("v2")
    override val endpoint: String = "manageProfile"
    override val contentType: ContentType = ContentType.XML
    /**
     * Every instance sends a response-json header set to "true", alongside the XML content type.
     */
    override val headers: Map<String, String> = mapOf("response-json" to "true")
}
