/*
 * Describes one airline API call that sends an IropRequestBody to the acceptProtection path on the
 * aws_mobile_private domain, with backoff on and brownout off unless the caller says otherwise.
 */
package com.cynorix.mobile.android.core.domain.aclirop

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.android.core.domain.aclirop.request.IropRequestBody

class AcceptProtectionAirlineRequest(
    override val body: IropRequestBody,
    override val enableAPIBrownout: Boolean = false,
    val isLoadTest: Boolean
) : AirlineRequest {
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("aws_mobile_private")
    override val endpoint: String = "mytrips/pnr/acceptProtection"
    override val enableBackoff: Boolean = true
    /**
     * The single isLoadTest header is added only when isLoadTest is true; otherwise no extra
     * headers are set.
     */
    override val headers: Map<String, String> =
        if (isLoadTest) {
            mapOf("isLoadTest" to "true")
        } else {
            emptyMap()
        }
}
