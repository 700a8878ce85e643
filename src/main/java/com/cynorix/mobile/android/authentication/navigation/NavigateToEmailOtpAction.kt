/*
 * Navigates to the email OTP route with the address appended raw after a slash, leaving
 * navigateTo's second argument at its default.
 */
package com.cynorix.mobile.android.authentication.navigation

import androidx.navigation.NavHostController

internal class NavigateToEmailOtpAction(
    private val navController: NavHostController,
    private val emailAddress: String,
) : () -> Unit {
    override fun invoke() = navController.navigateTo("${OTPEmailVerificationScreen.route}/$emailAddress",
    )
}
