package com.cynorix.mobile.android.core.domain.performanceStat.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Error body of the on-time statistics call.
 */
@Keep
data class PerformanceStatErrorResponse(
    @field:Expose val errorCode: String? = null,
    @field:Expose val errorMessage: String? = null,
)
