/*
 * Confirms a newly entered phone number after an SMS verification has been requested: it records
 * the number as the view model's selected SMS device and then opens the OTP phone verification
 * screen.
 */
package com.cynorix.mobile.android.authentication.navigation

import androidx.navigation.NavHostController
import com.cynorix.mobile.android.authentication.viewmodel.MfaProfileViewModel
import com.cynorix.mobile.android.core.domain.authentication.model.Device

class AddPhoneNumberConfirmAction(
    private val viewModel: MfaProfileViewModel,
    private val fullPhoneNumber: String,
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        // Set before navigating so the verification screen finds this number as selectedDevice.
        viewModel.selectedDevice = Device(null, "SMS", fullPhoneNumber)
        navController.navigateTo(OTPPhoneVerificationScreen.route)
    }
}
