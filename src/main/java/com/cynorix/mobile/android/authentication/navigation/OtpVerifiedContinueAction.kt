package com.cynorix.mobile.android.authentication.navigation

import androidx.navigation.NavHostController
import com.cynorix.mobile.android.authentication.stateholder.OTPTargets
import com.cynorix.mobile.android.authentication.viewmodel.MFAEnrollmentViewModel

internal class OtpVerifiedContinueAction(
    private val viewModel: MFAEnrollmentViewModel,
    private val sourceType: OTPTargets,
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        // Processing is set before either branch runs, so both paths start in the processing
        // state.
        viewModel.setProcessing(true)
        // Email continues into MFA setup; every other target reports MFA success right away.
        if (sourceType == OTPTargets.Email) {
            navigateTo(navController, MfaSetupRoute.route, true)
        } else {
            viewModel.notifyMfaSucceeded()
        }
    }
}
