/*
 * Carries the result of a boarding status request as either a Success holding the response or an
 * Error holding a NetworkError.
 */
package com.cynorix.mobile.android.mirivik.models

import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.core.domain.boarding.response.BoardingStatusResponse

sealed class BoardingStatusResult {
    data class Success(
        val boardingStatusResponse: BoardingStatusResponse
    ) : BoardingStatusResult()

    /**
     * The error is nullable, so code matching on Error must handle a missing NetworkError.
     */
    data class Error(val error: NetworkError?) : BoardingStatusResult()
}
