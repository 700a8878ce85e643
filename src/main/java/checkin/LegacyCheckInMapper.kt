/*
 * Converts legacy check-in results, one ProcessCheckinResponse per entry, into a single
 * CheckInResponse. Passengers come from every response's PNR. Each is paired with its customer id
 * and check-in success from that same response's check-in data, and carries one trip segment per
 * flight of every itinerary, with a resolved seat label. Boarding pass data only signals whether
 * any electronic boarding pass succeeded. The legal and recognition texts come from the first
 * response only.
 */
package checkin

import android.content.Context

import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter
import com.cynorix.mobile.android.core.domain.checkin.response.BoardingPassData
import com.cynorix.mobile.android.core.domain.checkin.response.CheckInResponse
import com.cynorix.mobile.android.core.domain.checkin.response.TripSegment
import com.cynorix.mobile.android.core.domain.checkin.response.Passenger as CheckInPassenger
import com.cynorix.mobile.android.mirivik.R
import com.cynorix.mobile.services.bean.checkin.PassengerCheckinData
import com.cynorix.mobile.services.bean.checkin.ProcessCheckinResponse
import com.cynorix.mobile.services.bean.itineraries.Flight
import com.cynorix.mobile.services.bean.itineraries.Itinerary
import com.cynorix.mobile.services.bean.itineraries.Passenger

/**
 * Maps legacy [ProcessCheckinResponse] results to a [CheckInResponse].
 */
class LegacyCheckInMapper {
    /**
     * The list must not be empty, because first() throws NoSuchElementException on an empty list.
     */
    fun toCheckInResponse(
        legacyProcessCheckInResponses: List<ProcessCheckinResponse>,
        context: Context,
    ): CheckInResponse {
        val checkInResponse = CheckInResponse()

        checkInResponse.passengers = toPassengers(legacyProcessCheckInResponses, context)
        checkInResponse.boardingPassData = buildBoardingPassData(legacyProcessCheckInResponses)
        checkInResponse.dotMandateLegalMessage = legacyProcessCheckInResponses.first().mandateLegalMessage
        checkInResponse.corporateRecognitionText = legacyProcessCheckInResponses.first().corporateRecognitionText

        return checkInResponse
    }

    /**
     * Returns a BoardingPassData with an empty pax list when any passenger in any response has a
     * successful EBP, and null otherwise; because no pax entries are added,
     * BoardingPassMapper.toBoardingPasses yields no passes in either case.
     */
    fun buildBoardingPassData(legacyProcessCheckInResponses: List<ProcessCheckinResponse>): BoardingPassData? =
        if (hasSuccessfulEbp(legacyProcessCheckInResponses)) {
            val boardingPassData = BoardingPassData()
            boardingPassData.boardingPassPaxData = emptyList()
            boardingPassData
        } else {
            null
        }

    /**
     * Matches on passenger number and takes the first hit; returns null when no check-in entry has
     * that number.
     */
    fun findCustomerId(
        passengerCheckInDataList: List<PassengerCheckinData>,
        passengerNumber: String,
    ): String? =
        passengerCheckInDataList
            .firstOrNull { it.passengerNumber == passengerNumber }
            ?.customerId

    /**
     * Infants always get the infant symbol. Others first try the seat for this segment and leg
     * when the flight has a leg id. If that gives null, or the leg id is null, the seat is looked
     * up by segment alone. A missing seat falls back to the no-seat string.
     */
    fun seatLabelFor(
        legacyPassenger: Passenger,
        checkInFlight: Flight,
        context: Context,
    ): String =
        if (legacyPassenger.isInfantPassenger) {
            context.getString(R.string.infant_seat_symbol)
        } else {
            val legacyFlightSeat =
                checkInFlight.legId
                    ?.let {
                        legacyPassenger.getFlightSeat(checkInFlight.segmentId, it)
                    }
                    ?: legacyPassenger.getFlightSeatBySegmentId(checkInFlight.segmentId)

            legacyFlightSeat?.seatNumber ?: context.getString(R.string.checked_in_no_seat)
        }

