package com.cynorix.mobile.android.mydelta.skymiles.repository

import android.content.Context
import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.core.domain.nextgenskymiles.request.LoyaltyDashboardRequest
import com.cynorix.mobile.android.core.domain.nextgenskymiles.request.NextGenFutureActivitiesRequest
import com.cynorix.mobile.android.core.domain.nextgenskymiles.request.NextGenMedallionStatusRequest
import com.cynorix.mobile.android.core.domain.nextgenskymiles.response.LoyaltyDashboardResponse
import com.cynorix.mobile.android.core.domain.nextgenskymiles.response.NextGenFutureActivitiesResponse
import com.cynorix.mobile.android.core.domain.nextgenskymiles.response.NextGenMedallionStatusResponse
import airline.NextGenFutureActivitiesAirlineRequest
import com.cynorix.mobile.dorlefen.DorleFen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * NextGen SkyMiles requests, each run on the IO dispatcher.
 */
class NextGenSkyMilesRepository {

    /**
     * Fetches loyalty dashboard data using the provided request details.
     *
     * @param loyaltyDashboardRequest Request payload for the dashboard.
     * @param context Android context passed on to the request.
     * @param cacheNameSpace Optional cache namespace.
     * @param skipCacheIfExists Whether an existing cached response is skipped.
     * @return API result containing either the dashboard response or a network error.
     */
    suspend fun getLoyaltyDashboardResponse(
        loyaltyDashboardRequest: LoyaltyDashboardRequest,
        context: Context,
        cacheNameSpace: String?,
        skipCacheIfExists: Boolean
    ): ApiResult<LoyaltyDashboardResponse, NetworkError> = withContext(Dispatchers.IO) {
        // withContext moves the fetch onto the IO dispatcher, and the caller resumes on its own
        // dispatcher with the result. If the calling scope is cancelled, the result is not
        // returned. The fetch takes skipCacheIfExists before cacheNameSpace, the reverse of this
        // method's parameter order, so keep that order when editing the call.
        fetchLoyaltyDashboardResponse(loyaltyDashboardRequest, context, skipCacheIfExists, cacheNameSpace)
    }

    /**
     * Fetches future activities.
     *
     * @param nextGenFutureActivitiesRequest Request payload for the future activities.
     * @param context Android context passed on to the request.
     * @param cacheNameSpace Optional cache namespace.
     * @param skipCacheIfExists Whether an existing cached response is skipped.
     * @return API result containing activities response or a network error.
     */
    suspend fun getNextGenFutureActivitiesResponse(
        nextGenFutureActivitiesRequest: NextGenFutureActivitiesRequest,
        context: Context,
        cacheNameSpace: String?,
        skipCacheIfExists: Boolean
    ): ApiResult<NextGenFutureActivitiesResponse, NetworkError> = withContext(Dispatchers.IO) {
        // This follows the same pattern as the dashboard call. It runs on the IO dispatcher and
        // passes skipCacheIfExists ahead of cacheNameSpace.
        fetchFutureActivitiesResponse(
            nextGenFutureActivitiesRequest,
            context,
            skipCacheIfExists,
            cacheNameSpace
        )
    }

    /**
     * Fetches the medallion status.
     *
     * @param nextGenMedallionStatusRequest Request payload for the medallion status.
     * @param context Android context passed on to the request.
     * @param cacheNameSpace Optional cache namespace.
     * @param skipCacheIfExists Whether an existing cached response is skipped.
     * @return API result with a medallion response or a network error.
     */
    suspend fun getNextGenMedallionStatusResponse(
        nextGenMedallionStatusRequest: NextGenMedallionStatusRequest,
        context: Context,
        cacheNameSpace: String?,
        skipCacheIfExists: Boolean
    ): ApiResult<NextGenMedallionStatusResponse, NetworkError> = withContext(Dispatchers.IO) {
        // Like the other two, this runs on IO, and the arguments again put skipCacheIfExists
        // before cacheNameSpace.
        fetchMedallionStatusResponse(
            nextGenMedallionStatusRequest,
            context,
            skipCacheIfExists,
            cacheNameSpace
        )
    }
}

/**
 * Loads the member's future activities through DorleFen (brownout, backoff, parse). The request
 * itself carries the cache policy; no cache folder of its own is used.
 */
private suspend fun fetchFutureActivitiesResponse(
    nextGenFutureActivitiesRequest: NextGenFutureActivitiesRequest,
    context: Context,
    skipCacheIfExists: Boolean,
    @Suppress("UNUSED_PARAMETER") cacheNameSpace: String?
): ApiResult<NextGenFutureActivitiesResponse, NetworkError> =
    DorleFen.makeRequest(NextGenFutureActivitiesAirlineRequest(nextGenFutureActivitiesRequest, context, skipCacheIfExists))
