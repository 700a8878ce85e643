/*
 * Carries a ManageProfileUpdateUsernameRequest as the body of an internal AirlineRequest, using a
 * fixed domain identifier and header and a manageProfile endpoint whose prefix depends on a
 * constructor flag.
 */
package com.cynorix.mobile.android.core.domain.profile

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.android.core.domain.profile.request.ManageProfileUpdateUsernameRequest

internal class ManageProfileUpdateUsernameAirlineRequest(
    manageProfileUpdateUsernameRequest: ManageProfileUpdateUsernameRequest,
    isManageProfileFacadeRewriteEnabled: Boolean,
): AirlineRequest {
    override val body: ManageProfileUpdateUsernameRequest = manageProfileUpdateUsernameRequest

    override val domainIdentifier: DomainIdentifier = DomainIdentifier("aws_mobile_private")
    /**
     * True selects profile/manageProfile and false selects facade/manageProfile; the choice is
     * fixed once the object exists.
     */
    override val endpoint: String =
        if (isManageProfileFacadeRewriteEnabled) {
            "profile/manageProfile"
        } else {
            "facade/manageProfile"
        }

    override val headers: Map<String, String> = mapOf("response-json" to "true")

}
