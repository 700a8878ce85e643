/*
 * Wraps a general manage-profile payload as an AirlineRequest, with the same domain, endpoint rule
 * and header as the other profile requests here.
 */
package com.cynorix.mobile.android.core.domain.profile

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.android.core.domain.profile.request.ManageProfileRequest

class ManageProfileAirlineRequest(
    manageProfileRequest: ManageProfileRequest,
    isManageProfileFacadeRewriteEnabled: Boolean
) : AirlineRequest {

    override val domainIdentifier: DomainIdentifier = DomainIdentifier("aws_mobile_private")

    override val endpoint =
        if (isManageProfileFacadeRewriteEnabled) "profile/manageProfile" else "facade/manageProfile"

    /**
     * The payload is the same reference passed to the constructor, and this class adds no checks
     * on it.
     */
    override val body: ManageProfileRequest = manageProfileRequest

    override val headers: Map<String, String> = mapOf("response-json" to "true")

}
