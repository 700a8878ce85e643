package com.cynorix.mobile.android.chat.viewmodel

import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext
import com.cynorix.mobile.android.chat.ChatOmniture
import com.cynorix.mobile.android.core.domain.livechat.LiveChatDataSource
import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.models.AirlineLogger
import livechat.result.LiveChatResult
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

/** Message us: the customer's mobile number asks an agent to start a chat, and a number that is not a mobile one is refused. */
@RunWith(RobolectricTestRunner::class)
class LiveChatViewModelTest {

    private val sentBodies = mutableListOf<String>()

    init {
        // The private mobile domain points at this machine; it calls back mobile numbers only.
        DorleFen.domains["aws_mobile_private"] = AirlineLogger(
            url = "http://127.0.0.1:9",
            interceptors = listOf(Interceptor { chain ->
                val body = Buffer().also { chain.request().body!!.writeTo(it) }.readUtf8()
                sentBodies += body
                assertEquals("/livesupport/chat", chain.request().url.encodedPath)
                val (code, answer) = if ("4045550123" in body) 200 to """{"callId":"call-7","retryRequired":false}"""
                else 400 to """{"errorCode":"MOB5002","errorMessage":"Enter a mobile number."}"""
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("answer")
                    .body(answer.toResponseBody("application/json".toMediaType())).build()
            }),
        )
    }

    @After
    fun tearDown() {
        DorleFen.domains.remove("aws_mobile_private")
    }

    private fun chat(viewModel: LiveChatViewModel, phone: String): LiveChatResult {
        val before = viewModel.uiState.value
        viewModel.startLiveChat(phone, "+1")
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.uiState.value === before && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            ShadowLooper.idleMainLooper()
        }
        return viewModel.uiState.value!!
    }

    @Test
    fun aMobileNumberStartsAChatAndALandlineIsRefused() {
        val viewModel = LiveChatViewModelFactory(LiveChatDataSource(), ChatOmniture(TrackingContext(RuntimeEnvironment.getApplication())))
            .create(LiveChatViewModel::class.java)

        assertTrue(chat(viewModel, "4045550123") is LiveChatResult.Success)
        assertTrue(sentBodies.single().contains("\"customerCountryCode\":\"1\""))

        val refused = chat(viewModel, "4045550000") as LiveChatResult.Error
        assertEquals("MOB5002", refused.error?.errorCode)
    }
}
