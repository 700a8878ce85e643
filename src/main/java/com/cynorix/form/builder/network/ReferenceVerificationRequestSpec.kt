/*
 * Describes a reference-verification call as an AirlineRequest. The ReferenceVerificationRequest
 * is sent as the body, and the domain, endpoint, HTTP method and headers all come from the
 * supplied LoyaltyApi.
 */
package com.cynorix.form.builder.network

import com.cynorix.form.builder.model.LoyaltyApi
import com.cynorix.form.builder.model.ReferenceVerificationRequest
import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.dorlefen.utility.HttpMethod
import com.cynorix.mobile.android.basemodule.network.interceptor.TransactionIdInterceptor
import okhttp3.Interceptor

class ReferenceVerificationRequestSpec(body: ReferenceVerificationRequest, loyaltyApi: LoyaltyApi) : AirlineRequest {

    override val body: ReferenceVerificationRequest = body
    override val domainIdentifier: DomainIdentifier = DomainIdentifier(loyaltyApi.domainIdentifier)
    override val endpoint: String = loyaltyApi.endPoint
    override val method: HttpMethod = loyaltyApi.httpMethod
    /**
     * The headers map is taken from loyaltyApi by reference, when the spec is constructed.
     */
    override val headers: Map<String, String> = loyaltyApi.headers
    /**
     * A new list holding a new TransactionIdInterceptor is built for each spec, so separate
     * requests never share one.
     */
    override val requestInterceptors: ArrayList<Interceptor> = arrayListOf(TransactionIdInterceptor())
}
