package com.cynorix.mobile.android.flightstatus.model

import com.cynorix.mobile.android.basemodule.commons.models.ActualFlightPosition
import com.cynorix.mobile.android.basemodule.commons.models.AirportInfo
import com.cynorix.mobile.android.basemodule.commons.models.InboundFlight
import com.cynorix.mobile.android.basemodule.commons.models.PlannedFlightPosition
import com.cynorix.mobile.android.basemodule.commons.models.ProductsByBrand

/**
 * One operating leg as the flight status screen shows it, built by
 * FlightStatusViewModel.buildCustomResponse: display texts already resolved (actual, then
 * estimated, then scheduled), plus the raw airports and positions for the map.
 */
data class CustomFlightLeg(
    val carrierCode: String,
    val marketingFlightNumber: String,
    val flightNumber: String,
    val departureAirportCode: String,
    val arrivalAirportCode: String,
    val duration: String,
    val status: String,
    val statusColor: String,
    val operatedBy: String,
    val aircraftName: String,
    val aircraftCode: String,
    val departTime: String,
    val arrivalTime: String,
    val departureDate: String,
    val arrivalDate: String,
    val departureCity: String,
    val arrivalCity: String,
    val departureTerminalGate: String,
    val arrivalTerminalGate: String,
    val departureGate: String,
    val arrivalGate: String,
    val inboundFlight: InboundFlight?,
    val distance: String,
    val onTimePerformance: String?,
    val delayedPerformance30: String?,
    val delayedPerformance60: String?,
    val cancellationPerformance: String?,
    val products: List<ProductsByBrand>,
    val statusNote: String,
    val flightDate: String,
    val plannedFlightPositions: List<PlannedFlightPosition>,
    val actualFlightPositions: List<ActualFlightPosition>,
    val departureAirport: AirportInfo,
    val arrivalAirport: AirportInfo,
    val timeRemaining: String?,
    val onAirDuration: String?,
    val arrivalDelay: String?,
    val departureDelay: String?,
    val departureDateTimeGmt: String,
    val departDateTime: String,
    val throughFlightIndicator: String,
    val changeOfGaugeIndicator: String
) {
    /** The status text; the in-flight leg is the one whose status reads "In Flight". */
    val flightStatus: String get() = status

    /** The aircraft name, looked up among the known aircraft types (AircraftInfo.findAircraftByIndustry). */
    val legKey: String get() = aircraftName
}
