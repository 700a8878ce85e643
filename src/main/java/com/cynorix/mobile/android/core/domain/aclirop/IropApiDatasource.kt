package com.cynorix.mobile.android.core.domain.aclirop

import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.android.basemodule.commons.toggles.TogglesManager
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.core.domain.aclirop.request.IropRequestBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody

object IropApiDatasource {
    /**
     * Must be assigned before the first request; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var togglesManager: TogglesManager

    /**
     * Sends the keep-original-flight request through DorleFen, applying the
     * brownout and load-testing toggles to the request.
     */
    suspend fun launchKeepOriginalFlightRequest(requestBody: IropRequestBody): ApiResult<ResponseBody, NetworkError> =
        withContext(Dispatchers.IO) {
            // Both toggles are read again on every call, so a toggle change affects the next
            // request without rebuilding anything.
            DorleFen.makeRequest<ResponseBody, NetworkError>(
                KeepOriginalFlightAirlineRequest(
                    requestBody,
                    togglesManager.isEnabled("brown_out_mytrips_irop"),
                    togglesManager.isEnabled("load_testing_header")
                )
            )
        }
}
