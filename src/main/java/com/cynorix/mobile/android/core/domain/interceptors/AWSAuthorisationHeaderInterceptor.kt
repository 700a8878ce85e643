/*
 * OkHttp interceptor that copies each outgoing request, adds an Authorization header based on the
 * session's OAuth token, and forwards the copy down the chain.
 */
package com.cynorix.mobile.android.core.domain.interceptors

import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.cynorix.mobile.android.core.domain.utils.OAuthTokenUtil
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Adds the OAuth Authorization header, or "GUEST" when no access token is present.
 */
class AWSAuthorisationHeaderInterceptor(private val sessionManager: UserSessionManager) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original: Request = chain.request()
        val requestBuilder: Request.Builder = original.newBuilder()

        // A token that is empty or only whitespace counts as absent and yields the literal GUEST.
        // Any other token is formatted by OAuthTokenUtil, for example "abc" becomes whatever
        // getAuthHeader("abc") returns.
        requestBuilder.addHeader(
            "Authorization",
            if (!sessionManager.oAuthAccessToken.isBlank())
                OAuthTokenUtil.getAuthHeader(sessionManager.oAuthAccessToken)
            else
                "GUEST"
        )

        val request: Request = requestBuilder.build()
        // The header-bearing copy is what continues down the chain, and the response comes back
        // unchanged.
        return chain.proceed(request)
    }
}
