package com.cynorix.mobile.android.booking.viewmodel

import com.cynorix.mobile.android.booking.v6.model.FlightInfoWithLogo
import com.cynorix.mobile.library.compose.composables.flightdisplaycard.ChangedFlightFields

/**
 * The first row of a flight display card: the flight numbers (or partner logo segments), one
 * status badge (current, flown, original, comparable original, modified or unchanged; none for
 * standby), the red-eye icon, the trip type or else the duration, and the operated-by line.
 * changedFields names what FlightInfoHeaderView highlights.
 */
data class FlightInfoHeaderModel(
    val flightNumber: String,
    val isRedEye: Boolean = false,
    val trainConnection: Boolean = false,
    val isStandby: Boolean = false,
    val isOriginalFlight: Boolean = false,
    val isUnchangedFlight: Boolean = false,
    val isFlownTrip: Boolean = false,
    val isCurrentFlight: Boolean = false,
    val totalDuration: String? = null,
    val flightTripType: String? = null,
    val operatedBy: String? = null,
    val operatedByWithTrain: String? = null,
    val changedFields: List<ChangedFlightFields> = emptyList(),
    val originalTripComparable: Boolean = false,
    val isModifiedFlight: Boolean = false,
    val flightTripIconVisible: Boolean = false,
    val partnerLogoSegments: List<FlightInfoWithLogo>? = null,
    val partnerLogoFootnotes: List<String> = emptyList(),
) {
    fun hasChangedField(field: ChangedFlightFields): Boolean = changedFields.contains(field)
}
