/*
 * Appends the Loyalty dummy key and value from DummyHeaderConfig to each outgoing request while
 * the dummy header flag is on; otherwise the request is forwarded unchanged.
 */
package com.cynorix.mobile.android.basemodule.network.interceptor

import config.DummyHeaderConfig
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor for adding the Loyalty dummy header when enabled.
 */
class LoyaltyDummyHeaderInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val request = originalRequest.newBuilder()

        if (DummyHeaderConfig.isDummyHeaderEnabled()) {
            val dummyHeaderKey = DummyHeaderConfig.getLoyaltyDummyHeaderKey()
            val dummyHeaderValue = DummyHeaderConfig.getLoyaltyDummyHeaderValue()
            // addHeader appends rather than replaces, so an existing header with this key is kept
            // alongside the new one.
            request.addHeader(dummyHeaderKey, dummyHeaderValue)
        }

        return chain.proceed(request.build())
    }
}
