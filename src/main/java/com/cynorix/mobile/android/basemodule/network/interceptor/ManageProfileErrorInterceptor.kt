/*
 * Rewrites manage-profile failures as HTTP 500 errors. After the call returns, the body is read as
 * JSON. When manageProfileResponse has status Fail, in any letter case, the response is replaced
 * by one that holds only its errorHeader and errorMessage. A body that does not parse, or that
 * lacks those fields, passes through untouched.
 */
package com.cynorix.mobile.android.basemodule.network.interceptor

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONException
import org.json.JSONObject

class ManageProfileErrorInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var response = chain.proceed(chain.request())
        // peekBody copies the body without consuming it, so the original response stays readable
        // if nothing is replaced.
        val responseString: String? = response.peekBody(Long.MAX_VALUE).string()
        try {
            val root = JSONObject(responseString.orEmpty())
            if (!root.isNull("manageProfileResponse")) {
                val manageProfileResponse = root.getJSONObject("manageProfileResponse")
                if (manageProfileResponse.getString("status").equals("Fail", ignoreCase = true)) {
                    val responseBody = response.body
                    val contentType = responseBody?.contentType()
                    val body = JSONObject().apply {
                        put("errorHeader", manageProfileResponse.getString("errorHeader"))
                        put("errorMessage", manageProfileResponse.getString("errorMessage"))
                    }
                    // The old body is closed before it is swapped out, which releases its
                    // connection.
                    responseBody?.close()
                    response = response.newBuilder()
                        .body(body.toString().toResponseBody(contentType))
                        .code(500)
                        .build()
                }
            }
        } catch (e: JSONException) {
            // Not the expected JSON; the response passes through unchanged.
        }
        return response
    }

    companion object
}
