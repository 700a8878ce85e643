/*
 * Wraps a SeatMapRequest as the request body for the "mytrips/postpurchaseseats" endpoint, pairing
 * it with a fixed domain identifier and an X-Adapter header; all values are set at construction
 * and never change.
 */
package com.cynorix.mobile.android.booking.seatmap.services.dorlefen

import androidx.compose.runtime.internal.StabilityInferred

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier

@StabilityInferred(parameters = 0)
class SeatMapAirlineRequest(seatMapRequest: SeatMapRequest) : AirlineRequest {
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("aws_mobile_private")

    override val endpoint: String = "mytrips/postpurchaseseats"

    override val body: SeatMapRequest = seatMapRequest

    override val headers: Map<String, String> = mapOf("X-Adapter" to "mobile")
}
