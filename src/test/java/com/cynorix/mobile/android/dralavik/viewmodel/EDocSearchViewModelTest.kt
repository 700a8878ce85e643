package com.cynorix.mobile.android.dralavik.viewmodel

import com.cynorix.mobile.android.dralavik.dorlefen.EDocSearchTextAuthenticationDataSource
import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.models.AirlineLogger
import dralavik.lookup.state.DocumentSearchState
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Looking up eCredits by contact: the code the customer got by text is checked, and the search result or the refusal is shown. */
@RunWith(RobolectricTestRunner::class)
class EDocSearchViewModelTest {

    private val sentTokens = mutableListOf<String?>()

    init {
        // The payment domain points at this machine; a code other than 123456 is refused there.
        DorleFen.domains["aws_payment"] = AirlineLogger(
            url = "http://127.0.0.1:9",
            interceptors = listOf(Interceptor { chain ->
                val token = chain.request().header("SMSToken")
                sentTokens += token
                assertEquals("/dralavik/textAuthentication", chain.request().url.encodedPath)
                val (code, body) = if (token == "123456") 200 to """{"isSearchSuccessful":true}"""
                else 401 to """{"errorCode":"401","errorMessage":"That code has expired."}"""
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("answer")
                    .body(body.toResponseBody("application/json".toMediaType())).build()
            }),
        )
    }

    @After
    fun tearDown() {
        DorleFen.domains.remove("aws_payment")
    }

    private fun verify(viewModel: EDocSearchViewModel, code: String): DocumentSearchState {
        viewModel.initiateVerifyTextAuthentication(code, "lookup-1", enableAPIBrownout = false)
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.uiState.value is DocumentSearchState.Loading && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            ShadowLooper.idleMainLooper()
        }
        return viewModel.uiState.value!!
    }

    @Test
    fun theTextedCodeFindsTheDocumentsAndAnExpiredOneIsRefused() {
        val viewModel = EDocSearchViewModel(EDocSearchTextAuthenticationDataSource())

        val found = verify(viewModel, "123456")
        assertTrue((found as DocumentSearchState.SuccessResponse).response.isSearchSuccessful)

        val refused = verify(viewModel, "999999")
        assertEquals("That code has expired.", (refused as DocumentSearchState.Error).networkError?.errorMessage)
        assertEquals(listOf<String?>("123456", "999999"), sentTokens)
    }
}
