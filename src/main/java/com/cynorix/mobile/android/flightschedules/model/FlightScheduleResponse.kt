/*
 * Top-level Gson wrapper around a single FlightScheduleResponseWithStatus. equals and hashCode
 * delegate to that nested object. Two wrappers are equal when both hold null or when their
 * contents match, and a null inside hashes to 0.
 */
package com.cynorix.mobile.android.flightschedules.model

import com.google.gson.annotations.Expose

class FlightScheduleResponse {
    @Expose
    private var flightSchedulesResponse: FlightScheduleResponseWithStatus? = null

    override fun equals(
        other: Any?
    ): Boolean {
        if (this === other) return true
        if (other !is FlightScheduleResponse) return false

        if (flightSchedulesResponse != other.flightSchedulesResponse) return false

        return true
    }

    override fun hashCode(): Int {
        return flightSchedulesResponse?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "FlightScheduleResponse(flightSchedulesResponse=$flightSchedulesResponse)"
    }
}
