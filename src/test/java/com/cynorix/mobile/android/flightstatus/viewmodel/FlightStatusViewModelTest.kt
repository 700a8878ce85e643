package com.cynorix.mobile.android.flightstatus.viewmodel

import com.cynorix.mobile.android.basemodule.commons.models.FlightStatusRequest
import com.cynorix.mobile.android.basemodule.commons.repository.FlightStatusRepository
import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.models.AirlineLogger
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** Flight status by number: the service's legs become the result screen's route, date, times, gates and delay. */
@RunWith(RobolectricTestRunner::class)
class FlightStatusViewModelTest {

    private val requests = mutableListOf<String>()

    init {
        // The public mobile domain points at this machine. DL42 flies ATL-JFK (20 minutes late) and JFK-LHR.
        DorleFen.domains["aws_mobile_public"] = AirlineLogger(
            url = "http://127.0.0.1:9",
            interceptors = listOf(Interceptor { chain ->
                requests += chain.request().url.encodedPath + " " + Buffer().also { chain.request().body!!.writeTo(it) }.readUtf8()
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("answer")
                    .body(answer.toResponseBody("application/json".toMediaType())).build()
            }),
        )
    }

    @After
    fun tearDown() {
        DorleFen.domains.remove("aws_mobile_public")
    }

    private fun leg(from: String, to: String, departs: String, departed: String?, arrives: String, gate: String) = """
        {"flightNum":"42","legNumber":"1","status":"On Time","statusColor":"green","duration":"2h","delayDuration":"",
         "aircraft":{"code":"321","name":"Airbus A321"},"flightPositions":{"actualFlightPositions":[],"plannedFlightPositions":[]},
         "departureAirport":{"station":{"code":"$from","cityName":"City $from","coordinate":{"latitude":"1","longitude":"2"},"countryCode":"US","name":"$from"},
           "terminal":{"code":"S","name":"S"},"gate":{"identifier":"$gate"},"baggageClaim":{"identifier":null},
           "scheduledLocalDateTime":"$departs","actualLocalDateTime":${departed?.let { "\"$it\"" }},"estimatedLocalDateTime":null,
           "actualGMTDateTime":"","estimatedGMTDateTime":"","scheduledGMTDateTime":"$departs"},
         "arrivalAirport":{"station":{"code":"$to","cityName":"City $to","coordinate":{"latitude":"3","longitude":"4"},"countryCode":"US","name":"$to"},
           "terminal":{"code":"","name":""},"gate":null,"baggageClaim":{"identifier":null},
           "scheduledLocalDateTime":"$arrives","actualLocalDateTime":null,"estimatedLocalDateTime":null,
           "actualGMTDateTime":"","estimatedGMTDateTime":"","scheduledGMTDateTime":"$arrives"}}"""

    private val answer = """{"flightNumber":"42","originDepartureDate":"2026-12-24","datedOperatingSegment":{
        "carrier":{"code":"DL","name":"Delta"},"duration":"10h","flightNumber":"42","stops":1,"throughFlightindicator":true,"changeofGaugeIndicator":false,
        "datedOperatingLegs":[${leg("ATL", "JFK", "2026-12-24T08:00:00", "2026-12-24T08:20:00", "2026-12-24T10:00:00", "A12")},
                              ${leg("JFK", "LHR", "2026-12-24T18:00:00", null, "2026-12-25T06:00:00", "B4")}]}}"""

    @Test
    fun aFlightNumberLookupShowsTheRouteAndEachLegsGateAndDelay() {
        val context = RuntimeEnvironment.getApplication()
        val viewModel = FlightStatusViewModel(FlightStatusRepository())
        // As FlightStatusResultFragment asks for a flight opened from the search (no segment picked).
        viewModel.makeRequest(context, FlightStatusRequest("DL", "42", "2026-12-24"), false)
        viewModel.setSegment("", "")
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.uiState.value !is FlightStatusState.Success && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            ShadowLooper.idleMainLooper()
        }
        val response = (viewModel.uiState.value as FlightStatusState.Success).response
        assertEquals("/flight-status-mobile/details", requests.single().substringBefore(' '))
        assertEquals(true, "\"flightNumber\":\"42\"" in requests.single() && "\"flightOriginDate\":\"2026-12-24\"" in requests.single())

        assertEquals(listOf("Thu, Dec 24, 2026", "Carrier flight number DL 42"), listOf(response.originDepartureDate, response.flightNumber))
        assertEquals("ATL – JFK – LHR", response.route)
        assertEquals(listOf("ATL", "JFK", "JFK", "LHR"), response.legs.flatMap { listOf(it.departureAirportCode, it.arrivalAirportCode) })
        assertEquals(listOf("S,A12", "S,B4"), response.legs.map { it.departureTerminalGate })
        assertEquals(listOf("Thu, Dec 24, 2026", "Fri, Dec 25, 2026"), response.legs.map { it.arrivalDate })
        assertEquals("Status delayed 0h 20m", response.legs[0].departureDelay)
        assertEquals(null, response.legs[1].departureDelay)
    }
}
