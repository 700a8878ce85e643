/*
 * Holds the top of a schedule response: departure and arrival airport codes, names and cities, the
 * departure date and the list of slices. Comparing two schedules compares their slices in turn
 * with FlightScheduleSliceTO's own equals. The fields are private and the class never sets them,
 * so a reflective reader such as Gson populates them.
 */
package com.cynorix.mobile.android.flightschedules.model

import com.google.gson.annotations.Expose

class FlightScheduleTO {
    @Expose private var arrivalAirportCode: String? = null
    @Expose private var arrivalAirportName: String? = null
    @Expose private var arrivalCityName: String? = null
    @Expose private var departureAirportCode: String? = null
    @Expose private var departureAirportName: String? = null
    @Expose private var departureCityName: String? = null
    @Expose private var departureDate: String? = null
    @Expose private var flightScheduleSliceTOList: List<FlightScheduleSliceTO>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FlightScheduleTO) return false

        if (arrivalAirportCode != other.arrivalAirportCode) return false
        if (arrivalAirportName != other.arrivalAirportName) return false
        if (arrivalCityName != other.arrivalCityName) return false
        if (departureAirportCode != other.departureAirportCode) return false
        if (departureAirportName != other.departureAirportName) return false
        if (departureCityName != other.departureCityName) return false
        if (departureDate != other.departureDate) return false
        // List equality is element by element and in order, so the same slices in a different
        // order make the schedules unequal; a null list equals only another null list.
        if (flightScheduleSliceTOList != other.flightScheduleSliceTOList) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same field order as equals; each step multiplies the running value by 31 and
        // adds 0 for a null field, which keeps the hash consistent with equals.
        var result = arrivalAirportCode?.hashCode() ?: 0
        result = 31 * result + (arrivalAirportName?.hashCode() ?: 0)
        result = 31 * result + (arrivalCityName?.hashCode() ?: 0)
        result = 31 * result + (departureAirportCode?.hashCode() ?: 0)
        result = 31 * result + (departureAirportName?.hashCode() ?: 0)
        result = 31 * result + (departureCityName?.hashCode() ?: 0)
        result = 31 * result + (departureDate?.hashCode() ?: 0)
        result = 31 * result + (flightScheduleSliceTOList?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FlightScheduleTO(arrivalAirportCode=$arrivalAirportCode, arrivalAirportName=$arrivalAirportName, arrivalCityName=$arrivalCityName, departureAirportCode=$departureAirportCode, departureAirportName=$departureAirportName, departureCityName=$departureCityName, departureDate=$departureDate, flightScheduleSliceTOList=$flightScheduleSliceTOList)"
    }
}
