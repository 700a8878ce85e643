/*
 * Wraps a loyalty-program add payload as an AirlineRequest, fixing its domain, endpoint and header
 * at construction so they never change afterward.
 */
package com.cynorix.mobile.android.core.domain.profile

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.android.core.domain.profile.request.LoyaltyProgramsAddRequest

class LoyaltyProgramsAddAirlineRequest(
    loyaltyProgramsAddRequest: LoyaltyProgramsAddRequest,
    isManageProfileFacadeRewriteEnabled: Boolean
) : AirlineRequest {

    override val domainIdentifier: DomainIdentifier = DomainIdentifier("aws_mobile_private")

    /**
     * The flag is read once here and not stored; true gives "profile/manageProfile", false gives
     * "facade/manageProfile".
     */
    override val endpoint =
        if (isManageProfileFacadeRewriteEnabled) "profile/manageProfile" else "facade/manageProfile"

    override val body: LoyaltyProgramsAddRequest = loyaltyProgramsAddRequest

    override val headers: Map<String, String> = mapOf("response-json" to "true")

}
