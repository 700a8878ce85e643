/*
 * Holds five flight statistics as preformatted strings, each paired with an optional color that
 * stays null unless the caller supplies one.
 */
package com.cynorix.mobile.android.basemodule.flydeltaui.components.flightstatisticsview

import androidx.compose.ui.graphics.Color

class FlightStatistics(
    val milesFlown: String,
    val onTimePlus30: String,
    val onTimeStat: String,
    val onTimePlus60: String,
    val cancellationStat: String,
    val milesFlownColor: Color? = null,
    val onTimePlus30Color: Color? = null,
    val onTimeStatColor: Color? = null,
    val onTimePlus60Color: Color? = null,
    val cancellationStatColor: Color? = null
)
