/*
 * Opens the phone code verification screen, with the phone number appended as the last path
 * segment of the route.
 */
package com.cynorix.mobile.android.authentication.navigation

import androidx.navigation.NavHostController

internal class OtpPhoneRouteAction(
    private val navController: NavHostController,
    private val phoneNumber: String
) : () -> Unit {
    override fun invoke() {
        navController.navigateTo(OTPPhoneVerificationScreen.route + "/" + phoneNumber)
    }
}
