/*
 * Wraps a NewsAndSpecialOffersRequest as an AirlineRequest body, sent with the same domain
 * identifier, header and flag-selected manageProfile endpoint as the other manage-profile requests
 * here.
 */
package com.cynorix.mobile.android.core.domain.profile

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.android.core.domain.profile.request.NewsAndSpecialOffersRequest

class ManageProfileNewsAndSpecialOffersUpdateAirlineRequest(
    newsAndSpecialOffersRequest: NewsAndSpecialOffersRequest,
    isManageProfileFacadeRewriteEnabled: Boolean,
) : AirlineRequest {
    override val body: NewsAndSpecialOffersRequest = newsAndSpecialOffersRequest

    override val domainIdentifier: DomainIdentifier = DomainIdentifier("aws_mobile_private")
    /**
     * Chosen once at construction, so later flag changes do not affect an existing instance.
     */
    override val endpoint: String =
        if (isManageProfileFacadeRewriteEnabled) {
            "profile/manageProfile"
        } else {
            "facade/manageProfile"
        }

    override val headers: Map<String, String> = mapOf("response-json" to "true")

}
