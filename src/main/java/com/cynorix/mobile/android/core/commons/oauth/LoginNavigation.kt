/*
 * Navigation callbacks for login-flow actions, left to an implementing host; only the join
 * callback takes an argument, a navigateToConnectedCabin flag.
 */
package com.cynorix.mobile.android.core.commons.oauth

interface LoginNavigation {

    fun onForgotPasswordClicked()

    fun onJoinSkyMilesClicked(navigateToConnectedCabin: Boolean)

    fun onForgotLoginClicked()

    fun onLoginUserAccountHelpClicked()

    fun onLoginSuccess()

    fun onContactUsClicked()

    fun onPrivacyPolicyClicked()

    fun onContinueAsGuestClicked()

    fun onEBoardingPassButtonClicked()

    fun navigateToLogin()

    fun navigateToMiriVik()
}
