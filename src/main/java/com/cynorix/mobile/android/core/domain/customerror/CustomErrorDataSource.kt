package com.cynorix.mobile.android.core.domain.customerror

import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.models.ApiResult

/**
 * Reads a module's localised error messages (error code to title and message) from the error
 * mapping service.
 */
open class CustomErrorDataSource {

    suspend fun getCustomErrorMessageForCode(
        customErrorAirlineRequest: CustomErrorAirlineRequest,
    ): ApiResult<CustomErrorResponse, NetworkError> =
        DorleFen.makeRequest<CustomErrorResponse, NetworkError>(customErrorAirlineRequest)
}
