/*
 * Turns loading on through the view model and then navigates to the verified route identified by
 * the email ordinals.
 */
package com.cynorix.mobile.android.authentication.navigation

import androidx.navigation.NavHostController

import com.cynorix.mobile.android.authentication.stateholder.MFAVerificationViewTypes
import com.cynorix.mobile.android.authentication.stateholder.OTPTargets
import com.cynorix.mobile.android.authentication.viewmodel.MFAEnrollmentViewModel

internal class VerifyEmailOtpSuccessAction(
    private val viewModel: MFAEnrollmentViewModel,
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        // Loading is posted before navigating, and TrackEmailOtpPageEffect posts false when the
        // email code page is tracked.
        viewModel.postLoading(true)
        // This uses the same route shape as NavigateToPhoneVerifiedAction, with the email ordinals
        // in place of the phone ones.
        navController.navigateTo("${OTPVerifiedScreen.route}/${MFAVerificationViewTypes.MFAEmailAddress.ordinal}/${OTPTargets.Email.ordinal}",
            true,
        )
    }
}
