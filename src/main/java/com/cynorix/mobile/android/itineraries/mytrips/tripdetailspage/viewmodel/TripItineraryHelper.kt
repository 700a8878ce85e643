/*
 * Static helpers over trip data: they pick the primary flight of an itinerary, collect seat
 * numbers per passenger, split itinerary lists into unique and duplicate sets, keep upcoming trips
 * by date, and build brand gradient colors for a flight. None of them keep state.
 * getDuplicateItineraries is built on getUniqueItineraries, so any change to the unique filter
 * also changes which itineraries count as duplicates.
 */
package com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.viewmodel

import androidx.compose.ui.graphics.Color
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.util.FlightFormatUtils
import com.cynorix.mobile.services.bean.itineraries.Flight
import com.cynorix.mobile.services.bean.itineraries.FlightSeat
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse
import com.cynorix.mobile.services.bean.itineraries.Itinerary
import com.cynorix.mobile.services.bean.itineraries.Passenger
import com.cynorix.mobile.trips.domain.ItineraryInfo
import ff.ColorParser
import java.util.Date

class TripItineraryHelper {

    companion object {
        fun getPrimaryFlight(itinerary: ItineraryInfo?): Flight? {
            // Uses the first non-standby flight, or the first flight when every flight is standby;
            // returns null when the itinerary or its flights are null or the list is empty.
            return itinerary?.flights?.find { !it.isStandbyFlight } ?: itinerary?.flights?.firstOrNull()
        }

        fun getFlightDescriptions(itinerary: Itinerary): List<String> {
            return itinerary.flights.map {
                FlightFormatUtils.getFlightNumber(it)
            }
        }

        fun getSeatNumbers(passengerList: List<Passenger>, leg: Flight): List<String?> {
            val seatNumbers: MutableList<String?> = mutableListOf()
            passengerList.forEach { passenger ->
                val flightSeat: FlightSeat? = passenger.getSeatFor(leg)
                // One entry per passenger in input order, null where that passenger has no seat on
                // this leg, so the result is always as long as passengerList.
                seatNumbers.add(flightSeat?.seatNumber)
            }
            return seatNumbers
        }

        // Drops duplicate candidates that share their id with a protected IROP itinerary. A
        // candidate is a cancelled or delayed original (read from the IROP types: the protected
        // itinerary replaces it).
        fun getUniqueItineraries(itineraryList: List<ItineraryInfo>?): List<ItineraryInfo> {
            return itineraryList?.filter { itinerary ->
                if (itinerary.isCancelledOrDelayed && itineraryList.isNotEmpty()) {
                    !itineraryList
                        .filter { it.isProtectedIrop }
                        .any { itinerary.id.equals(it.id) }
                } else {
                    true
                }
            } ?: listOf()
        }

        fun getLastPrimaryFlight(itinerary: ItineraryInfo?): Flight? {
            // Same rule as getPrimaryFlight, but searched from the end of the flight list.
            return itinerary?.flights?.findLast { !it.isStandbyFlight } ?: itinerary?.flights?.lastOrNull()
        }

        fun getDuplicateItineraries(itineraryList: List<ItineraryInfo>?): List<ItineraryInfo> {
            return itineraryList?.toMutableList()?.apply {
                // Removes from the copy each element found in the unique list, which leaves
                // exactly those the unique filter dropped, in their original order.
                removeAll(getUniqueItineraries(itineraryList))
            } ?: listOf()
        }

        fun getUpcomingItineraries(
            itineraryList: List<ItineraryInfo>,
            currentDateTime: Date
        ): List<ItineraryInfo> {
            val upcomingItineraries: MutableList<ItineraryInfo> = mutableListOf()
            itineraryList.forEach { itinerary ->
                val itineraryDate = itinerary.arrivalDate ?: itinerary.departureDate
                // before() is strict, so an itinerary whose date equals currentDateTime is left
                // out.
                if (itineraryDate?.let { currentDateTime.before(it) } == true) {
                    upcomingItineraries.add(itinerary)
                }
            }
            return upcomingItineraries
        }

        fun isNextGenFlightChangeEnabled(pnrResponse: GetPNRResponse): Boolean {
            // A null tripsResponse or a null isVacation makes this false even when the feature
            // flag is on.
            return DeltaApplication.getEnvironmentsManager().isFeatureEnabled("next_gen_flight_change")
                    && pnrResponse.tripsResponse?.isVacation == false
        }

        fun getBrandGradientColors(flight: Flight): List<Color>? {
            val startHex = flight.getBrandGradientColorStart()
            val endHex = flight.getBrandGradientColorEnd()
            val standbyColorHex = flight.getStandbyColor()

            val gradientColors = mutableListOf<Color>()

            // A standby flight gets a flat gradient made of two copies of one color. If it has no
            // standby color, the result is an empty list, not null.
            if (flight.isStandbyFlight) {
                standbyColorHex?.let {
                    gradientColors.add(ColorParser.parseHex(it))
                    gradientColors.add(ColorParser.parseHex(it))
                }
                return gradientColors
            }
            startHex?.let { gradientColors.add(ColorParser.parseHex(it)) }
            endHex?.let { gradientColors.add(ColorParser.parseHex(it)) }
            // A non-standby flight needs both ends. With only a start hex, the size is 1 and the
            // result is null.
            return if (gradientColors.size < 2) null else gradientColors
        }
    }

}
