package com.cynorix.mobile.android.booking.seatmap.postpurchase.model.states

import androidx.annotation.StringRes
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.ResourceIds3

/**
 * One passenger's seat on one flight as the seat checkout and confirmation show it. Row and column
 * are null when no seat is assigned.
 */
data class PassengerSeatInfo(
    val firstName: String,
    val lastName: String,
    val fareTotal: String?,
    val milesTotal: String?,
    val seatRowNumber: String?,
    val seatColumnName: String?,
    val currencyCode: String?,
    val brandGradientColors: Pair<String, String>,
    val isPreferredSeat: Boolean,
    val isExitRow: Boolean,
) {
    /** The line under the passenger: exit row first, then preferred seat, else none (blank). */
    @get:StringRes
    val subLabelResId: Int
        get() = when {
            isExitRow -> ResourceIds3.exit_row
            isPreferredSeat -> ResourceIds3.preferredSeatText
            else -> R.string.blank_text
        }
}
