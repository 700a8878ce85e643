package com.cynorix.mobile.android.core.domain.ssr.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * The special service requests of one segment.
 */
@Keep
data class SsrSegments(
    @field:Expose val segment: DatedOperatingSegment? = null,
    @field:Expose val specialServiceRequests: List<SpecialServiceRequests> = emptyList(),
)
