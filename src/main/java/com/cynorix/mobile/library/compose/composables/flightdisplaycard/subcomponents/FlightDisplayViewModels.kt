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

/**
 * The two links under a flight display card: the primary one on the left, the secondary one on the
 * right. A link shows only with both its text and its click handler; a disabled one shows greyed.
 * The details/seats constructor names them as the booking cards do.
 */
class FlightActionButtonsViewModel(
    val primaryText: String? = null,
    val primaryOnClick: (() -> Unit)? = null,
    val primaryUnderlined: Boolean = false,
    val primaryEnabled: Boolean = true,
    val secondaryText: String? = null,
    val secondaryOnClick: (() -> Unit)? = null,
    val secondaryUnderlined: Boolean = false,
    val secondaryEnabled: Boolean = true
) {
    constructor(
        detailsText: String?,
        detailsOnClick: () -> Unit,
        detailsEnabled: Boolean,
        seatsText: String?,
        seatsOnClick: () -> Unit,
        seatsEnabled: Boolean
    ) : this(
        primaryText = detailsText,
        primaryOnClick = detailsOnClick,
        primaryEnabled = detailsEnabled,
        secondaryText = seatsText,
        secondaryOnClick = seatsOnClick,
        secondaryEnabled = seatsEnabled
    )
}
