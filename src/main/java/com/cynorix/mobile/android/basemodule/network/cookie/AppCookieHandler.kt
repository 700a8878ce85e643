/*
 * Keeps cookies across HTTP calls. receiveSetCookies parses each Set-Cookie value against the
 * request's origin with a DeltaCookieSpec and adds the results to the shared CookieStoreManager
 * store. The two cookieStringForRequest methods read that same store back, keep only the cookies
 * the spec matches to the outgoing request or URI, and join them into one Cookie header value. The
 * spec is passed in on each call, so parsing and matching follow whatever rules that spec carries.
 */
package com.cynorix.mobile.android.basemodule.network.cookie

import com.cynorix.mobile.android.basemodule.commons.tracking.ErrorLogger
import org.apache.hc.client5.http.cookie.Cookie
import org.apache.hc.client5.http.cookie.CookieOrigin
import java.net.URI
import java.util.stream.Collectors
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Request
import org.apache.hc.core5.http.message.BasicHeader

/**
 * Extracts cookies from responses and set them in subsequent requests
 */
class AppCookieHandler {
    private fun storeCookies(parsedCookies: List<Cookie>) {
        for (cookie in parsedCookies) {
            CookieStoreManager.getInstance().addCookie(cookie)
        }
    }

    /**
     * Builds the origin from the OkHttp request's host, encoded path and HTTPS flag, and lets the
     * spec decide whether the cookie applies to it.
     */
    private fun matchesRequest(request: Request, cookie: Cookie, deltaCookieSpec: DeltaCookieSpec): Boolean {
        return deltaCookieSpec.match(
            cookie,
            CookieOrigin(request.url.host, 443, request.url.encodedPath, request.isHttps)
        )
    }

    /**
     * A URI that OkHttp can't turn into an HttpUrl, such as one without an http or https scheme,
     * matches no cookie.
     */
    private fun matchesUri(requestURI: URI, cookie: Cookie, deltaCookieSpec: DeltaCookieSpec): Boolean {
        requestURI.toHttpUrlOrNull()?.let {
            return deltaCookieSpec.match(cookie, CookieOrigin(it.host, 443, it.encodedPath, it.isHttps))
        }
        return false
    }

    /**
     * Each header value is parsed and stored on its own, so one malformed value is logged and
     * skipped while the other values are still kept.
     */
    fun receiveSetCookies(setCookies: List<String>, request: Request, deltaCookieSpec: DeltaCookieSpec) {
        for (setCookie in setCookies) {
            try {
                storeCookies(
                    deltaCookieSpec.parse(
                        BasicHeader("Set-Cookie", setCookie),
                        CookieOrigin(request.url.host, 443, request.url.encodedPath, request.isHttps)
                    )
                )
            } catch (exception: Exception) {
                ErrorLogger.logError("AppCookieHandler", exception)
            }
        }
    }

    fun cookieStringForRequestForCookieInterceptor(request: Request, deltaCookieSpec: DeltaCookieSpec): String {
        val cookieStore = CookieStoreManager.getInstance()
        return if (cookieStore == null) {
            NO_COOKIES_TO_ADD
        } else {
            // Matching cookies are written as name=value pairs joined by "; ", so cookies a=1 and
            // b=2 give "a=1; b=2".
            cookieStore.getCookies().stream()
                .filter { cookieToMatch: Cookie -> matchesRequest(request, cookieToMatch, deltaCookieSpec) }
                .map { cookie: Cookie -> cookie.getName() + "=" + cookie.getValue() }
                .collect(Collectors.joining("; "))
        }
    }

    /**
     * Works the same as the interceptor variant above, but starts from a java.net.URI instead of
     * an OkHttp Request.
     */
    fun cookieStringForRequestForRequestInterceptor(requestURI: URI, deltaCookieSpec: DeltaCookieSpec): String {
        val cookieStore = CookieStoreManager.getInstance()
        return if (cookieStore == null) {
            NO_COOKIES_TO_ADD
        } else {
            cookieStore.getCookies().stream()
                .filter { cookieToMatch: Cookie -> matchesUri(requestURI, cookieToMatch, deltaCookieSpec) }
                .map { cookie: Cookie -> cookie.getName() + "=" + cookie.getValue() }
                .collect(Collectors.joining("; "))
        }
    }

    companion object {
        private const val NO_COOKIES_TO_ADD = ""
    }
}
