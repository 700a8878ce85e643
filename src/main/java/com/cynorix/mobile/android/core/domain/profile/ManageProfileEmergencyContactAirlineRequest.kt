/*
 * Packages an UpdateEmergencyContactRequest as the body of an AirlineRequest, pairing it with a
 * fixed domain identifier, a fixed header map and an endpoint path chosen from a flag at
 * construction.
 */
package com.cynorix.mobile.android.core.domain.profile

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.android.core.domain.profile.request.UpdateEmergencyContactRequest

internal class ManageProfileEmergencyContactAirlineRequest(
    updateEmergencyContactRequest: UpdateEmergencyContactRequest,
    isManageProfileFacadeRewriteEnabled: Boolean,
): AirlineRequest {
    override val body: UpdateEmergencyContactRequest = updateEmergencyContactRequest

    override val domainIdentifier: DomainIdentifier = DomainIdentifier("aws_mobile_private")
    /**
     * Fixed at construction: true gives the profile path, false the facade path.
     */
    override val endpoint: String =
        if (isManageProfileFacadeRewriteEnabled) {
            "profile/manageProfile"
        } else {
            "facade/manageProfile"
        }

    override val headers: Map<String, String> = mapOf("response-json" to "true")

}
