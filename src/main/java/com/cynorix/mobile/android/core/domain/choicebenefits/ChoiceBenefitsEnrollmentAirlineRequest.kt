/*
 * Describes a PUT call to the loyaltyApi2 promotions enrollment endpoint that sends a caller-built
 * enrollment model as its body. The HTTP method and path are fixed, and a TransactionIdInterceptor
 * is attached to the request.
 */
package com.cynorix.mobile.android.core.domain.choicebenefits

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.dorlefen.utility.HttpMethod
import com.cynorix.mobile.android.basemodule.network.interceptor.TransactionIdInterceptor
import com.cynorix.mobile.android.core.domain.choicebenefits.requests.ChoiceBenefitsEnrollmentRequestModel
import okhttp3.Interceptor

class ChoiceBenefitsEnrollmentAirlineRequest(
    override val body: ChoiceBenefitsEnrollmentRequestModel
):AirlineRequest {
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("loyaltyApi2")

    override val endpoint: String
        get() = "loyaltyPromotions/v2/enrollment"

    override val method: HttpMethod
        get() = HttpMethod.PUT

    /**
     * Each instance builds its own list, so adding interceptors to one request does not change any
     * other.
     */
    override val requestInterceptors: ArrayList<Interceptor> = arrayListOf(TransactionIdInterceptor())

}
