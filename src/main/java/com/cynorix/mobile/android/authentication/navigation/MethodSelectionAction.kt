/*
 * Starts verification for the method picked from a radio list. A phone pick asks the view model to
 * send an SMS code. Every other target starts device pairing, and the installed result is routed
 * by FlyDeltaAppResultAction.
 */
package com.cynorix.mobile.android.authentication.navigation

import android.content.Context
import androidx.navigation.NavHostController
import com.cynorix.mobile.android.authentication.stateholder.OTPTargets
import com.cynorix.mobile.android.authentication.view.composables.components.MethodRadioModel
import com.cynorix.mobile.android.authentication.viewmodel.MFAEnrollmentViewModel

internal class MethodSelectionAction(
    private val viewModel: MFAEnrollmentViewModel,
    private val phoneNumber: String,
    private val context: Context,
    private val navController: NavHostController
) : (MethodRadioModel) -> Unit {
    override fun invoke(it: MethodRadioModel) {
        when (it.target) {
            OTPTargets.Phone -> {
                // Navigation is handed over as a callback, so the phone code screen opens only
                // when the view model invokes it.
                val otpPhoneRouteAction = OtpPhoneRouteAction(
                    navController,
                    phoneNumber
                )
                viewModel.sendSmsVerification(phoneNumber, otpPhoneRouteAction)
            }

            else -> viewModel.selectDevicePairingMethodMobile(context, FlyDeltaAppResultAction(navController))
        }
    }
}
