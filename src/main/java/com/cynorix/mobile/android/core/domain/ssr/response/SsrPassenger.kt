package com.cynorix.mobile.android.core.domain.ssr.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * A traveler on an [SsrFlight] and the special services offered to them.
 */
@Keep
data class SsrPassenger(
    @field:Expose val firstName: String? = null,
    @field:Expose val lastName: String? = null,
    @field:Expose val firstNameNumber: String? = null,
    @field:Expose val lastNameNumber: String? = null,
    @field:Expose val ssrs: List<SsrItem>? = null,
)
