/*
 * Adds a TransactionId header to each request, built from a fixed prefix and the TLTSID cookie
 * from CookieStoreManager.
 */
package com.cynorix.mobile.android.basemodule.network.interceptor

import com.cynorix.mobile.android.basemodule.network.cookie.CookieStoreManager
import okhttp3.Interceptor
import okhttp3.Response

class TransactionIdInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originRequest = chain.request().newBuilder()
        val tltSessionId = CookieStoreManager.getInstance().getCookieValue("TLTSID")

        // header replaces any existing TransactionId; with no cookie the value is just sampleair-.
        return chain.proceed(
            originRequest.header(
                "TransactionId", "sampleair-" +
                        (tltSessionId ?: "")
            ).build()
        )
    }
}
