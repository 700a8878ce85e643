package com.cynorix.mobile.android.booking.flightbooking.v6.repository

import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.core.domain.travelpolicy.request.CorporateTravelPolicyModel
import com.cynorix.mobile.android.core.domain.travelpolicy.request.TravelPolicyDataSource
import com.cynorix.mobile.android.core.domain.travelpolicy.response.PolicyDetails
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult2
import javax.inject.Inject
import tracking.AnalyticsTracker2

/**
 * Loads the corporate travel policy shown from the shop, checkout and confirmation screens.
 */
class SpaTravelPolicyRepository @Inject constructor(
    private val travelPolicyDataSource: TravelPolicyDataSource
) {

    /** Either the policy details or the error of the call; both null when the answer held no policy. */
    suspend fun makeTravelPolicyCall(
        corporateTravelPolicyModel: CorporateTravelPolicyModel
    ): Pair<PolicyDetails?, NetworkError?> {
        AnalyticsTracker2.startTracking("Corporate Shop Policy Details")
        val result = travelPolicyDataSource.getTravelPolicyResponse(corporateTravelPolicyModel, SHOP_HEADERS)
        AnalyticsTracker2.stopTracking("Corporate Shop Policy Details")
        return when (result) {
            is SuccessResult2 -> Pair(result.data as PolicyDetails?, null)
            is ErrorResult -> Pair(null, result.error as NetworkError?)
            else -> Pair(null, null)
        }
    }

    private companion object {
        val SHOP_HEADERS = mapOf("channelId" to "mobile", "appId" to "mobile")
    }
}
