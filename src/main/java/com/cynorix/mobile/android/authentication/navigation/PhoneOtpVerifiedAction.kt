/*
 * Replaces the current screen with the OTP verified screen after a phone code verifies; isEditing
 * is left untouched.
 */
package com.cynorix.mobile.android.authentication.navigation

import androidx.navigation.NavHostController

class PhoneOtpVerifiedAction(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.navigateTo(OTPVerifiedScreen.route, removeCurrent = true)
    }
}
