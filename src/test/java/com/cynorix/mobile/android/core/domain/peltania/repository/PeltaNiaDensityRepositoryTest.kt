package com.cynorix.mobile.android.core.domain.peltania.repository

import com.cynorix.mobile.android.basemodule.commons.environment.ConfigStore
import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.core.domain.peltania.model.DensityResponseModel
import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.models.AirlineLogger
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import kotlinx.coroutines.runBlocking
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
import toggles.FeatureFlagChecker

/** Lounge density for an airport and gate: the endpoint the toggles pick, the answer read back, and a brownout answered locally. */
@RunWith(RobolectricTestRunner::class)
class PeltaNiaDensityRepositoryTest {

    private val asked = mutableListOf<String>()

    init {
        // The lounge service's domain points at this machine, and its answer is given here.
        DorleFen.domains["aws_mobile_private"] = AirlineLogger(
            url = "http://127.0.0.1:9",
            interceptors = listOf(Interceptor { chain ->
                asked += chain.request().url.encodedPath + "?" + chain.request().url.encodedQuery
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body("""{"skyclubs":[],"departureGatePOI":"B12"}""".toResponseBody("application/json".toMediaType())).build()
            }),
        )
    }

    @After
    fun tearDown() {
        DorleFen.domains.remove("aws_mobile_private")
    }

    private val toggles = ToggleManager(
        RuntimeEnvironment.getApplication(),
        ConfigStore.Builder()
            .withJson("""{"environments":[{"stg":{"host":"127.0.0.1:9","toggles":{"zulu_peltania_rewrite":true,"brown_out_peltania":false}}}]}""")
            .withEnvironment("stg")
            .build()
    ).apply { loadToggles(false) }

    private val repository = PeltaNiaDensityRepository(FeatureFlagChecker(toggles))

    @Test
    fun densityIsAskedForTheAirportAndGateUnlessBrownedOut() {
        val density = runBlocking { repository.getPeltaNiaDensityResponse("ATL", "B5") }
        assertEquals("B12", ((density as SuccessResult<DensityResponseModel>).data)?.departureGatePOI)
        assertEquals(listOf("/peltania/density?airportCode=ATL&departureGate=B5"), asked)

        toggles.setToggle("brown_out_peltania", true)
        val brownedOut = runBlocking { repository.getPeltaNiaDensityResponse("ATL") }
        assertEquals("503", ((brownedOut as ErrorResult<NetworkError>).error)?.errorCode)
        assertEquals(1, asked.size)
    }
}
