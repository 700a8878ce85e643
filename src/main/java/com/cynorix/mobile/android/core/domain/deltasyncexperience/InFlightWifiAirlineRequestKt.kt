/*
 * Declares file-private names for the cookie and x-xsrf-token headers.
 */
package com.cynorix.mobile.android.core.domain.deltasyncexperience

private const val COOKIE = "cookie"

private const val X_XSRF_TOKEN_HEADER = "x-xsrf-token"
