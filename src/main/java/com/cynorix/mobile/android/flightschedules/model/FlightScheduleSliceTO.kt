/*
 * Carries one slice of a schedule response: accumulated time, booking status, leg list, stop count
 * and trip number, all nullable. The fields are private and nothing in the class sets them, so a
 * reflective reader such as Gson fills them, and @Expose keeps them included when Gson skips
 * unannotated fields. Equality, hashing and toString cover all five fields.
 */
package com.cynorix.mobile.android.flightschedules.model

import com.google.gson.annotations.Expose

class FlightScheduleSliceTO{
    @Expose private var accumulatedTime: String? = null
    @Expose private var bookingStatus: String? = null
    @Expose private var flightScheduleFlightLegTOList: FlightScheduleFlightLegTOList? = null
    @Expose private var numberOfTripStops: String? = null
    @Expose private var tripNumber: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FlightScheduleSliceTO) return false

        if (accumulatedTime != other.accumulatedTime) return false
        if (bookingStatus != other.bookingStatus) return false
        if (flightScheduleFlightLegTOList != other.flightScheduleFlightLegTOList) return false
        if (numberOfTripStops != other.numberOfTripStops) return false
        if (tripNumber != other.tripNumber) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field adds 0, so a slice with every field null hashes to 0; each later field
        // first multiplies the running value by 31.
        var result = accumulatedTime?.hashCode() ?: 0
        result = 31 * result + (bookingStatus?.hashCode() ?: 0)
        result = 31 * result + (flightScheduleFlightLegTOList?.hashCode() ?: 0)
        result = 31 * result + (numberOfTripStops?.hashCode() ?: 0)
        result = 31 * result + (tripNumber?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FlightScheduleSliceTO(accumulatedTime=$accumulatedTime, bookingStatus=$bookingStatus, flightScheduleFlightLegTOList=$flightScheduleFlightLegTOList, numberOfTripStops=$numberOfTripStops, tripNumber=$tripNumber)"
    }
}
