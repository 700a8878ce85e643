/*
 * Picks cookieless or standard session handling, which OAuthContext reads.
 */
package com.cynorix.mobile.android.core.domain.oauth

enum class LoginSessionType {
    COOKIELESS,
    STANDARD
}
