/*
 * Turns one flight status leg into display strings that are built once at construction: a flight
 * label, a status message that uses the airport's time zone, and a last-watched stamp from the
 * given date. Equality and hashing use only the flight number, both airport codes and the parsed
 * scheduled departure time. The string fields are ignored, so two instances for the same leg match
 * even when their watched dates differ.
 */
package com.cynorix.mobile.android.feeds.models

import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter
import com.cynorix.mobile.android.core.commons.database.airport.AirportsItem
import com.cynorix.mobile.android.feeds.adapters.FlightStatusMessageHandler
import com.cynorix.mobile.services.bean.flightstatus.FlightStatusLeg
import java.util.Date

class WatchFlightLegViewModel(
    val flightStatusLeg: FlightStatusLeg,
    airportsItem: AirportsItem?,
    currentDate: Date
) {
    val flightDetails = flightDetailMessage()
    /**
     * A null airportsItem passes a null time zone to the handler.
     */
    val flightStatusMessage: String = FlightStatusMessageHandler.getMessage(
        flightStatusLeg, airportsItem?.timeZone
    )
    val lastWatchedTime = getLastWatchedTimeToDisplay(currentDate)

    private fun flightDetailMessage(): String {
        // Puts the literal "VS" in front of the number, so flight number 21 gives "VS21".
        return String.format("%s%s", "VS", flightStatusLeg.flightNumber)
    }

    /**
     * Builds "<date> at <time>": the date comes from the calendar style given by the numeric flag,
     * and the time from the system time format.
     */
    private fun getLastWatchedTimeToDisplay(currentDate: Date): String {
        val date: String = DateFormatter.getSystemFormattedTime(currentDate)
        return String.format("%s at %s",
            DateFormatter.formatCalendarWithStyle(
                DateFormatter.toCalendar(currentDate),
                524308
            ), date
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class must match exactly, so a subclass instance never equals this one.
        if (other?.javaClass != WatchFlightLegViewModel::class.java) return false
        other as WatchFlightLegViewModel
        return (flightStatusLeg.flightNumber.equals(other.flightStatusLeg.flightNumber,
            ignoreCase = true)
                && flightStatusLeg.departureAirportCode.equals(
            other.flightStatusLeg.departureAirportCode, ignoreCase = true
        ) && flightStatusLeg.arrivalAirportCode.equals(
            other.flightStatusLeg.arrivalAirportCode, ignoreCase = true
        ) && departureTimeWithTimeZone.equals(other.departureTimeWithTimeZone))
    }

    /**
     * Parses the scheduled local departure string again on every read, so equals and hashCode both
     * parse it on each call.
     */
    val departureTimeWithTimeZone: Date
        get() = DateFormatter.parseDateDefaultZone(
            flightStatusLeg.departureLocalTimeScheduled
        )

    /**
     * Hashes the lowercased forms of the three strings that equals compares ignoring case. A null
     * code contributes 0, the hash Kotlin gives null.
     */
    override fun hashCode(): Int {
        var result = flightStatusLeg.flightNumber?.lowercase().hashCode()
        result = ADD_NUMBER_WITH_HASH_CODE * result + flightStatusLeg.departureAirportCode?.lowercase().hashCode()
        result = ADD_NUMBER_WITH_HASH_CODE * result + flightStatusLeg.arrivalAirportCode?.lowercase().hashCode()
        result = ADD_NUMBER_WITH_HASH_CODE * result + departureTimeWithTimeZone.hashCode()
        return result
    }
}

private const val ADD_NUMBER_WITH_HASH_CODE = 31
