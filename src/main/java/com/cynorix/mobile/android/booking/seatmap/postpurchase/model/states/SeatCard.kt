package com.cynorix.mobile.android.booking.seatmap.postpurchase.model.states

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.cynorix.mobile.android.booking.seatmap.postpurchase.model.response.TripsSeatMapPurchaseConfirmationResponse
import com.cynorix.mobile.android.booking.seatmap.postpurchase.model.response.brandDescription

/** One flight's card on the seat purchase confirmation. */
data class SeatCard(
    val origin: String,
    val destination: String,
    val brandDescriptionText: String?,
    val passengers: List<PassengerSeatInfo>,
    val isExpanded: MutableState<Boolean> = mutableStateOf(false),
)

/** One card per confirmed flight, in response order; the first card starts expanded. */
internal fun TripsSeatMapPurchaseConfirmationResponse?.toSeatCards(): List<SeatCard> =
    this?.flightsInfo.orEmpty().mapIndexed { index, flight ->
        SeatCard(
            origin = flight.origin,
            destination = flight.destination,
            brandDescriptionText = brandDescription(flight),
            passengers = flight.passengers.map { passenger ->
                PassengerSeatInfo(
                    passenger.firstName,
                    passenger.lastName,
                    passenger.price.currencyEquivalentPrice?.formattedCurrencyAmount,
                    passenger.price.milesEquivalentPrice?.milesCount?.let { "$it" },
                    passenger.seatInfo.seatRowNumber?.let { "$it" },
                    passenger.seatInfo.seatColumnName,
                    passenger.price.currencyEquivalentPrice?.currencyCode,
                    Pair(passenger.seatInfo.brand.brandGradientColorStart, passenger.seatInfo.brand.brandGradientColorEnd),
                    passenger.seatInfo.isPreferredSeat ?: false,
                    passenger.seatInfo.exitRow ?: false
                )
            },
            isExpanded = mutableStateOf(index == 0),
        )
    }
