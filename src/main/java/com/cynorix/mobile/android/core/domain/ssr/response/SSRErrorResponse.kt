package com.cynorix.mobile.android.core.domain.ssr.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Error body of the special services calls.
 */
@Keep
data class SSRErrorResponse(
    @field:Expose val retrieveAvailableSSRResponse: RetrieveAvailableSSRResponse? = null,
)
