/*
 * Turns a 302 response that carries a Location header into a built 200 response. The new
 * response's body is a JSON object holding that location under the url key. Any other status, or a
 * 302 without Location, is returned unchanged.
 */
package com.cynorix.mobile.android.basemodule.network.interceptor

import io.ktor.http.HttpStatusCode
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONObject

class RedirectInterceptor2 : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var response = chain.proceed(chain.request())
        // Only 302 is caught; 301, 303, 307 and 308 pass through as they are.
        if (response.code != InterceptorConstants.HTTP_REDIRECTION_CODE) return response
        val location = response.header(InterceptorConstants.HTTP_LOCATION) ?: return response

        // The redirect target is handed back in a JSON body instead of being followed
        val json = JSONObject().apply {
            put(
                InterceptorConstants.JSON_URL_KEY, location
            )
        }.toString()

        // Closes the original response to release its body; only its protocol is reused below.
        response.close()
        response = Response.Builder()
            .request(chain.request())
            .protocol(response.protocol)
            .message(HttpStatusCode.OK.description)
            .code(HttpStatusCode.OK.value)
            .body(json.toResponseBody(null))
            .build()

        return response
    }

    companion object
}
