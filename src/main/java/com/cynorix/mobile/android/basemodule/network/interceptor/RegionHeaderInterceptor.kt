/*
 * Adds an akaalb_region header, carrying the region given at construction, to every outgoing
 * request.
 */
package com.cynorix.mobile.android.basemodule.network.interceptor

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class RegionHeaderInterceptor(private var region: String): Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val request = originalRequest.newBuilder()

        // The header is appended, so any akaalb_region header already on the request stays as
        // well.
        request.addHeader("akaalb_region", region)

        return chain.proceed(request.build())
    }
}
