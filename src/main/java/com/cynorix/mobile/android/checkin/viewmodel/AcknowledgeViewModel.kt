package com.cynorix.mobile.android.checkin.viewmodel

import android.content.Context
import com.cynorix.mobile.services.bean.itineraries.Passenger
import com.cynorix.mobile.services.bean.valdator.StandbyPriority

/**
 * Confirmation of the standby priority chosen in non-revenue check-in. The texts come from the
 * chosen priority, the header and flight line from the caller; acknowledging hands the priority
 * code to onAcknowledge.
 */
class AcknowledgeViewModel(
    val header: String,
    private val flightText: String,
    private val iconText: String,
    private val selectedPriority: StandbyPriority,
    private val passengers: List<Passenger>,
    private val onAcknowledge: (String) -> Unit,
) {
    val body: String = selectedPriority.body

    fun titleText(): String = selectedPriority.header

    fun subtitleText(): String = selectedPriority.subHeader

    fun iconContentDescription(): String = iconText

    /** The pass indicator line, followed by the passengers it applies to, one per line. */
    fun formattedMessage(context: Context): String =
        (listOf(selectedPriority.passIndicatorText) + passengers.map { "${it.firstName} ${it.lastName}" })
            .joinToString("\n")

    fun detailText(): String = flightText

    fun acknowledge() {
        onAcknowledge(selectedPriority.standbyPriority)
    }
}
