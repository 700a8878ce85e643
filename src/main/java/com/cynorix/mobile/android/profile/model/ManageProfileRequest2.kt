/*
 * Defines a manageProfile request that carries an FOPAddressRequest body under aws_mobile_private,
 * with a flag that selects the path.
 */
package com.cynorix.mobile.android.profile.model

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier

class ManageProfileRequest2(override val body: FOPAddressRequest, isManageProfileFacadeRewriteEnabled: Boolean) :
    AirlineRequest {
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("aws_mobile_private")
    /**
     * True gives profile/manageProfile and false gives facade/manageProfile; unlike the info
     * request, the flag does not change the content type.
     */
    override val endpoint: String =
        if (isManageProfileFacadeRewriteEnabled) "profile/manageProfile" else "facade/manageProfile"
    override val headers: Map<String, String> = mapOf("response-json" to "true")
}
