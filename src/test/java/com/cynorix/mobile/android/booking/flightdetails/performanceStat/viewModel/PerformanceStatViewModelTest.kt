package com.cynorix.mobile.android.booking.flightdetails.performanceStat.viewModel

import com.cynorix.mobile.android.booking.flightdetails.performanceStat.viewState.PerformanceStatViewState
import com.cynorix.mobile.android.core.domain.performanceStat.repository.PerformanceStatRepository
import com.cynorix.mobile.android.core.domain.performanceStat.request.PerformanceStatRequest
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
import org.robolectric.shadows.ShadowLooper

/** On-time performance: each flight's statistics are asked for and shown rounded as percentages; a flight the service refuses is left out. */
@RunWith(RobolectricTestRunner::class)
class PerformanceStatViewModelTest {

    init {
        // The statistics domain points at this machine; it knows flight 1234 only.
        DorleFen.domains["aws_performance_stats"] = AirlineLogger(
            url = "http://127.0.0.1:9",
            interceptors = listOf(Interceptor { chain ->
                val url = chain.request().url
                assertEquals("/flightPerformance/v1/statistics", url.encodedPath)
                assertEquals("ATL", url.queryParameter("departureAirportCode"))
                val (code, answer) = if (url.queryParameter("flightNum") == "1234")
                    200 to """{"cancellationStatPct":0.4,"a30DelayedStatPct":12.5,"a15InTimeStatPct":81.49}"""
                else 404 to """{"errorCode":"404","errorMessage":"No statistics."}"""
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("answer")
                    .body(answer.toResponseBody("application/json".toMediaType())).build()
            }),
        )
    }

    @After
    fun tearDown() {
        DorleFen.domains.remove("aws_performance_stats")
    }

    @Test
    fun eachFlightsStatisticsAreShownAsRoundedPercentages() {
        val viewModel = PerformanceStatViewModel(PerformanceStatRepository())
        viewModel.fetchPerformanceStat(listOf("1234", "5678").map { PerformanceStatRequest("LAX", "ATL", "2026-03-01T08:00", "DL", it) })

        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.uiState.value !is PerformanceStatViewState.Success && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            ShadowLooper.idleMainLooper()
        }
        val stats = (viewModel.uiState.value as PerformanceStatViewState.Success).response
        assertEquals(setOf("1234"), stats.keys)
        val flight = stats.getValue("1234")
        assertEquals(listOf("0%", "13%", "N/A", "81%"), listOf(flight.cancellationsStat, flight.delayStat, flight.sixtyMinutesDelayStat, flight.inTimeStat))
    }
}
