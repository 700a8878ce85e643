package com.cynorix.mobile.android.mirivik.viewmodels

import androidx.lifecycle.SavedStateHandle
import com.cynorix.mobile.android.basemodule.commons.environment.ConfigStore
import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager
import com.cynorix.mobile.android.core.domain.googlewallet.GoogleWalletDataSource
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import toggles.FeatureFlagChecker
import uistate.GoogleWalletUiState

/** Adding a boarding pass to Google Wallet: the pass's token is fetched for the flight, and a refusal is shown as an error. */
@RunWith(RobolectricTestRunner::class)
class GoogleWalletViewModelTest {

    private val sentBodies = mutableListOf<String>()

    init {
        // The private mobile domain points at this machine; trip ABC123 gets a token, any other is refused.
        DorleFen.domains["aws_mobile_private"] = AirlineLogger(
            url = "http://127.0.0.1:9",
            interceptors = listOf(Interceptor { chain ->
                val body = Buffer().also { chain.request().body!!.writeTo(it) }.readUtf8()
                sentBodies += body
                assertEquals("/checkin/googlewallet/v1/wallet", chain.request().url.encodedPath)
                val (code, answer) = if ("ABC123" in body) 200 to """{"result":"jwt-for-ABC123","statusCode":200}"""
                else 500 to """{"errorCode":"500","errorMessage":"No boarding pass for this trip."}"""
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("answer")
                    .body(answer.toResponseBody("application/json".toMediaType())).build()
            }),
        )
    }

    @After
    fun tearDown() {
        DorleFen.domains.remove("aws_mobile_private")
        DorleFen.failures.clear()
    }

    private fun walletFor(pnr: String): GoogleWalletUiState {
        val config = ConfigStore.Builder().withJson("""{"environments":[{"stg":{"host":"127.0.0.1:9","toggles":{}}}]}""")
            .withEnvironment("stg").build()
        val viewModel = GoogleWalletViewModel(
            GoogleWalletDataSource(),
            FeatureFlagChecker(ToggleManager(RuntimeEnvironment.getApplication(), config)),
            SavedStateHandle(mapOf("com.cynorix.mobile.android.pnr" to pnr, "com.cynorix.mobile.android.flightNumber" to "DL42")),
        )
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.uiState.value is GoogleWalletUiState.LoadingEvent && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            ShadowLooper.idleMainLooper()
        }
        return viewModel.uiState.value!!
    }

    @Test
    fun theTripsTokenSavesThePassAndARefusalIsShown() {
        assertEquals(GoogleWalletUiState.SavePassesEvent("jwt-for-ABC123"), walletFor("ABC123"))
        assertTrue(sentBodies.single().contains("\"flightNumber\":\"DL42\""))

        val refused = walletFor("XYZ999") as GoogleWalletUiState.ErrorEvent
        assertEquals("No boarding pass for this trip.", refused.error?.errorMessage)
    }
}
