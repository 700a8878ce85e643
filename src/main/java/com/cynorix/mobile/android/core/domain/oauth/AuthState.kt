/*
 * Lists three authentication outcomes: not yet authenticated, authenticated, or failed.
 */
package com.cynorix.mobile.android.core.domain.oauth

enum class AuthState {
    NOT_AUTHENTICATED,
    AUTHENTICATED,
    AUTHENTICATION_FAILED
}
