/*
 * Describes a manageProfile request that sends a ComplimentaryUpgradeProfileRequest body to the
 * aws_mobile_private domain with a response-json header.
 */
package com.cynorix.mobile.android.mydelta.profile.complementaryupgrade

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.android.mydelta.profile.complementaryupgrade.models.ComplimentaryUpgradeProfileRequest

class ComplimentaryUpgradeProfileApiRequest(
    override val body: ComplimentaryUpgradeProfileRequest,
    isManageProfileFacadeRewriteEnabled: Boolean
) : AirlineRequest {

    override val domainIdentifier: DomainIdentifier = DomainIdentifier("aws_mobile_private")

    /**
     * The flag is read only when the object is built: true gives profile/manageProfile, false
     * gives facade/manageProfile.
     */
    override val endpoint: String =
        if (isManageProfileFacadeRewriteEnabled) "profile/manageProfile" else "facade/manageProfile"

    override val headers: Map<String, String> = mapOf("response-json" to "true")
}
