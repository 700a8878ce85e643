/*
 * Holds the details shown for one flight in a single value object: route stats, equipment,
 * coordinates, travelled and planned paths, amenities per cabin, times, airports, terminals and
 * gates. Nearly every field is optional and defaults to null.
 */
package com.cynorix.mobile.android.mirivik.models

import com.cynorix.mobile.android.basemodule.commons.models.ActualFlightPosition
import com.google.android.gms.maps.model.LatLng
import org.json.JSONObject

/**
 * Only actualFlightPositions, timeRemaining and timeInFlight have no default, so every caller must
 * pass them, though the last two may be null. travelTimeHours, travelTimeMinutes and baseUrl are
 * var and can change after construction. Endpoints and the current position are held as separate
 * nullable Doubles, while the paths are LatLng lists. As a plain class, not a data class, it has
 * no generated equals or copy.
 */
class FlightDetails2(
val flightDistance: String? = null,
val onTimeStat: String? = null,
val cancellationStat: String? = null,
val onTimePlus30: String? = null,
val onTimePlus60: String? = null,
val equipmentType: String? = null,
val equipmentCode: String? = null,
val originLatitude: Double? = null,
val originLongitude: Double? = null,
val destinationLatitude: Double? = null,
val destinationLongitude: Double? = null,
val currentLatitude: Double? = null,
val currentLongitude: Double? = null,
val travelledPath: List<LatLng>? = null,
val plannedPath: List<LatLng>? = null,
var travelTimeHours: String? = null,
var travelTimeMinutes: String? = null,
val amenitiesBasic: ArrayList<AmenityItem>? = null,
val amenities: ArrayList<AmenityItem>? = null,
val amenitiesComfortPlus: ArrayList<AmenityItem>? = null,
val amenitiesDeltaOne: ArrayList<AmenityItem>? = null,
val aircraft: JSONObject? = null,
var baseUrl: String? = null,
val actualFlightPositions: List<ActualFlightPosition>,
val timeRemaining: String?,
val timeInFlight: String?,
val flightNumber: String? = null,
val formattedDepartureTime : String? = null,
val formattedArrivalTime: String? = null,
val flightStatus : String? = null,
val arrivalTimeMessage: String? = null,
val departureTimeMessage: String? = null,
val departureDate: String? = null,
val arrivalDate: String? = null,
val departureAirportCode: String? = null,
val arrivalAirportCode: String? = null,
val departureCity: String? = null,
val arrivalCity: String? = null,
val departureTerminal: String? = null,
val arrivalTerminal: String? = null,
val departureGate: String? = null,
val arrivalGate: String? = null,
)
