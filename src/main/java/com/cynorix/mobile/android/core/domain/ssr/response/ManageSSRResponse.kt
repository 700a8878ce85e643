package com.cynorix.mobile.android.core.domain.ssr.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Outcome of a manage special services request.
 */
@Keep
data class ManageSSRResponse(
    @field:Expose val status: String? = null,
    @field:Expose val errorCode: String? = null,
    @field:Expose val errorMessage: String? = null,
    @field:Expose val reason: String? = null,
)
