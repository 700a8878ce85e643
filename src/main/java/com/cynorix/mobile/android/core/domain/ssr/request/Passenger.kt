package com.cynorix.mobile.android.core.domain.ssr.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Traveler whose special service requests are changed.
 */
@Keep
data class Passenger(
    @field:Expose val firstName: String? = null,
    @field:Expose val lastName: String? = null,
)
