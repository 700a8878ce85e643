/*
 * Describes the enrollment call as an AirlineRequest. The EnrollmentRequest is sent as the body,
 * and the domain, endpoint, HTTP method and headers all come from the supplied LoyaltyApi.
 */
package com.cynorix.form.builder.network

import com.cynorix.form.builder.model.EnrollmentRequest
import com.cynorix.form.builder.model.LoyaltyApi
import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.dorlefen.utility.HttpMethod
import com.cynorix.mobile.android.basemodule.network.interceptor.TransactionIdInterceptor
import okhttp3.Interceptor

class EnrollmentRequestSpec(body: EnrollmentRequest, loyaltyApi: LoyaltyApi) : AirlineRequest {

    override val body: EnrollmentRequest = body
    /**
     * The raw identifier from loyaltyApi is wrapped in a DomainIdentifier once, when the spec is
     * constructed.
     */
    override val domainIdentifier: DomainIdentifier = DomainIdentifier(loyaltyApi.domainIdentifier)
    override val endpoint: String = loyaltyApi.endPoint
    override val method: HttpMethod = loyaltyApi.httpMethod
    override val headers: Map<String, String> = loyaltyApi.headers
    /**
     * Each spec builds its own list and interceptor instance, so specs never share interceptor
     * state.
     */
    override val requestInterceptors: ArrayList<Interceptor> = arrayListOf(TransactionIdInterceptor())
}
