package com.cynorix.mobile.android.core.domain.ssr.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * The booking's flights; [eligibleForOAFlag] tells whether other airlines' flights can take requests.
 */
@Keep
data class AvailableSsrResponse(
    @field:Expose val confirmationNumber: String? = null,
    @field:Expose val eligibleForOAFlag: Boolean = false,
    @field:Expose val flights: List<SsrFlight>? = null,
)
