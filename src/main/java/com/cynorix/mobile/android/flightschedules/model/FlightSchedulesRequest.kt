/*
 * Root XML element flightSchedulesRequest for the schedule call, with requestInfo and schedules
 * child elements bound to the backing fields.
 */
package com.cynorix.mobile.android.flightschedules.model

import androidx.annotation.Keep
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "flightSchedulesRequest")
@Keep
data class FlightSchedulesRequest(
    @field:Element(name = "requestInfo") val requestInfo: FlightScheduleRequestInfo,
    @field:Element(name= "schedules") val flightSchedule: FlightSchedule,
)
