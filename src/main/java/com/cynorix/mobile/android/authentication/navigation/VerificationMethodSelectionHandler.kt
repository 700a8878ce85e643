/*
 * Turns a chosen verification method label into a call to viewModel.setUpMfa, which receives the
 * follow-up action to run. "Email" and "SMS" get route objects built on the nav controller, while
 * every other label gets a lambda that starts mobile device pairing and navigates by its outcome.
 */
package com.cynorix.mobile.android.authentication.navigation

import android.content.Context

import androidx.navigation.NavHostController

import com.cynorix.mobile.android.authentication.viewmodel.MfaProfileViewModel
import com.cynorix.mobile.android.core.domain.authentication.model.Device

class VerificationMethodSelectionHandler(
    private val viewModel: MfaProfileViewModel,
    private val navController: NavHostController,
    private val context: Context
) : (String) -> Unit {

    override fun invoke(it: String) {
        // Labels are matched exactly and case-sensitively, so "email" or "sms" fall through to the
        // mobile pairing branch.
        when (it) {
            "Email" -> viewModel.setUpMfa(VerificationMethodsEmailRoute(navController))
            "SMS" -> viewModel.setUpMfa(VerificationMethodsPhoneRoute(navController))
            else -> viewModel.setUpMfa {
                viewModel.selectDevicePairingMethodMobile(context) { confirmed ->
                    if (confirmed) {
                        // Records a mobile device with a null first argument before leaving for
                        // the OTP verified screen; a declined pairing skips this and goes to the
                        // failure route.
                        viewModel.selectedDevice = Device(null, type = "MOBILE")
                        navController.navigateTo(OTPVerifiedScreen.route
                        )
                    } else {
                        navController.navigateTo(MfaFailureRoute.route
                        )
                    }
                }
            }
        }
    }
}
