/*
 * Resends a request that got a 307 answer to its Location URL, keeping the method, headers and
 * body; any other code is returned unchanged.
 */
package com.cynorix.mobile.android.basemodule.network.interceptor

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class RedirectInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val response: Response = chain.proceed(chain.request())
        return when (response.code) {
            // Temporary redirect: repeat the request against the Location header.
            307 -> {
                // Location is resolved relative to the request URL. A missing or unresolvable
                // value keeps the 307 response.
                val redirectUrl = response.header("Location")?.let { chain.request().url.resolve(it) }
                if (redirectUrl != null) {
                    response.close()
                    val redirectRequest = chain.request().newBuilder().url(redirectUrl).build()
                    // Only one hop is followed: a second 307 is returned as it is.
                    return chain.proceed(redirectRequest)
                } else {
                    return response
                }
            }
            else -> response
        }
    }

    companion object
}
