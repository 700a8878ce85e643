/*
 * Declares the Retrofit endpoint that posts a CorporateTravelPolicyModel as the JSON request body
 * and emits the parsed PolicyDetails through an RxJava Observable.
 */
package com.cynorix.mobile.android.booking.businessTravelPolicy.services.apiClient

import com.cynorix.mobile.android.core.domain.travelpolicy.request.CorporateTravelPolicyModel
import com.cynorix.mobile.android.core.domain.travelpolicy.response.PolicyDetails
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

interface BusinessTravelPolicyApiClient {

    /**
     * These fixed headers go on every call to this method. The per-call transactionId, channelId
     * and appId headers from the parameters below are added to them.
     */
    @Headers(
        "X-Adapter: mobile",
        "X-APP-ROUTE: SL-RSB",
        "appId: mobile",
        "channelId: mobile",
        "pageId: review_and_pay",
        "isMobile: true",
    )

    /**
     * The relative path is resolved against the base URL of the Retrofit instance that creates
     * this client.
     */
    @POST("salescorptravelpolicysvc/policies")
    fun getPolicies(
        @Header("transactionId") transactionId: String,
        @Header("channelId") channelId: String,
        @Header("appId") appId: String,
        @Body corporateTravelPolicyRequestBody: CorporateTravelPolicyModel,
    ): Observable<PolicyDetails>

}
