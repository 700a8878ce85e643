package com.cynorix.mobile.android.basemodule.network.interceptor

import com.cynorix.mobile.android.basemodule.network.cookie.CookieStoreManager
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Session cookies: one that a service sets is sent back on later calls to its domain, and to no other. */
@RunWith(RobolectricTestRunner::class)
class CookieInterceptorTest {

    @Test
    fun aCookieThatAResponseSetsGoesBackOnlyToItsDomain() {
        CookieStoreManager.getInstance().clearCookies()
        val sentCookies = mutableListOf<String?>()
        // The last interceptor answers every call itself, so nothing leaves the machine.
        val client = OkHttpClient.Builder()
            .addInterceptor(CookieInterceptor())
            .addInterceptor(Interceptor { chain ->
                sentCookies += chain.request().header("cookie")
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("ok")
                    .header("Set-Cookie", "TLTSID=abc123; Path=/; Domain=services.example.com")
                    .body("".toResponseBody()).build()
            })
            .build()

        for (url in listOf("https://services.example.com/login", "https://services.example.com/trips", "https://other.example.org/")) {
            client.newCall(Request.Builder().url(url).build()).execute().close()
        }

        assertEquals(listOf("", "TLTSID=abc123", ""), sentCookies)
        assertEquals("abc123", CookieStoreManager.getInstance().getCookieValue("tltsid"))
    }
}
