/*
 * Sends baggage claim-file create and retrieve calls through DorleFen on the IO dispatcher and
 * returns each as an ApiResult with NetworkError as the error type. For each call, a boolean flag
 * picks one of two request classes. For creation, the flagged path builds its request from a
 * caller-supplied Api description, while the other path uses a fixed request. For retrieval, both
 * paths use fixed requests that differ in domain and endpoint. The class holds no state, so calls
 * can come in any order.
 */
package com.cynorix.mobile.android.core.domain.baggageservice

import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.core.domain.baggageservice.request.ClaimFileCreateRequest
import com.cynorix.mobile.android.core.domain.baggageservice.request.ClaimFileRetrievalRequest
import com.cynorix.mobile.android.core.domain.baggageservice.response.ClaimFileResponse
import com.cynorix.mobile.android.core.domain.baggageservice.response.ClaimFileRetrievalResponse
import com.cynorix.mobile.android.core.domain.formwizard.response.Api
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BaggageDataSource {
    /**
     * The api argument is read only when isZuluTrackMyBags is true, and a null domainIdentifier
     * there becomes an empty string through orEmpty.
     */
    suspend fun createFile(
        claimFileCreateRequest: ClaimFileCreateRequest,
        isZuluTrackMyBags: Boolean,
        api: Api
    ): ApiResult<ClaimFileResponse, NetworkError> = withContext(Dispatchers.IO) {
        // The Zulu flow takes its domain, endpoint and method from the given API description
        if (isZuluTrackMyBags) {
            DorleFen.makeRequest<ClaimFileResponse, NetworkError>(
                CreateClaimFileAirlineRequest(claimFileCreateRequest, api.domainIdentifier.orEmpty(), api.endpoint, api.getHttpMethod())
            )
        } else {
            DorleFen.makeRequest<ClaimFileResponse, NetworkError>(
                ClaimFileCreateAirlineRequest(claimFileCreateRequest)
            )
        }
    }

    suspend fun retrieveClaimFile(
        claimFileRetrievalRequest: ClaimFileRetrievalRequest,
        isZuluTrackMyBags: Boolean
    ): ApiResult<ClaimFileRetrievalResponse, NetworkError> = withContext(Dispatchers.IO) {
        // No Api is taken here, so the flag only switches between the two fixed retrieval
        // requests.
        if (isZuluTrackMyBags) {
            DorleFen.makeRequest<ClaimFileRetrievalResponse, NetworkError>(
                RetrieveClaimFileAirlineRequest(claimFileRetrievalRequest)
            )
        } else {
            DorleFen.makeRequest<ClaimFileRetrievalResponse, NetworkError>(
                ClaimFileRetrievalAirlineRequest(claimFileRetrievalRequest)
            )
        }
    }
}
