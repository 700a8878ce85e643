/*
 * Describes one flight-schedule call as an AirlineRequest: the given request object becomes the
 * body, sent as XML to the getFlightSchedule endpoint under the v2 domain identifier with one
 * fixed header.
 */
package com.cynorix.mobile.android.flightschedules.model

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.dorlefen.utility.ContentType

class FlightScheduleApiCall(flightScheduleRequest: FlightSchedulesRequest) : AirlineRequest {
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("v2")
    override val body: FlightSchedulesRequest = flightScheduleRequest
    override val contentType: ContentType = ContentType.XML
    override val headers: Map<String, String> = mapOf("response-json" to "true")

    override val endpoint: String = "getFlightSchedule"

}
