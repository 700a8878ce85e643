package com.cynorix.mobile.android.core.domain.customerror

import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.models.AirlineLogger
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A failed answer of a module's request gets that module's localised title and message, when its error code is mapped. */
@RunWith(RobolectricTestRunner::class)
class CustomErrorInterceptorTest {

    private fun answer(chain: Interceptor.Chain, code: Int, body: String): Response =
        Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("canned")
            .body(body.toResponseBody("application/json".toMediaType())).build()

    init {
        // The error mapping service's domain points at this machine, and its answer is given here.
        DorleFen.domains["aws_error_mapping"] = AirlineLogger(
            url = "http://127.0.0.1:9",
            interceptors = listOf(Interceptor { chain ->
                answer(chain, 200, """{"errormessages":[{"errorId":"LG001","errorMessageTitle":"Account locked","errorMessageDescription":"Call us"}]}""")
            }),
        )
    }

    @After
    fun tearDown() {
        DorleFen.domains.remove("aws_error_mapping")
    }

    private var sentModuleHeader: String? = "unset"

    private fun call(code: Int, body: String, module: String?): JSONObject {
        val client = OkHttpClient.Builder()
            .addInterceptor(CustomErrorInterceptor(CustomErrorDataSource()))
            .addInterceptor(Interceptor { chain ->
                sentModuleHeader = chain.request().header("ZuluCustomErrorModule")
                answer(chain, code, body)
            })
            .build()
        val request = Request.Builder().url("http://127.0.0.1:9/login").apply {
            module?.let { header("ZuluCustomErrorModule", it) }
        }.build()
        return JSONObject(client.newCall(request).execute().body!!.string())
    }

    @Test
    fun mappedFailureCodeGetsTheModulesMessage() {
        val mapped = call(401, """{"errorCode":"LG001","errorMessage":"raw"}""", "login")
        assertEquals(listOf("Account locked", "Call us", "LG001"),
            listOf(mapped.getString("errorHeader"), mapped.getString("errorMessage"), mapped.getString("errorCode")))
        assertNull(sentModuleHeader)

        assertEquals("raw", call(401, """{"errorCode":"LG999","errorMessage":"raw"}""", "login").getString("errorMessage"))
        assertEquals("raw", call(200, """{"errorCode":"LG001","errorMessage":"raw"}""", "login").getString("errorMessage"))
        assertEquals("raw", call(401, """{"errorCode":"LG001","errorMessage":"raw"}""", null).getString("errorMessage"))
    }
}
