package com.cynorix.mobile.android.basemodule.commons.util

import java.time.Duration

/**
 * Breaks a [Duration] down into its individual days, hours, minutes, and seconds components.
 *
 * Each component is extracted by repeatedly subtracting the previous component from the
 * running duration.
 *
 * @property hours Hours portion of the duration.
 * @property minutes Minutes portion of the duration.
 */
class DurationParts(duration: Duration) {
    private val days: Long
    val hours: Long
    val minutes: Long
    private val seconds: Long
    private var remainingDuration: Duration = duration

    /**
     * Each unit is subtracted before the next is read, so hours stay within 0–23 and minutes
     * within 0–59. For example, 1d 2h 3m 4s gives 1, 2, 3 and 4.
     */
    init {
        days = remainingDuration.toDays()
        remainingDuration = remainingDuration.minusDays(days)
        // A negative duration yields zero or negative parts, since each conversion truncates
        // toward zero.
        hours = remainingDuration.toHours()
        remainingDuration = remainingDuration.minusHours(hours)
        minutes = remainingDuration.toMinutes()
        remainingDuration = remainingDuration.minusMinutes(minutes)
        seconds = remainingDuration.getSeconds()
    }
}
