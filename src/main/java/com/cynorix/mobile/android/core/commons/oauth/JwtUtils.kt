package com.cynorix.mobile.android.core.commons.oauth

import kotlin.jvm.JvmStatic

object JwtUtils {

    /**
     * Return MDC from JWT Token (null if absent or the token cannot be decoded).
     */
    @JvmStatic
    fun getMDC(token: String): Int? {
        // Each call decodes the token again, and nothing is cached between calls.
        return token.decodeJwt()?.mdc
    }

    /**
     * Return Mobile Identifier from JWT Token (null if absent or the token cannot be decoded).
     */
    @JvmStatic
    fun getMID(token: String): String? {
        return token.decodeJwt()?.mid
    }

    /**
     * Check expiration date from JWT Token. Return true if has expired or cannot be decoded and false instead.
     */
    @JvmStatic
    fun isTokenExpired(token: String): Boolean {
        // A token that cannot be decoded yields true and counts as expired.
        return token.decodeJwt()?.exp?.isTokenExpired() ?: true
    }
}
