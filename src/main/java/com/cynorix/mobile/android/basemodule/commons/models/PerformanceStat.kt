package com.cynorix.mobile.android.basemodule.commons.models

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** A flight's record in percent: on time, late by 30 and by 60 minutes, cancelled. */
@Keep
data class PerformanceStat(
    @Expose
    val onTimePerformance: Double?,
    @Expose
    val delayedPerformance30: Double?,
    @Expose
    val delayedPerformance60: Double?,
    @Expose
    val cancellationPerformance: Double?
)
