/*
 * Holds the texts and trip-kind flags of a countdown card; companion helpers turn a date into a
 * countdown value and a unit label, both measured from the current time. The "--" that
 * formatCountdownText returns is the same marker that makes showCountdown false.
 */
package com.cynorix.mobile.android.basemodule.flydeltaui.cards

import android.content.Context
import androidx.lifecycle.ViewModel
import com.cynorix.mobile.android.basemodule.commons.util.DateUtil
import resources.StringIds
import java.util.Date

class TripCountdownViewModel(
    private var tripTypeTitle: String? = null,
    val countdownDaysTitle: String,
    val countdownDaysSubtitle: String,
    val countdownNote: String,
    val isBusiness: Boolean = false,
    val isVacation: Boolean = false,
    val isStandby: Boolean = false,
    private val iropType: String? = null
) : ViewModel() {

    // Hidden when there is no countdown value or the flight was cancelled.
    val showCountdown: Boolean = countdownDaysTitle != "--" && (iropType == null || iropType != "CXLD" && iropType != "CXLD_PROTECT")

    companion object {
        fun formatUpcomingLabel(
            context: Context,
            date: Date
        ): String {
            val hours = DateUtil.hoursBetween(Date(), date)
            // Branches are checked in order: 1 or less (negatives included) gives the single-hour
            // label, 2–23 gives plural hours, 24–47 gives one day, and 48 and up gives plural
            // days, so 30 hours picks the one-day label.
            return when {
                hours <= 1 -> context.getString(StringIds.upcomingOverlayHour)
                hours in 2..23 -> context.getString(StringIds.upcomingOverlayHours)
                hours in 24..47 -> context.getString(StringIds.upcomingOverlayDay)
                else -> context.getString(StringIds.upcomingOverlayDays)
            }
        }

        fun formatCountdownText(
            context: Context,
            date: Date
        ): String {
            val now = Date()
            // This is checked before the hour count, so a date that tests as passed always shows
            // "--".
            val isBefore = DateUtil.isLaterThan(now, date)
            val hours = DateUtil.hoursBetween(now, date)

            return when {
                isBefore -> "--"
                hours == 0 -> "< ${context.getString(StringIds.countdownHourLabel)}"
                hours in 1..23 -> hours.toString()
                // Whole days are padded to two digits, so 50 hours gives "02"; from 240 hours the
                // day count already has two digits.
                hours in 24..239 -> (hours / 24).toString().padStart(2, '0')
                else -> (hours / 24).toString()
            }
        }
    }
}
