/*
 * Passes travel policy requests straight through to the Retrofit API client and returns its
 * Observable. It adds no threading, caching or error handling.
 */
package com.cynorix.mobile.android.booking.businessTravelPolicy.services

import com.cynorix.mobile.android.booking.businessTravelPolicy.services.apiClient.BusinessTravelPolicyApiClient
import com.cynorix.mobile.android.core.domain.travelpolicy.request.CorporateTravelPolicyModel
import com.cynorix.mobile.android.core.domain.travelpolicy.response.PolicyDetails
import io.reactivex.Observable

class BusinessTravelPolicyService(private val apiClient: BusinessTravelPolicyApiClient) {

    /**
     * Nothing is sent until the returned Observable is subscribed. The header values and request
     * model are forwarded in the same order the client expects.
     */
    fun getPolicies(
        transactionId: String,
        channelId: String,
        appId: String,
        corporateTravelPolicyModel: CorporateTravelPolicyModel
        ): Observable<PolicyDetails> = apiClient.getPolicies(transactionId,channelId,appId,corporateTravelPolicyModel)

}
