/*
 * Wraps a loyalty-program delete payload as an AirlineRequest; every value is fixed at
 * construction from the two arguments.
 */
package com.cynorix.mobile.android.core.domain.profile

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.android.core.domain.profile.request.LoyaltyProgramsDeleteRequest

class LoyaltyProgramsAirlineDeleteRequest(
    loyaltyProgramsDeleteRequest: LoyaltyProgramsDeleteRequest,
    isManageProfileFacadeRewriteEnabled: Boolean
) : AirlineRequest {

    override val domainIdentifier: DomainIdentifier = DomainIdentifier("aws_mobile_private")

    /**
     * The add and update requests use the same path, so the endpoint alone does not tell these
     * requests apart; only the body type differs.
     */
    override val endpoint =
        if (isManageProfileFacadeRewriteEnabled) "profile/manageProfile" else "facade/manageProfile"

    override val body: LoyaltyProgramsDeleteRequest = loyaltyProgramsDeleteRequest

    override val headers: Map<String, String> = mapOf("response-json" to "true")

}
