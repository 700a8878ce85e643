/*
 * Turns a flight change search response into display strings for the trip being changed: a total,
 * one row per passenger, one card per flight and a price per passenger type. The secondary
 * constructor hands each part of originalTripsInfo to the top-level builders below. Each price
 * here goes through getPrice, which formats a Price as cash, as miles, or as miles plus cash, and
 * falls back to the no-data text. getSelectedPrice only picks from these precomputed strings, so
 * nothing is formatted again when the selected option changes.
 */
package com.cynorix.mobile.android.booking.model.custom

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.Brand
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.FlightChangeSearchResultsResponse
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.OriginalFlightTotalPerPassenger
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.OriginalPassenger
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.Price
import com.cynorix.mobile.android.core.domain.booking.response.Badge
import com.cynorix.mobile.android.core.domain.booking.response.Currency
import com.cynorix.mobile.android.core.domain.booking.response.Trip
import formatting.CurrencyFormatter
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Stands in for missing name parts and for an absent miles amount, so they add nothing to the
 * joined text.
 */
private const val EMPTY_STRING = ""

const val PASSENGER_TYPE_CODE_ADULT: String = "ADT"

const val PASSENGER_TYPE_CODE_INFANT: String = "INF"

const val PASSENGER_TYPE_CODE_ALL: String = "ALL"

/**
 * The trip being changed, shown in the results' bottom sheet: its flights, what each passenger
 * paid, the total, and the total per passenger type for the mixed-passenger price options.
 */
class FlightSearchOriginalTripsInfo(
    val totalCost: String,
    val passengers: List<FlightSearchOriginalTripPassenger> = emptyList(),
    val itineraries: List<FlightDisplayCardModel> = emptyList(),
    val totalPerPassengerType: Map<String, String> = emptyMap(),
    /** The changed trip's own trips as the search returned them (their banners carry the reason codes). */
    val originalTrips: List<Trip>? = null,
) {
    /**
     * Built from a flight change search: missing parts of originalTripsInfo give empty lists, and
     * a missing total shows the no-data text.
     */
    constructor(response: FlightChangeSearchResultsResponse, context: Context) : this(
        totalCost = getPrice(response.originalTripsInfo?.originalFlightTotal, context),
        passengers = populateOriginalTripPassengerSection(
            response.originalTripsInfo?.originalPassengers.orEmpty(), context
        ),
        itineraries = createItineraries(
            response.originalTripsInfo?.originalTrips.orEmpty(), response.availableBrands.orEmpty(), context
        ),
        totalPerPassengerType = mapFlightTotalPerPassengerTypeCode(
            response.originalTripsInfo?.originalFlightTotalPerPassengerTripCostType.orEmpty(), context
        ),
        originalTrips = response.originalTripsInfo?.originalTrips,
    )

    /**
     * The price of the selected mixed-passenger option: the total for "ALL" or no option, else the
     * total of that passenger type, falling back to the trip total when the type has none.
     */
    @Suppress("UNUSED_PARAMETER")
    fun getSelectedPrice(passengerTypeCode: String?, context: Context): String =
        if (passengerTypeCode == null || passengerTypeCode == PASSENGER_TYPE_CODE_ALL) {
            totalCost
        } else {
            totalPerPassengerType[passengerTypeCode] ?: totalCost
        }
}

/**
 * One passenger of the trip being changed: the name and the amount paid; infants on lap are shown
 * apart.
 */
data class FlightSearchOriginalTripPassenger(
    val passengerName: String,
    val passengerValue: String,
    val isInfant: Boolean = false,
    val passengerType: String? = null,
)

/**
 * Builds one card per trip, in trip order. A missing origin becomes empty, while a missing
 * destination or departure time shows the no-data text. A trip counts as current when any of its
 * badges has brandId CURRENT_FLIGHT.
 */
fun createItineraries(
    trips: List<Trip>, availableBrands: List<Brand>, context: Context
): List<FlightDisplayCardModel> =
    trips.map { trip ->

        val brand = getBrand(availableBrands, trip)
        /**
         * A segment without a carrier code or flight number still yields an entry with empty
         * strings, so the segment count is kept; a null segment list gives no segments.
         */
        val flightSegment = trip.flightSegments?.map {
            FlightSegments(
                code = it.marketingCarrier?.code ?: "",
                flightNumber = it.marketingFlightNumber ?: ""
            )
        }.orEmpty()

        FlightDisplayCardModel(
            flightSegments = flightSegment,
            brandName = brand,
            origin = trip.originAirportCode.orEmpty(),
            destination = trip.destinationAirportCode ?: context.getString(
                ResourceIds3.no_data_default_value
            ),
            departure = formatTime(
                trip.tripDepartureTime, context
            ),
            departureDate = trip.tripDepartureTime?.let { getFormattedDate(it) }
                ?: context.getString(ResourceIds3.no_data_default_value),
            arrival = formatTime(trip.tripArrivalTime, context),
            layovers = createLayoverList(trip),
            totalTime = trip.totalTripTime,
            flightTripType = getFlightTripType(trip.tripBadges.orEmpty(), context),
            isCurrentFlight = trip.tripBadges?.any { it.brandId == "CURRENT_FLIGHT" } ?: false
        )
    }


/**
 * The trip's own brand name wins. Only when it is null is the brand looked up by tripBrandId among
 * availableBrands, and the result is null when neither gives a match.
 */
