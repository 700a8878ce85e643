/*
 * Navigates to the phone OTP route with the full number appended after a slash, and passes true as
 * navigateTo's second argument.
 */
package com.cynorix.mobile.android.authentication.navigation

import androidx.navigation.NavHostController

internal class NavigateToPhoneVerificationAction(
    private val navController: NavHostController,
    private val fullPhoneNumber: String,
) : () -> Unit {
    override fun invoke() = navController.navigateTo("${OTPPhoneVerificationScreen.route}/$fullPhoneNumber", true)
}
