/*
 * Fetches corporate travel policy details through the injected data source. The call is wrapped in
 * a "Corporate Shop Policy Details" analytics transaction and sent with fixed channel and app
 * headers plus the caller's transaction id. The result comes back as a pair of policy details and
 * an untyped error.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.repository

import androidx.compose.runtime.internal.StabilityInferred
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.android.core.domain.travelpolicy.request.CorporateTravelPolicyModel
import com.cynorix.mobile.android.core.domain.travelpolicy.request.TravelPolicyDataSource
import com.cynorix.mobile.android.core.domain.travelpolicy.response.PolicyDetails
import analytics.AnalyticsTracker

@StabilityInferred(parameters = 0)
class TravelPolicyRepository(private val travelPolicyDataSource: TravelPolicyDataSource) {

    /**
     * A new map is built on each call, with "mobile" as both channelId and appId.
     */
    private fun getShopHeaders(transactionId: String): MutableMap<String, String> {
        val headers = mutableMapOf<String, String>()
        headers["channelId"] = "mobile"
        headers["appId"] = "mobile"
        headers["transactionId"] = transactionId
        return headers
    }

    suspend fun makeTravelPolicyRequest(
        corporateTravelPolicyModel: CorporateTravelPolicyModel,
        transactionId: String
    ): Pair<PolicyDetails?, Any?> {
        AnalyticsTracker.start("Corporate Shop Policy Details")
        return when (val response =
            travelPolicyDataSource.getTravelPolicyResponse(
                corporateTravelPolicyModel,
                getShopHeaders(transactionId)
            ).also {
                // This sits in also, so it runs once the data source returns, before the result is
                // matched, and ends the transaction for both outcomes; if the call throws, it is
                // skipped.
                AnalyticsTracker.end("Corporate Shop Policy Details")
            }) {

            is ErrorResult -> {
                // The error is passed through as Any? without a cast.
                Pair(null, response.error)
            }

            is SuccessResult -> {
                // The cast to a nullable type lets null data come back as (null, null).
                Pair(
                    response.data as PolicyDetails?,
                    null
                )
            }
        }
    }

}
