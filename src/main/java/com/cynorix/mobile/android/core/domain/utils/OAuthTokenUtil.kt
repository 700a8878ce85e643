/*
 * Prefixes a token with "Bearer " to form an Authorization value, e.g. "abc" gives "Bearer abc".
 */
package com.cynorix.mobile.android.core.domain.utils

class OAuthTokenUtil {

    companion object {

        const val GUEST_AUTHORIZATION = "GUEST"

        const val BEARER = "Bearer "

        @JvmStatic
        fun getAuthHeader(token: String): String {
            return "$BEARER${token}"
        }
    }
}
