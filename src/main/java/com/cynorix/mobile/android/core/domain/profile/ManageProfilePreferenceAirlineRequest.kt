/*
 * Sends a ManageProfilePreferenceRequest, taken directly as the body constructor property, through
 * the AirlineRequest contract with a flag-selected manageProfile endpoint.
 */
package com.cynorix.mobile.android.core.domain.profile

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.android.core.domain.profile.request.ManageProfilePreferenceRequest

class ManageProfilePreferenceAirlineRequest(
    override val body: ManageProfilePreferenceRequest,
    isManageProfileFacadeRewriteEnabled: Boolean,
): AirlineRequest {

    override val domainIdentifier: DomainIdentifier = DomainIdentifier("aws_mobile_private")
    /**
     * The flag is read only here and is not stored, so the chosen path cannot change after
     * construction.
     */
    override val endpoint: String =
        if (isManageProfileFacadeRewriteEnabled) {
            "profile/manageProfile"
        } else {
            "facade/manageProfile"
        }

    override val headers: Map<String, String> = mapOf("response-json" to "true")

}
