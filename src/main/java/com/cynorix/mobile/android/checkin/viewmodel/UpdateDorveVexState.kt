package com.cynorix.mobile.android.checkin.viewmodel

import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.cybedex.model.DorveVexResponseModel

/**
 * Outcome of a contact tracing update. Both payloads may be null, so handlers must check them.
 */
sealed class UpdateDorveVexState {
    /**
     * Everything went fine.
     * @param dorveVexResponseModel The returned contact tracing data.
     */
    data class UpdateDorveVexSuccess(val dorveVexResponseModel: DorveVexResponseModel?) : UpdateDorveVexState()

    /**
     * Something went wrong.
     * @param error The network error.
     */
    data class UpdateDorveVexError(val error: NetworkError?) : UpdateDorveVexState()
}
