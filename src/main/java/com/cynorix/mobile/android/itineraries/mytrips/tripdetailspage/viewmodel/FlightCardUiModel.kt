package com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.viewmodel

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import com.cynorix.mobile.android.StringResources
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter
import com.cynorix.mobile.services.bean.itineraries.Destination
import com.cynorix.mobile.services.bean.itineraries.Origin
import java.util.Date

/**
 * UI model for displaying flight card information.
 * 
 * This class encapsulates the information needed to display a single flight
 * itinerary item. It contains text strings and click callbacks.
 * 
 * @property aircraftType Display name of the aircraft
 * @property onAircraftLinkClick Callback when user taps aircraft type
 * @property departureTime Departure time string
 * @property arrivalTime Arrival time string
 * @property flightDuration Formatted flight duration
 * @property originAirport Displayed origin airport text
 * @property destinationAirport Displayed destination airport text
 * @property origin Itinerary origin model that backs the location getters
 * @property destination Itinerary destination model that backs the location getters
 * @property originTerminal Terminal designation at origin airport
 * @property destinationTerminal Terminal designation at destination airport
 * @property departureGate Departure gate designation
 * @property arrivalGate Arrival gate designation
 * @property iropAlertType Type of IROP alert encountered for this itinerary
 * @property originalIropDepartureTime Original departure time before IROP change
 * @property originalIropArrivalTime Original arrival time before IROP change
 * @property isCanceled True when the flight has been canceled
 * @property hasOriginalIropTimes True when the IROP alert type and both original IROP times are present
 * @property originalIropDepartureDate Parsed <b>Date</b> corresponding to the original 
 * IROP departure time, or null when that time is missing.
 * @property originalIropArrivalDate Parsed <b>Date</b> corresponding to the original 
 * IROP arrival time, or null when that time is missing.
 * @property hasTerminalOrGate Flag indicating there are any terminal/gate values to show
 * @property onTerminalClick Callback when user taps a terminal/gate chip
 * 
 * @see FlightCardViewModel
 */
@StabilityInferred(parameters = 0)
class FlightCardUiModel(
    val aircraftType: String,
    val onAircraftLinkClick: (Context) -> Unit,
    private val departureTime: String?,
    private val arrivalTime: String?,
    val flightDuration: String,
    val originAirport: String,
    val destinationAirport: String,
    origin: Origin?,
    destination: Destination?,
    val originTerminal: String?,
    val destinationTerminal: String?,
    val departureGate: String?,
    val arrivalGate: String?,
    val iropAlertType: String?,
    private val originalIropDepartureTime: String? = null,
    private val originalIropArrivalTime: String? = null,
    val isCanceled: Boolean = false,
    val onTerminalClick: ((context: Context, location: String, terminal: String) -> Unit)
) : ViewModel() {

    /**
     * The constructor values are kept as private fields so that only the location getters expose
     * them, as formatted text.
     */
    private val origin: Origin? = origin
    
    private fun formatLocation(context: Context, cityName: String?, stateRegion: String?): String {
        // Gives "--" when neither a city nor a region is usable. Otherwise it uses whichever is
        // present, or both through the format resource. Examples: city and region both set gives
        // the formatted pair. A city with a null region gives the city. A null city with a region
        // gives the region.
        if (cityName.isNullOrBlank() && stateRegion.isNullOrBlank()) {
            return "--"
        }
        return if (stateRegion.isNullOrBlank()) {
            cityName ?: "--"
        } else {
            if (cityName.isNullOrBlank()) {
                stateRegion
            } else {
                // The format resource receives the city first, then the region.
                context.getString(StringResources.city_region_format, cityName, stateRegion)
            }
        }
    }

    private val destination: Destination? = destination


    /**
     * Blank counts as missing. All three values must be present before the original times are
     * shown.
     */
    val hasOriginalIropTimes: Boolean
        get() = !iropAlertType.isNullOrBlank() && !originalIropDepartureTime.isNullOrBlank() && !originalIropArrivalTime.isNullOrBlank()
    /**
     * Parsed again on every read. A blank but non-null time is still passed to parse, so check
     * hasOriginalIropTimes first.
     */
    val originalIropDepartureDate: Date?
        get() = originalIropDepartureTime?.let { (FlightCardViewModel.parseIsoDate(it)) }
    val originalIropArrivalDate: Date?
        get() = originalIropArrivalTime?.let { (FlightCardViewModel.parseIsoDate(it)) }
    /**
     * True when at least one of the four terminal or gate values is non-blank.
     */
    val hasTerminalOrGate: Boolean
        get() = !originTerminal.isNullOrBlank() || !arrivalGate.isNullOrBlank() || !departureGate.isNullOrBlank() || !destinationTerminal.isNullOrBlank()
    

    /**
     * Formats the departure time with the "h:mm aa" pattern.
     * Returns "--" if departure time is null, empty or cannot be formatted.
     *
     * @param context Context for locale-specific formatting
     * @return Formatted time string
     */
    fun getDepartureTimeText(context: Context): String {
        val departure = departureTime
        // Only null or empty skips parsing. A whitespace-only time is still handed to parse. A
        // null formatter result also falls back to "--".
        val formatted = if (departure.isNullOrEmpty()) null else DateFormatter.formatDatePatternForContext(
            FlightCardViewModel.parseIsoDate(departure), "h:mm aa", context
        )
        return formatted ?: "--"
    }

    fun getArrivalTimeText(context: Context): String {
        val arrival = arrivalTime
        // Same rules as the departure text: null, empty or an unformattable time gives "--".
        val formatted = if (arrival.isNullOrEmpty()) null else DateFormatter.formatDatePatternForContext(
            FlightCardViewModel.parseIsoDate(arrival), "h:mm aa", context
        )
        return formatted ?: "--"
    }

    fun getOriginLocation(context: Context): String {
        return formatLocation(
            context,
            origin?.address?.name,
            origin?.address?.country?.region
        )
    }

    fun getDestinationLocation(context: Context): String {
        return formatLocation(
            context,
            destination?.address?.name,
            destination?.address?.country?.region
        )
    }
}
