package com.cynorix.mobile.android.core.domain.ssr.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Flight segment a request applies to, by its number in the trip.
 */
@Keep
data class DatedOperatingSegment(
    @field:Expose val segmentNumber: Int = 0,
)
