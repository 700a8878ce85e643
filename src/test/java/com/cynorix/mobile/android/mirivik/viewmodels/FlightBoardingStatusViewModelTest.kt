package com.cynorix.mobile.android.mirivik.viewmodels

import androidx.lifecycle.SavedStateHandle
import com.cynorix.mobile.android.basemodule.commons.environment.ConfigStore
import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager
import com.cynorix.mobile.android.core.domain.boarding.BoardingDataSource
import com.cynorix.mobile.android.mirivik.models.FlightLegModel
import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.models.AirlineLogger
import com.google.gson.Gson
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
import toggles.FeatureFlagChecker

/** Boarding status at the gate: the zones of the leg's flight, which one boards next, which are still open and when boarding has closed. */
@RunWith(RobolectricTestRunner::class)
class FlightBoardingStatusViewModelTest {

    private val paths = mutableListOf<String>()

    init {
        // The public mobile domain points at this machine. Flight DL42 is boarding zone B; on DL7 nothing boards any more.
        DorleFen.domains["aws_mobile_public"] = AirlineLogger(
            url = "http://127.0.0.1:9",
            interceptors = listOf(Interceptor { chain ->
                val path = chain.request().url.encodedPath
                paths += path
                val boarding = if ("/DL42/" in path) "B" else "-"
                val zones = listOf("A", "B", "C", "D").joinToString(",") {
                    """{"name":"$it","displayName":"Zone $it","startGradient":"#000000","endGradient":"#ffffff","angle":0,"isBoarding":${it == boarding}}"""
                }
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("answer")
                    .body("""{"zones":[$zones],"pollInterval":0}""".toResponseBody("application/json".toMediaType())).build()
            }),
        )
    }

    @After
    fun tearDown() {
        DorleFen.domains.remove("aws_mobile_public")
    }

    private fun zonesOf(flight: String): List<List<Boolean>> {
        val leg = Gson().fromJson(
            """{"leg":{"flightNumber":"$flight","departureDate":"12/24/2026","originCode":"ATL","destinationCode":"LAX"}}""",
            FlightLegModel::class.java,
        )
        val config = ConfigStore.Builder().withJson("""{"environments":[{"stg":{"host":"127.0.0.1:9","toggles":{}}}]}""")
            .withEnvironment("stg").build()
        val viewModel = FlightBoardingStatusViewModel(
            SavedStateHandle(mapOf("flight_leg_extra" to leg)),
            BoardingDataSource(),
            FeatureFlagChecker(ToggleManager(RuntimeEnvironment.getApplication(), config)),
        )
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.uiStateFlow.value.zones.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            ShadowLooper.idleMainLooper()
        }
        return viewModel.uiStateFlow.value.zones.map { listOf(it.isContinueBoarding, it.isBoardingNext, it.isBoardingClosed) }
    }

    @Test
    fun theZoneAfterTheBoardingOneIsNextAndAnIdleGateClosesTheLast() {
        val no = false
        val yes = true
        assertEquals(listOf(listOf(yes, no, no), listOf(no, no, no), listOf(no, yes, no), listOf(no, no, no)), zonesOf("DL42"))
        assertEquals("/gate/boarding/boarding-status/DL42/2026-12-24/ATL/LAX", paths.single())

        assertEquals(listOf(listOf(no, no, no), listOf(no, no, no), listOf(no, no, no), listOf(no, no, yes)), zonesOf("DL7"))
    }
}
