/*
 * Builds an Email device for the given address, with a null first argument, and stores it as the
 * view model's selected device. It then navigates to the OTP email verification route.
 */
package com.cynorix.mobile.android.authentication.navigation

import androidx.navigation.NavHostController
import com.cynorix.mobile.android.authentication.viewmodel.MfaProfileViewModel
import com.cynorix.mobile.android.core.domain.authentication.model.Device

internal class EmailVerificationSetEmailAndNavigate(
    private val viewModel: MfaProfileViewModel,
    private val emailAddress: String,
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        // The assignment comes first, so the device is already in place before the route changes.
        viewModel.selectedDevice =
            Device(null, "Email", emailAddress)
        navController.navigateTo(OTPEmailVerificationScreen.route)
    }
}
