/*
 * Remaps every response code above 200 to 500 and keeps the body, so 201, 302 and 404 all arrive
 * as 500. Codes of 200 or below pass through untouched.
 */
package com.cynorix.mobile.android.basemodule.network.interceptor

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class ServerErrorInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        return if (response.code > CODE_SUCCESS) {
            response.newBuilder().body(response.body).code(CODE_SERVER_ERROR).build()
        } else {
            response
        }
    }

    companion object {
        const val CODE_SUCCESS = 200
        const val CODE_SERVER_ERROR = 500
    }
}
