/*
 * Wraps a loyalty-program update payload as an AirlineRequest with a fixed domain, an endpoint
 * chosen by the flag and one header.
 */
package com.cynorix.mobile.android.core.domain.profile

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.android.core.domain.profile.request.LoyaltyUpdateProgramsRequest

class LoyaltyProgramsUpdateAirlineRequest(
    loyaltyUpdateProgramsRequest: LoyaltyUpdateProgramsRequest,
    isManageProfileFacadeRewriteEnabled: Boolean
) : AirlineRequest {

    override val domainIdentifier: DomainIdentifier = DomainIdentifier("aws_mobile_private")

    override val endpoint =
        if (isManageProfileFacadeRewriteEnabled) "profile/manageProfile" else "facade/manageProfile"

    override val body: LoyaltyUpdateProgramsRequest = loyaltyUpdateProgramsRequest

    /**
     * The map holds exactly one entry and is built for each instance; any extra header has to be
     * added to this literal.
     */
    override val headers: Map<String, String> = mapOf("response-json" to "true")

}