@VisibleForTesting
fun getBrand(
    availableBrands: List<Brand>, trip: Trip
): FlightSearchResultsBrand? {
    return trip.tripBrandName?.let {
        FlightSearchResultsBrand(name = it)
    } ?: availableBrands.find { it.brandId == trip.tripBrandId }
        ?.let { FlightSearchResultsBrand(brand = it) }
}

/**
 * Any badge with brandId RETURN gives the return label; every other case, including an empty badge
 * list, gives the outbound label.
 */
fun getFlightTripType(
    badges: List<Badge>,
    context: Context
): String =
    badges.find { it.brandId == "RETURN" }?.let {
        context.getString(ResourceIds3.return_label)
    } ?: context.getString(ResourceIds3.outbound_label)

/**
 * Expects input in yyyy-MM-dd'T'HH:mm form and renders it as a short weekday, month abbreviation
 * and day in the device locale; input in any other form is left to DateFormatter.parseDate.
 */
fun getFormattedDate(dateString: String): String =
    SimpleDateFormat("EEE, MMM d", Locale.getDefault()).format(
        DateFormatter.parseDate(dateString, "yyyy-MM-dd'T'HH:mm")
    )

/**
 * A null currency, or a null code or amount, gives the no-data text.
 */
private fun getCurrencyValue(
    currency: Currency?,
    context: Context
): String = currency?.run {
    val currencyCode = code
    val amount = amount
    if (currencyCode != null && amount != null) {
        val amountDouble = amount.toDouble()
        // An amount of exactly zero is formatted without fraction digits; every other amount uses
        // the regular currency format.
        when (amountDouble) {
            0.0 -> CurrencyFormatter.formatWithoutFraction(currencyCode, amountDouble)
            else -> CurrencyFormatter.format(
                currencyCode, amountDouble
            )
        }
    } else context.getString(ResourceIds3.no_data_default_value)
} ?: context.getString(ResourceIds3.no_data_default_value)

/**
 * Returns an empty string for null or zero miles, so getPrice can concatenate the result without
 * adding stray text.
 */
private fun getTotalMilesValue(
    isCashPlusMiles: Boolean?,
    milesCount: Int?,
    context: Context
): String =
    if (milesCount == null || milesCount == 0) EMPTY_STRING else context.getString(
        ResourceIds3.miles_amount, CurrencyFormatter.formatMiles(milesCount.toDouble())
    ).let {
        // For cash plus miles, the miles text is wrapped in the miles_white_space_suffix string
        // before getPrice appends the cash amount.
        when (isCashPlusMiles) {
            true -> context.getString(ResourceIds3.miles_white_space_suffix, it)
            else -> it
        }
    }

fun getPrice(
    fareBreakUp: Price?,
    context: Context
): String {
    val currency = getCurrencyValue(fareBreakUp?.currency, context)
    val cashPlusMiles = fareBreakUp?.miles?.isCashPlusMiles
    val milesCount = fareBreakUp?.miles?.milesCount
    val getMilesValue = getTotalMilesValue(cashPlusMiles, milesCount, context)
    val milesCountValue = fareBreakUp?.miles?.milesCount
    // With isCashPlusMiles true and 5000 miles, the result is the miles text followed by the cash
    // text; with zero miles, it is the cash text alone. With the flag false and 5000 miles, only
    // miles are shown. Otherwise only cash is shown, which is the no-data text when the currency
    // is missing.
    return when (fareBreakUp?.miles?.isCashPlusMiles == true) {
        true -> getMilesValue + currency
        else -> if (milesCountValue != null && milesCountValue > 0) {
            getMilesValue
        } else {
            currency
        }
    }
}

/**
 * Entries without a passenger type code are dropped. When a code repeats, associateWith keeps one
 * key and find returns the first entry with that code, so the first entry's price is used.
 */
fun mapFlightTotalPerPassengerTypeCode(
    flightTotalsPerPassenger: List<OriginalFlightTotalPerPassenger>,
    context: Context
): Map<String, String> =
    flightTotalsPerPassenger.mapNotNull { it.passengerTypeCode }.associateWith {
        getPrice(
            flightTotalsPerPassenger.find { flightTotal ->
                flightTotal.passengerTypeCode == it
            }?.originalFlightTotal, context
        )
    }.toMap()

fun populateOriginalTripPassengerSection(
    passengers: List<OriginalPassenger>, context: Context
): List<FlightSearchOriginalTripPassenger> = passengers.map {

    val firstName = it.firstName ?: EMPTY_STRING
    val lastName = it.lastName ?: EMPTY_STRING
    // The infant check compares against this defaulted code, but passengerType below keeps the raw
    // value, so a passenger with no code gets null there.
    val passengerTypeCode = it.passengerTypeCode ?: EMPTY_STRING

    val isInfantOnLap = passengerTypeCode == PASSENGER_TYPE_CODE_INFANT

    val name = context.getString(
        ResourceIds3.passenger_full_name, firstName, lastName
    )

    // The no-data text replaces the name only when the formatted full-name string is blank, for
    // example when both name parts are missing.
    FlightSearchOriginalTripPassenger(
        passengerName = name.takeIf { it.isNotBlank() } ?: context.getString(ResourceIds3.no_data_default_value),
        passengerValue = getPrice(it.fareBreakup, context),
        isInfant = isInfantOnLap,
        passengerType = it.passengerTypeCode
    )

}
