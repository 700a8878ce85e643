package com.cynorix.mobile.android.core.domain.ssr.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * One flight of the booking with the special meals and travelers' services available on it.
 */
@Keep
data class SsrFlight(
    @field:Expose val flightNumber: String? = null,
    @field:Expose val destCode: String? = null,
    @field:Expose val originCode: String? = null,
    @field:Expose val airlineCode: String? = null,
    @field:Expose val segmentNumber: String? = null,
    @field:Expose val specialMeals: List<SsrSpecialMeal>? = null,
    @field:Expose val passengers: List<SsrPassenger>? = null,
)
