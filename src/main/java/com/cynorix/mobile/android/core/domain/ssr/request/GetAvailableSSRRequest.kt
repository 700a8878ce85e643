package com.cynorix.mobile.android.core.domain.ssr.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Body of the available special services call for one booking and traveler.
 */
@Keep
data class GetAvailableSSRRequest(
    @field:Expose val confirmationNumber: String? = null,
    @field:Expose val firstName: String? = null,
    @field:Expose val lastName: String? = null,
)
