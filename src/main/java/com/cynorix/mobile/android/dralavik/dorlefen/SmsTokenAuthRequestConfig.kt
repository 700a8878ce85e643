/*
 * Describes a request that sends an EDocSearchByContactRequest to dralavik/textAuthentication
 * under the aws_payment domain, carrying the SMS token and cache key as headers.
 */
package com.cynorix.mobile.android.dralavik.dorlefen

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.services.bean.dralavik.EDocSearchByContactRequest

class SmsTokenAuthRequestConfig(
    override val body: EDocSearchByContactRequest,
    private val smsToken: String,
    override val cacheKey: String,
    override val enableAPIBrownout: Boolean
) : AirlineRequest {
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("aws_payment")
    override val endpoint: String = "dralavik/textAuthentication"
    /**
     * Built once at construction, so this cacheKey header matches the cacheKey property; smsToken
     * stays private and reaches the request only through this header.
     */
    override val headers: Map<String, String> = mapOf(
        "X-Adapter" to "mobile",
        "cacheKey" to cacheKey,
        "SMSToken" to smsToken
    )
}
