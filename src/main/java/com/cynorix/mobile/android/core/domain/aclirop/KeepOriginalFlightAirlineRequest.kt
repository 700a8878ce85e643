/*
 * Describes the request that keeps a passenger's original flight. It sends an IropRequestBody to a
 * fixed endpoint under a fixed domain identifier, with backoff always enabled.
 */
package com.cynorix.mobile.android.core.domain.aclirop

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.android.core.domain.aclirop.request.IropRequestBody

internal class KeepOriginalFlightAirlineRequest(
    override val body: IropRequestBody,
    override val enableAPIBrownout: Boolean = false,
    val isLoadTest: Boolean) : AirlineRequest {
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("aws_mobile_private")
    override val endpoint: String = "mytrips/pnr/keepOriginal"
    override val enableBackoff: Boolean = true
    /**
     * Only load-test requests get the isLoadTest header; otherwise the header map is empty.
     */
    override val headers: Map<String, String> = if (isLoadTest) mapOf("isLoadTest" to "true") else mapOf()
}
