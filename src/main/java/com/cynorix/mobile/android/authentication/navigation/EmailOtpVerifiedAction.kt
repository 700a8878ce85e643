/*
 * Runs after an email code is verified. It marks the view model as editing and replaces the
 * current screen with the OTP verified screen.
 */
package com.cynorix.mobile.android.authentication.navigation

import androidx.navigation.NavHostController
import com.cynorix.mobile.android.authentication.viewmodel.MfaProfileViewModel

class EmailOtpVerifiedAction(
    private val viewModel: MfaProfileViewModel,
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        // Set first, so later back presses on the email code screen no longer call mfaCancelled.
        viewModel.isEditing = true
        navController.navigateTo(OTPVerifiedScreen.route, removeCurrent = true)
    }
}
