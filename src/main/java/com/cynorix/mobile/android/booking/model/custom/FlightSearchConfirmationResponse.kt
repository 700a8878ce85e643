package com.cynorix.mobile.android.booking.model.custom

import android.content.Context
import androidx.annotation.StringRes
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.booking.flightchange.model.response.FlightChangeConfirmationResponse
import com.cynorix.mobile.android.booking.getListOfFlightDisplayCards
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.SelectedItinerary
import com.cynorix.mobile.android.core.domain.booking.response.PassengerInfo

/**
 * What the purchase confirmation screen of a flight bought from the search results shows: the
 * header content, flight cards, standby state, total price, eCredits and refund, seats and baggage
 * fees, and the travelers.
 */
class FlightSearchConfirmationResponse(
    val content: FlightSearchConfirmationContent,
    val itineraries: List<FlightDisplayCardModel> = emptyList(),
    val isStandBy: Boolean = false,
    val refundModel: FlightConfirmationRefundModel? = null,
    val totalPrice: FlightSearchTotalPrice,
    val seatsModel: FlightConfirmationSeatsModel,
    val baggageModel: FlightConfirmationBaggageModel,
    @StringRes val checkStandByStatusButtonText: Int = ResourceIds3.check_standby_status,
    val creditCardIdentifier: String? = null,
    val currencyType: String? = null,
    val eCreditsModel: FlightECreditsModel? = null,
    val passengers: List<PassengerInfo>? = null,
    private val itinerary: SelectedItinerary? = null,
    /** How the changed order was paid for: "CURRENCY" or "MILES". */
    val orderBookingTypeText: String? = null,
) {
    /**
     * Built from the flight-change confirmation answer. [itineraries] then holds each trip's
     * airports and trip time (what the screen's trip keys need); [getItineraries] builds the full
     * cards, which need a context.
     */
    constructor(response: FlightChangeConfirmationResponse) : this(
        content = FlightSearchConfirmationContent(
            pageHeading = response.header?.title,
            subHeading = response.header?.headerText.orEmpty(),
            confirmationNumber = response.confirmationNumber,
            passengerNames = response.passengers
        ),
        itineraries = response.itinerary?.trips.orEmpty().map { trip ->
            FlightDisplayCardModel(
                origin = trip.originAirportCode,
                destination = trip.destinationAirportCode,
                destinationCity = trip.destinationCity,
                departure = null,
                arrival = null,
                totalTime = trip.totalTripTime,
                tripId = trip.tripId
            )
        },
        isStandBy = response.itinerary?.fare?.isStandBy == true,
        refundModel = response.itinerary?.fare?.refundedAmount?.let { FlightConfirmationRefundModel(it) },
        totalPrice = FlightSearchTotalPrice(response.itinerary?.fare?.totalPriceSection.orEmpty()),
        seatsModel = FlightConfirmationSeatsModel(response.itinerary?.trips.orEmpty(), response.passengers.orEmpty()),
        baggageModel = FlightConfirmationBaggageModel(response.itinerary?.trips.orEmpty(), response.baggageResponse),
        eCreditsModel = response.itinerary?.fare?.emdEcreditRefund?.let { FlightECreditsModel(it) },
        passengers = response.passengers,
        itinerary = response.itinerary,
        orderBookingTypeText = response.orderProperties?.flightOrderProperties?.orderBookingTypeText
    )

    /** The flight cards: built from the confirmed itinerary when there is one, else [itineraries]. */
    fun getItineraries(context: Context): List<FlightDisplayCardModel> =
        itinerary?.let { getListOfFlightDisplayCards(context, it) } ?: itineraries
}
