/*
 * Holds the shared values RedirectInterceptor2 uses: the status it catches, the header it reads
 * and the JSON key it writes.
 */
package com.cynorix.mobile.android.basemodule.network.interceptor

class InterceptorConstants {

    companion object{
        const val HTTP_REDIRECTION_CODE = 302
        const val JSON_URL_KEY ="url"
        const val HTTP_LOCATION="Location"
    }

}
