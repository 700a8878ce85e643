/*
 * Represents a flight schedule lookup as a sealed set of cases, so a when expression over it can
 * be exhaustive.
 */
package com.cynorix.mobile.android.flightschedules.viewmodel

import com.cynorix.mobile.android.flightschedules.model.FlightScheduleTrip
import java.util.Calendar

sealed class FlightScheduleState {
    /**
     * The error text may be null.
     */
    data class Error(val error: String?) : FlightScheduleState()

    data class Loading(val isLoading: Boolean) : FlightScheduleState()

    data class Success(
        val response: List<FlightScheduleTrip>,
        val formattedDate: Calendar,
        val isFromFlightStatus: Boolean
    ) : FlightScheduleState()
}
