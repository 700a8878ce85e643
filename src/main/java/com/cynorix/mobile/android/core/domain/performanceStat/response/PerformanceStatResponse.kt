package com.cynorix.mobile.android.core.domain.performanceStat.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * On-time statistics of a flight, in percent: cancelled, more than 30 and 60 minutes late, and
 * within 15 minutes.
 */
@Keep
data class PerformanceStatResponse(
    @field:Expose val cancellationStatPct: Double? = null,
    @field:Expose val a30DelayedStatPct: Double? = null,
    @field:Expose val a60DelayedStatPct: Double? = null,
    @field:Expose val a15InTimeStatPct: Double? = null,
)
