/*
 * OkHttp interceptor that adds an Authorization header built from the session's OAuth access token
 * to each request.
 */
package com.cynorix.mobile.android.core.domain.interceptors

import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.cynorix.mobile.android.core.domain.utils.OAuthTokenUtil
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class GraphQLApiClientInterceptor(private val sessionManager: UserSessionManager) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original: Request = chain.request()
        val requestBuilder: Request.Builder = original.newBuilder()

        // Unlike AWSAuthorisationHeaderInterceptor, there is no blank check or GUEST fallback.
        // Whatever the token holds, including an empty string, goes through getAuthHeader.
        requestBuilder.addHeader(
            "Authorization", OAuthTokenUtil.getAuthHeader(sessionManager.oAuthAccessToken)
        )

        val request: Request = requestBuilder.build()
        return chain.proceed(request)
    }
}
