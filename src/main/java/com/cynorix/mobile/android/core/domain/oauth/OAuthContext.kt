/*
 * Holds the session id and type that shape an OAuth login; companion factories build standard,
 * one-click and cookieless contexts.
 */
package com.cynorix.mobile.android.core.domain.oauth

data class OAuthContext(
    val sessionId: String? = null,
    val sessionType: LoginSessionType = LoginSessionType.STANDARD,
    private val isOneClickSignOn: Boolean = false
) {
    /**
     * Cookieless implies one-click sign-on, whatever the private flag holds.
     */
    val forceOneClickSignOn: Boolean
        get() = isCookieless() || isOneClickSignOn

    /**
     * A null or empty session id makes this false even when cookieless.
     */
    val hasValidCookielessSession: Boolean
        get() = isCookieless() && !sessionId.isNullOrEmpty()

    companion object {
        fun standard() = OAuthContext()

        fun oneClickSignOn() = OAuthContext(isOneClickSignOn = true)

        fun cookieless(sessionId: String?) = OAuthContext(
            sessionId = sessionId,
            sessionType = LoginSessionType.COOKIELESS
        )

        fun createOAuthContext(
            loginSessionType: LoginSessionType,
            isOneClickSignOn: Boolean,
            sessionId: String? = null
        ): OAuthContext = when {
            // Cookieless wins over the flag: (COOKIELESS, true, "x") yields cookieless("x"), whose
            // private flag is false yet forceOneClickSignOn is still true.
            loginSessionType == LoginSessionType.COOKIELESS -> cookieless(sessionId)
            isOneClickSignOn -> oneClickSignOn()
            else -> standard()
        }
    }

    fun isCookieless(): Boolean = sessionType == LoginSessionType.COOKIELESS
}
