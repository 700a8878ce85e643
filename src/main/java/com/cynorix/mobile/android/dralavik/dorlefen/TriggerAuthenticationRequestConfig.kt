/*
 * Describes a request that sends an EDocSearchByContactRequest to dralavik/triggerAuthentication
 * under the aws_payment domain, taking the same body type as SmsTokenAuthRequestConfig but no SMS
 * token.
 */
package com.cynorix.mobile.android.dralavik.dorlefen

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.services.bean.dralavik.EDocSearchByContactRequest

class TriggerAuthenticationRequestConfig(
    override val body: EDocSearchByContactRequest,
    override val cacheKey: String,
    override val enableAPIBrownout: Boolean
) : AirlineRequest {
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("aws_payment")
    override val endpoint: String = "dralavik/triggerAuthentication"
    /**
     * The cacheKey header repeats the constructor's cacheKey, which is also exposed as its own
     * property.
     */
    override val headers: Map<String, String> = mapOf(
        "X-Adapter" to "mobile",
        "cacheKey" to cacheKey
    )
}
