/*
 * Stores a new Email device, built from the submitted address, as the view model's selected
 * device. It then navigates to the OTP email verification route, the same steps as
 * EmailVerificationSetEmailAndNavigate.
 */
package com.cynorix.mobile.android.authentication.navigation

import androidx.navigation.NavHostController
import com.cynorix.mobile.android.authentication.viewmodel.MfaProfileViewModel
import com.cynorix.mobile.android.core.domain.authentication.model.Device

internal class MfaAddEmailSetAndNavigate(
    private val viewModel: MfaProfileViewModel,
    private val email: String,
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        viewModel.selectedDevice =
            Device(null, "Email", email)
        navController.navigateTo(OTPEmailVerificationScreen.route)
    }
}
