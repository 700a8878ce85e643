package com.cynorix.mobile.library.compose.composables.flightdisplaycard.subcomponents

import com.cynorix.mobile.library.compose.composables.flightdisplaycard.ChangedFlightFields
import com.cynorix.mobile.library.compose.composables.flightdisplaycard.FlightType
import com.cynorix.mobile.library.compose.dayoftravel.PillViewModel

/**
 * The times of a flight for [FlightTimeView]: departure and arrival times and dates, an optional
 * day label and status pill, the fields that changed (drawn highlighted) and the flight's type.
 */
class FlightTimeViewModel(
    val departureTime: String,
    val arrivalTime: String,
    val departureDate: String = "",
    val arrivalDate: String = "",
    val date: String? = null,
    val pillModel: PillViewModel? = null,
    val changedFields: List<ChangedFlightFields> = emptyList(),
    val flightType: FlightType = FlightType.NORMAL
) {
    fun hasChangedField(field: ChangedFlightFields): Boolean = field in changedFields
}

/**
 * The route of a flight for [OriginDestinationLayoversView]: origin, destination and layover
 * airports, or a label (such as a duration) in place of the layovers, and the fields that changed.
 */
class OriginDestinationLayoversViewModel(
    val originAirport: String,
    val destinationAirport: String,
    val layovers: List<String> = emptyList(),
    val changedFieldKeys: List<ChangedFlightFields> = emptyList(),
    val layoverCountText: String? = null
) {
    /** A label shown between the airports instead of the layovers. */
    constructor(
        originAirport: String,
        destinationAirport: String,
        layovers: String,
        changedFieldKeys: List<ChangedFlightFields> = emptyList()
    ) : this(originAirport, destinationAirport, emptyList(), changedFieldKeys, layovers)

    fun hasChangedField(field: ChangedFlightFields): Boolean = field in changedFieldKeys
}
