/*
 * Adds an Accept-Language header, with the value from LocaleUtils, to every request before passing
 * it down the chain.
 */
package com.cynorix.mobile.android.basemodule.network.interceptor

import com.cynorix.mobile.android.basemodule.commons.util.LocaleUtils
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Interceptor for adding locale to the API header.
 */
class AcceptLanguageInterceptor : Interceptor {
    private fun addAcceptLanguage(request: Request): Request {
        // addHeader appends, so a request that already carries Accept-Language ends up with two
        // values.
        return request.newBuilder()
            .addHeader("Accept-Language", LocaleUtils.getLocale()).build()
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(addAcceptLanguage(chain.request()))
    }
}
