/*
 * Declares the login, account-link and app-update-modal events a login flow reports, and leaves
 * what is sent to the implementation.
 */
package com.cynorix.mobile.android.core.analytics.oauth

interface LoginAnalytics {
    fun trackErrorAcknowledged()
    fun trackTokenCachingError()
    fun trackJoinSkyMilesLink()
    fun trackForgotLoginLink()
    fun trackForgotPasswordLink()
    fun trackContinueAsGuest()
    /**
     * All three values are nullable, so a caller may report an error without a code, message or
     * login id.
     */
    fun trackLoginError(errorCode: String?, errorMessage: String?, loginId: String?)
    fun trackLoginComplete(
        loginId: String?,
        autoLoggedIn: Boolean,
        password: String?,
        isBiometricLogin: Boolean,
        isRememberMeChecked: Boolean,
        skyMilesNumber: String?,
        medallionStatus: String?
    )
    fun updateDeviceLanguageInfo()

    fun trackAppUpdateModalDisplayed()
    fun trackAppUpdateModalCloseButtonTapped()
    fun trackAppUpdateModalUpdateNowButtonTapped()
}
