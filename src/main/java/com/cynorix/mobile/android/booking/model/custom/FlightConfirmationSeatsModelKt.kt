/*
 * Flattens passengers' seats into display rows, one row per seat, in passenger order and then seat
 * order. For each seat it scans the flight segments of every trip for one whose flightSegmentId
 * matches. From that segment it takes the carrier code, flight number and airport codes.
 */
@file:JvmName("FlightConfirmationSeatsModelKt")

package com.cynorix.mobile.android.booking.model.custom

import androidx.annotation.VisibleForTesting
import com.cynorix.mobile.android.core.domain.booking.response.PassengerInfo
import com.cynorix.mobile.android.core.domain.booking.response.Trip

@VisibleForTesting
internal fun populateSeatsListItem(
    trips: List<Trip>,
    passengers: List<PassengerInfo>
): List<FlightConfirmationSeatsListItem> {
    val seatsListItem = mutableListOf<FlightConfirmationSeatsListItem>()
    // These hold the matched segment's details across the nested loops. They are declared outside
    // them so a match found inside the trip loop is still visible when the row is built.
    var marketingCarrier = ""
    var marketingFlightNumber = ""
    var originAirportCode = ""
    var destinationAirportCode = ""

    // A passenger whose seats is null adds no rows. Two passengers with two seats each give four
    // rows.
    passengers.forEach { passenger ->
        passenger.seats?.forEach { seat ->
            trips.forEach { trip ->
                // Find segment with matching flight segment ID and extract marketing carrier code and airport codes.
                val segment = trip.flightSegments?.find { it.flightSegmentId == seat.flightSegmentId }
                segment?.let {
                    // Null segment fields become "", so the row's non-null string fields always
                    // get a value.
                    marketingCarrier = it.marketingCarrier?.code ?: ""
                    marketingFlightNumber = it.marketingFlightNumber ?: ""
                    originAirportCode = it.originAirportCode ?: ""
                    destinationAirportCode = it.destinationAirportCode ?: ""
                }
            }
            // Replace empty seat numbers with '-'.
            val seatNumber = seat.seatNumber.ifEmpty { "-" }
            // Add extracted information to the seatsListItem list.
            seatsListItem.add(
                FlightConfirmationSeatsListItem(
                    seatNumber = seatNumber,
                    gradientColors = emptyList(),
                    marketingCarrier = marketingCarrier,
                    marketingFlightNumber = marketingFlightNumber,
                    originAirportCode = originAirportCode,
                    destinationAirportCode = destinationAirportCode,
                    firstName = passenger.firstName.orEmpty(),
                    lastName = passenger.lastName.orEmpty()
                )
            )
        }
    }
    return seatsListItem
}
