package flight.card

import androidx.annotation.StringRes
import com.cynorix.mobile.android.R
import com.cynorix.mobile.services.bean.itineraries.Flight
import com.cynorix.mobile.trips.domain.ItineraryInfo
import flightdata.FlightDataUtils

/**
 * Lightweight view model for flight display cards. Holds paired original and updated times when the
 * flight is delayed or cancelled so both can be shown.
 */
data class FlightDisplayCardModel(
    val iropAlertType: String?,

    val originAirportCode: String,
    val destinationAirportCode: String,

    // Updated (current) times
    val departureTime: String?,
    val arrivalTime: String?,

    // Original scheduled times (populated only when disruption changed them)
    val originalDepartureTime: String?,
    val originalArrivalTime: String?,

    val flightDuration: String?,
    val flightNumber: String,
    val flightCarrierCode: String,
    val flightOperatedAirlineName: String?,

    val legNumber: Int,
    val totalLegCount: Int,

    val badgeText: Int?,

    val showLayover: Boolean,
    val showFlightCardBottomLine: Boolean,
    val showArrivalDate: Boolean
) {
    /** True when the flight has been cancelled. */
    val isCancelled: Boolean get() = iropAlertType == "CXLD"

    /** True when an original departure or arrival time is available. */
    val hasOriginalTime: Boolean get() = originalDepartureTime != null || originalArrivalTime != null

    /**
     * flight may be null: airport and carrier codes then fall back to "--", the flight number to
     * an empty string, and times, duration, badge and IROP type to null.
     */
    constructor(
        legNumber: Int,
        totalLegCount: Int,
        flight: Flight?
    ) : this(
        iropAlertType = flight?.flightIropType,
        originAirportCode = flight?.origin?.code ?: "--",
        destinationAirportCode = flight?.destination?.code ?: "--",

        // Always use IROP-updated times as current
        departureTime = flight?.iropDepartureDate,
        arrivalTime = flight?.iropArrivalDate,

        // Populate originals when an IROP change is detected
        originalDepartureTime = changedScheduledTime(flight?.scheduledDepartureDateTime,
            flight?.iropDepartureDate, flight?.flightIropType),
        originalArrivalTime = changedScheduledTime(flight?.scheduledArrivalDateTime,
            flight?.iropArrivalDate, flight?.flightIropType),

        flightDuration = flightTime(flight),
        flightNumber = flight?.flightNo.orEmpty(),
        flightCarrierCode = airlineCode(flight),
        flightOperatedAirlineName = FlightDataUtils.operatedAirlineName(flight),

        legNumber = legNumber,
        totalLegCount = totalLegCount,
        badgeText = mapIropToBadge(flight?.flightIropType),

        showLayover = !isLastLeg(legNumber, totalLegCount),
        showFlightCardBottomLine = !isLastLeg(legNumber, totalLegCount),
        showArrivalDate = FlightDataUtils.shouldShowArrivalDate(
            flight?.iropDepartureDate,
            flight?.iropArrivalDate
        )
    )
}

/**
 * Maps ItineraryInfo to FlightDisplayCardModel.
 */
fun ItineraryInfo?.buildFlightCards(): List<FlightDisplayCardModel> {
    val result = mutableListOf<FlightDisplayCardModel>()
    // A null receiver or null flights list yields an empty result.
    val flights = this?.flights ?: emptyList()

    // legNumber is 1-based, so with 3 flights the legs are 1, 2 and 3, and only leg 3 hides the
    // layover and bottom line.
    flights.forEachIndexed { index, flight ->
        result.add(FlightDisplayCardModel(index + 1, flights.size, flight))
    }

    return result
}

/**
 * Null or unrecognised IROP types give no badge.
 */
@StringRes
private fun mapIropToBadge(iropAlertType: String?): Int? {
    return when (iropAlertType) {
        "CXLD" -> R.string.flight_cancelled_alert
        "DLYD" -> R.string.flight_delayed_alert
        "DLYD_PROTECT", "CXLD_PROTECT" ->
            R.string.flight_changed
        "DLYD_CLEANED", "CXLD_CLEANED" -> R.string.flight_card_view_your_flights
        else -> null
    }
}

private fun airlineCode(flight: Flight?): String = flight?.airline?.code ?: "--"

/**
 * A blank flightTime such as "" or " " is treated as absent and becomes null.
 */
private fun flightTime(flight: Flight?): String? =
    if (flight?.flightTime.isNullOrBlank()) null else flight?.flightTime

/**
 * Returns the original scheduled time when the flight has been disrupted and the schedule changed.
 * Null otherwise.
 *
 * [scheduledTimeString] is the originally scheduled time.
 * [estimatedTimeString] is the IROP-updated time.
 */
private fun changedScheduledTime(
    scheduledTimeString: String?,
    estimatedTimeString: String?,
    iropType: String?
): String? {
    // Both times are needed to tell whether the schedule changed.
    if (scheduledTimeString == null || estimatedTimeString == null) return null
    // Only DLYD, DLYD_CLEANED and CXLD_CLEANED keep an original time; CXLD and the _PROTECT types
    // return null even when the times differ.
    if (!isDelayedType(iropType)) return null
    // Plain string comparison: equal strings give null, and the same instant written in a
    // different format counts as changed.
    return if (scheduledTimeString != estimatedTimeString) {
        scheduledTimeString
    } else {
        null
    }
}

private fun isLastLeg(legNumber: Int, totalLegCount: Int): Boolean = legNumber == totalLegCount

private fun isDelayedType(iropType: String?): Boolean =
    iropType in listOf("DLYD", "DLYD_CLEANED", "CXLD_CLEANED")
