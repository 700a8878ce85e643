package com.cynorix.mobile.android.booking.businessTravelPolicy.services.apiClient

import com.cynorix.mobile.android.core.domain.travelpolicy.request.CorporateTravelPolicyModel
import com.cynorix.mobile.android.core.domain.travelpolicy.response.PolicyDetails
import io.reactivex.p_2
import mr.a_2
import mr.i_2
import mr.k_2
import mr.o_2

/**
 * Policy lookup for review and pay. The caller supplies transactionId, channelId and appId on each
 * request, alongside the fixed values listed above the call.
 */
interface BusinessTravelPolicyApiClient {

    @k_2(
        "X-Adapter: mobile",
        "X-APP-ROUTE: SL-RSB",
        "appId: mobile",
        "channelId: mobile",
        "pageId: review_and_pay",
        "isMobile: true",
    )

    /**
     * The CorporateTravelPolicyModel becomes the request body, and the stream emits the parsed
     * PolicyDetails.
     */
    @o_2("salescorptravelpolicysvc/policies")
    fun getPolicies(
        @i_2("transactionId") transactionId: String,
        @i_2("channelId") channelId: String,
        @i_2("appId") appId: String,
        @a_2 corporateTravelPolicyRequestBody: CorporateTravelPolicyModel,
    ): p_2<PolicyDetails>

}
