/*
 * Fetches travel policy data on the IO dispatcher and returns each outcome as an ApiResult holding
 * either the typed response or a NetworkError. Three independent suspend calls cover AEM content,
 * an SPA policy request sent through DorleFen, and a corporate policy lookup built from a model
 * and headers. They share no state and need no call order.
 */
package com.cynorix.mobile.android.core.domain.travelpolicy.request

import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.core.domain.travelpolicy.response.PolicyDetails
import com.cynorix.mobile.android.core.domain.travelpolicy.response.SPATravelPolicyResponse
import com.cynorix.mobile.android.core.domain.travelpolicy.response.TravelPolicyAEMResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TravelPolicyDataSource {

    suspend fun getAEMContentTravelPolicyResponse(): ApiResult<TravelPolicyAEMResponse, NetworkError> {
        return withContext(Dispatchers.IO) {
            // The response block gives the same results with a nullable type parameter.
            @Suppress("UNCHECKED_CAST")
            (AemContentTravelPolicyResponseBlock() as ApiResult<TravelPolicyAEMResponse, NetworkError>)
        }
    }

    suspend fun getSPATravelPolicyResponse(spaTravelPolicyRequest: SPATravelPolicyRequest):
            ApiResult<SPATravelPolicyResponse, NetworkError> {
        return withContext(Dispatchers.IO) {
            // The success and error types are given explicitly, and the SPA request is wrapped in
            // its airline request.
            DorleFen.makeRequest<SPATravelPolicyResponse, NetworkError>(SPATravelPolicyAirlineRequest(spaTravelPolicyRequest))
        }
    }

    suspend fun getTravelPolicyResponse(
        corporateTravelPolicyModel: CorporateTravelPolicyModel, headers: Map<String, String>,
    ): ApiResult<PolicyDetails, NetworkError> {
        return withContext(Dispatchers.IO) {
            // The request object is called with the current coroutine scope. Generic types are
            // erased, so this cast is unchecked and the payload type is not verified here.
            @Suppress("UNCHECKED_CAST")
            (TravelPolicyResponseRequest(corporateTravelPolicyModel, headers)(this) as ApiResult<PolicyDetails, NetworkError>)
        }
    }
}
