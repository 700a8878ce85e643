package com.cynorix.mobile.android.flightstatus.viewmodel

import com.cynorix.mobile.android.basemodule.commons.models.FlightStatusRequest
import com.cynorix.mobile.android.basemodule.commons.repository.FlightStatusRepository
import com.cynorix.mobile.android.feeds.models.FlightLegItem
import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.models.AirlineLogger
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * How a flight-status lookup is asked and answered: watched through or change-of-gauge flights are asked by route,
 * other legs by number and leg date; a lookup opened for one segment shows only that segment's leg; an answer
 * without a flight, or the service in brown-out, shows an error.
 */
@RunWith(RobolectricTestRunner::class)
class FlightStatusLookupRulesTest {

    private var answer = ""

    init {
        DorleFen.domains["aws_mobile_public"] = AirlineLogger(
            url = "http://127.0.0.1:9",
            interceptors = listOf(Interceptor { chain ->
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("answer")
                    .body(answer.toResponseBody("application/json".toMediaType())).build()
            }),
        )
    }

    @After
    fun tearDown() {
        DorleFen.domains.remove("aws_mobile_public")
    }

    private fun leg(from: String, to: String, departs: String, arrives: String) = """
        {"flightNum":"42","legNumber":"1","status":"On Time","statusColor":"green","duration":"2h","delayDuration":"",
         "aircraft":{"code":"321","name":"Airbus A321"},"flightPositions":{"actualFlightPositions":[],"plannedFlightPositions":[]},
         "departureAirport":{"station":{"code":"$from","cityName":"City $from","coordinate":{"latitude":"1","longitude":"2"},"countryCode":"US","name":"$from"},
           "terminal":{"code":"","name":""},"gate":null,"baggageClaim":{"identifier":null},"scheduledLocalDateTime":"$departs",
           "actualLocalDateTime":null,"estimatedLocalDateTime":null,"actualGMTDateTime":"","estimatedGMTDateTime":"","scheduledGMTDateTime":"$departs"},
         "arrivalAirport":{"station":{"code":"$to","cityName":"City $to","coordinate":{"latitude":"3","longitude":"4"},"countryCode":"US","name":"$to"},
           "terminal":{"code":"","name":""},"gate":null,"baggageClaim":{"identifier":null},"scheduledLocalDateTime":"$arrives",
           "actualLocalDateTime":null,"estimatedLocalDateTime":null,"actualGMTDateTime":"","estimatedGMTDateTime":"","scheduledGMTDateTime":"$arrives"}}"""

    private fun lookUp(viewModel: FlightStatusViewModel, brownout: Boolean = false): FlightStatusState {
        viewModel.setUiState(FlightStatusState.Loading(true))
        viewModel.makeRequest(RuntimeEnvironment.getApplication(), FlightStatusRequest("DL", "42", "2026-12-24"), brownout)
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.uiState.value is FlightStatusState.Loading && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            ShadowLooper.idleMainLooper()
        }
        return viewModel.uiState.value!!
    }

    @Test
    fun lookupsAreAskedAndAnsweredByTheirRules() {
        val viewModel = FlightStatusViewModel(FlightStatusRepository())
        val through = FlightLegItem("DL", "42", "2026-12-24T08:00:00", "ATL", "LHR", "2026-12-25").apply { throughFlightIndicator = "TRUE" }
        val single = FlightLegItem("DL", "7", "2026-12-26T09:30:00", "JFK", "BOS", "2026-12-26")
        assertEquals(listOf(FlightStatusRequest("VS", "42", flightOriginDate = "2026-12-24", originAirportCode = "ATL", destinationAirportCode = "LHR"),
            FlightStatusRequest("VS", "7", legDepartureDate = "2026-12-26")), viewModel.toRequests(listOf(through, single)))

        // Opened for the JFK-LHR segment of a through flight: only that leg is shown.
        val throughFlight = """{"flightNumber":"42","originDepartureDate":"2026-12-24","datedOperatingSegment":{
            "carrier":{"code":"DL","name":"Delta"},"duration":"10h","flightNumber":"42","stops":1,"throughFlightindicator":true,"changeofGaugeIndicator":false,
            "datedOperatingLegs":[${leg("ATL", "JFK", "2026-12-24T08:00:00", "2026-12-24T10:00:00")},
                                  ${leg("JFK", "LHR", "2026-12-24T18:00:00", "2026-12-25T06:00:00")}]}}"""
        answer = throughFlight
        viewModel.setSegment("JFK", "LHR")
        val segment = (lookUp(viewModel) as FlightStatusState.Success).response
        assertEquals(listOf("JFK", "LHR"), segment.legs.flatMap { listOf(it.departureAirportCode, it.arrivalAirportCode) })

        answer = """{"flightNumber":"42","originDepartureDate":"2026-12-24"}"""
        assertEquals(FlightStatusState.Error(null), lookUp(FlightStatusViewModel(FlightStatusRepository())))
        // In brown-out the service is not asked; the error carries no text of its own (the screen shows its default).
        answer = throughFlight
        assertEquals(FlightStatusState.Error(null), lookUp(FlightStatusViewModel(FlightStatusRepository()), brownout = true))
    }
}
