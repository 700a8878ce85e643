package com.cynorix.mobile.android.authentication.navigation

import androidx.navigation.NavHostController
import com.cynorix.mobile.android.authentication.viewmodel.MfaProfileViewModel

/**
 * Continues after OTP verification. The route depends on whether profile setup is already in
 * progress.
 */
internal class OtpVerifiedContinueAction(
    private val viewModel: MfaProfileViewModel,
    private val navController: NavHostController
) : () -> Unit {
    override operator fun invoke() {
        viewModel.setLoading(true)
        if (viewModel.isProfileSetupInProgress()) {
            // Navigation here happens only inside the callback, so nothing moves unless the view
            // model invokes it.
            viewModel.confirmProfileSetupExit {
                OtpVerifiedNavigateToHubAction(navController)()
            }
        } else {
            // Both flags are set before navigating, so the hub sees the updated state.
            viewModel.setProfileSetupInProgress(true)
            viewModel.setOtpRequired(false)
            navController.navigateTo(
                route = VerificationMethodsHubRoute.getRoute(),
                clearStack = true
            )
        }
    }
}