    fun toPassengers(
        legacyProcessCheckInResponses: List<ProcessCheckinResponse>,
        context: Context,
    ): MutableList<CheckInPassenger> {
        val passengers = mutableListOf<CheckInPassenger>()

        // Each legacy passenger of each response becomes its own entry, in response order, so a
        // person listed in two responses appears twice.
        for (legacyProcessCheckInResponse in legacyProcessCheckInResponses) {
            for (legacyPassenger in
                legacyProcessCheckInResponse.pnrDTO
                    .passengers) {
                val passenger =
                    CheckInPassenger()

                passenger.passengerFirstName = legacyPassenger.firstName
                passenger.passengerLastName = legacyPassenger.lastName
                passenger.passengerFirstNameNum = legacyPassenger.firstNIN
                passenger.passengerLastNameNum = legacyPassenger.lastNIN
                passenger.hasMilitaryBags = legacyPassenger.isHasMilitaryBags
                passenger.customerId =
                    findCustomerId(
                        legacyProcessCheckInResponse.passengerCheckinDatas,
                        legacyPassenger.passengerNumber,
                    )
                // Checked in only when the legacy flag is set and the check-in entry with that
                // passenger number reports success; a missing entry counts as not checked in.
                passenger.isCheckedIn =
                    if (legacyPassenger.isCheckedIn) {
                        isCheckInSuccessful(
                            legacyProcessCheckInResponse.passengerCheckinDatas,
                            legacyPassenger.passengerNumber,
                        )
                    } else {
                        false
                    }

                passenger.tripSegments =
                    toTripSegments(
                        legacyProcessCheckInResponse.pnrDTO.itineraries,
                        legacyPassenger,
                        context,
                    )

                passengers.add(passenger)
            }
        }

        return passengers
    }

    /**
     * Flights are not filtered by passenger, so every flight of every itinerary becomes a segment
     * for this passenger, each with its own seat label.
     */
    fun toTripSegments(
        itineraries: List<Itinerary>,
        legacyPassenger: Passenger,
        context: Context,
    ): MutableList<TripSegment> {
        val tripSegments = mutableListOf<TripSegment>()

        for (itinerary in itineraries) {
            for (flight in itinerary.flights) {
                val tripSegment = TripSegment()

                tripSegment.departureAirportCode = flight.originCode
                tripSegment.arrivalAirportCode = flight.destCode
                tripSegment.flightNum = flight.flightNo
                // Estimated times are taken from the flight's departure and arrival values, while
                // the scheduled departure is stored separately. The time zone set below is what
                // BoardingPassMapper uses to format these instants.
                tripSegment.estimatedDepartureDateTimeUTC = DateFormatter.isoToInstantString(flight.departureDateTime)
                tripSegment.estimatedArrivalDateTimeUTC = DateFormatter.isoToInstantString(flight.arrivalDateTime)
                tripSegment.scheduledDepartureDateTimeUTC =
                    DateFormatter.isoToInstantString(flight.scheduledDepartureDateTime)
                tripSegment.segmentNum = flight.segmentId
                tripSegment.timeZone = flight.fetchTimeZoneId()
                tripSegment.seatId = seatLabelFor(legacyPassenger, flight, context)

                tripSegments.add(tripSegment)
            }
        }

        return tripSegments
    }

    /**
     * True as soon as any check-in entry in any response reports a successful EBP; an empty list
     * gives false.
     */
    fun hasSuccessfulEbp(legacyProcessCheckInResponses: List<ProcessCheckinResponse>): Boolean =
        legacyProcessCheckInResponses.any { legacyProcessCheckInResponse ->
            legacyProcessCheckInResponse.passengerCheckinDatas
                .any(PassengerCheckinData::hasSuccessfulEBP)
        }

    fun isCheckInSuccessful(
        passengerCheckInDataList: List<PassengerCheckinData>,
        passengerNumber: String,
    ): Boolean =
        passengerCheckInDataList.firstOrNull { it.passengerNumber == passengerNumber }?.isSuccessful
            ?: false
}
