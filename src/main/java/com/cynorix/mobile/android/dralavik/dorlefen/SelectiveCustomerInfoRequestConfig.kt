/*
 * Describes a request that posts a GetSelectiveCustomerInfoRequest to the profilebff
 * getSelectiveCustomerInfo path, keeping the body private and exposing it through a getter.
 */
package com.cynorix.mobile.android.dralavik.dorlefen

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.services.bean.profilebff.GetSelectiveCustomerInfoRequest

class SelectiveCustomerInfoRequestConfig(private val requestBody: GetSelectiveCustomerInfoRequest) : AirlineRequest {
    /**
     * Returns the constructor value on each access, so body is always the instance passed in.
     */
    override val body: GetSelectiveCustomerInfoRequest
        get() = requestBody
    /**
     * Unlike the dralavik configs, this one uses the private web server domain.
     */
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("aws_web_server_private")
    override val endpoint: String
        get() = "profilebff/customer/getSelectiveCustomerInfo"
    /**
     * Headers are fixed rather than passed in, so every instance sends the same adapter, channel
     * and app values; no cacheKey or brownout flag is overridden here.
     */
    override val headers: Map<String, String> = mapOf(
        "X-Adapter" to "mobile",
        "channelId" to "ECOM",
        "appId" to "CUS"
    )
}
