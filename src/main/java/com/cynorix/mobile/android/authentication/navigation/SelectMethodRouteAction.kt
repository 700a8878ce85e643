/*
 * Decides the next step after a device is chosen, using the device type string captured at
 * construction together with the controller and view model.
 */
package com.cynorix.mobile.android.authentication.navigation

import androidx.navigation.NavHostController
import com.cynorix.mobile.android.authentication.viewmodel.MfaProfileViewModel
import com.cynorix.mobile.android.core.domain.authentication.model.Device

internal class SelectMethodRouteAction(
    private val device: Device,
    private val navController: NavHostController,
    private val viewModel: MfaProfileViewModel
) : () -> Unit {
    override operator fun invoke() {
        // Email and SMS open their OTP verification screens with navigateTo's defaults; any other
        // type starts polling through the view model, with SelectMethodOnConfirm receiving the
        // boolean result.
        when (device.type) {
            "Email" -> {
                navController.navigateTo(OTPEmailVerificationScreen.route
                )
            }

            "SMS" -> {
                navController.navigateTo(OTPPhoneVerificationScreen.route
                )
            }

            else -> {
                viewModel.poll(
                    SelectMethodOnConfirm(viewModel, navController)
                )
            }
        }
    }
}
