/*
 * Wraps a TripsSaveSeatsRequest as the body sent to the "trips/saveSeats" endpoint, using the same
 * fixed domain identifier and X-Adapter header as the seat-map load request.
 */
package com.cynorix.mobile.android.booking.seatmap.services.dorlefen

import androidx.compose.runtime.internal.StabilityInferred

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier

@StabilityInferred(parameters = 0)
class TripsSaveSeatAirlineRequest(saveSeatsRequest: TripsSaveSeatsRequest) : AirlineRequest {

    override val domainIdentifier: DomainIdentifier = DomainIdentifier("aws_mobile_private")

    override val endpoint: String = "trips/saveSeats"

    override val body: TripsSaveSeatsRequest = saveSeatsRequest

    override val headers: Map<String, String> = mapOf("X-Adapter" to "mobile")
}
