package com.cynorix.mobile.android.core.domain.ssr.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Answer to the available special services call: SUCCESS or FAILURE with an error code and message.
 */
@Keep
data class RetrieveAvailableSSRResponse(
    @field:Expose val status: String? = null,
    @field:Expose val errorCode: String? = null,
    @field:Expose val errorMessage: String? = null,
    @field:Expose val availableSsrResponse: AvailableSsrResponse? = null,
)
