package com.cynorix.mobile.android.core.domain.ssr.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Top level of the available special services answer.
 */
@Keep
data class GetAvailableSSRResponse(
    @field:Expose val retrieveAvailableSSRResponse: RetrieveAvailableSSRResponse? = null,
)
