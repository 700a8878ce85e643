/*
 * Wraps a username-add payload as an AirlineRequest; the flag is used at construction and only the
 * path it picks is kept.
 */
package com.cynorix.mobile.android.core.domain.profile

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.android.core.domain.profile.request.ManageProfileAddUsernameRequest

class ManageProfileAddUsernameAirlineRequest(
    manageProfileAddUsernameRequest: ManageProfileAddUsernameRequest,
    isManageProfileFacadeRewriteEnabled: Boolean
) : AirlineRequest {

    override val domainIdentifier: DomainIdentifier = DomainIdentifier("aws_mobile_private")

    /**
     * Example: passing false yields "facade/manageProfile"; since the value is fixed here, an
     * existing instance keeps its path whatever the flag does later.
     */
    override val endpoint =
        if (isManageProfileFacadeRewriteEnabled) "profile/manageProfile" else "facade/manageProfile"

    override val body: ManageProfileAddUsernameRequest = manageProfileAddUsernameRequest

    override val headers: Map<String, String> = mapOf("response-json" to "true")

}
