/*
 * An OkHttp interceptor that replaces the body of each outgoing request with a JSON object holding
 * the session's OAuth access token, and keeps the original HTTP method. When the token is empty,
 * the request goes on unchanged.
 */
package com.cynorix.mobile.android.core.domain.deltasyncexperience

import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject

/**
 *  Interceptor to add the OAuth access token to the request body
 * **/
class InFlightWifiInterceptor(private val sessionManager: UserSessionManager) : Interceptor {

    private val mediaType = "application/json"
    /**
     * Builds a body such as {"token":"abc"}, and JSONObject escapes the value.
     */
    private fun addToken(tokenValue: String): RequestBody {
        val jsonObject = JSONObject()
        jsonObject.put("token", tokenValue)
        val json = jsonObject.toString()
        return json.toRequestBody(mediaType.toMediaType())
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val method = chain.request().method
        val builder = chain.request().newBuilder()
        // The token is read twice, once for this check and once for the body, and an empty string
        // skips the rewrite.
        if (sessionManager.getOAuthAccessToken().isNotEmpty()){
            builder.method(method, addToken(sessionManager.getOAuthAccessToken()))
        }
        return chain.proceed(builder.build())
    }

}
