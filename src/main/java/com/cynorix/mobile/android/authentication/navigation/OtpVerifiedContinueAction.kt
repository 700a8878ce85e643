package com.cynorix.mobile.android.authentication.navigation

import androidx.navigation.NavHostController
import com.cynorix.mobile.android.authentication.stateholder.OTPTargets
import com.cynorix.mobile.android.authentication.viewmodel.MFAEnrollmentViewModel
import com.cynorix.mobile.android.authentication.viewmodel.MfaProfileViewModel

/**
 * Continues after OTP verification, in the enrollment flow or in the profile flow. In the profile
 * flow the route depends on whether profile setup is already in progress.
 */
internal class OtpVerifiedContinueAction private constructor(
    private val viewModel: MFAEnrollmentViewModel?,
    private val profileViewModel: MfaProfileViewModel?,
    private val sourceType: OTPTargets?,
    private val navController: NavHostController
) : () -> Unit {
    constructor(
        viewModel: MFAEnrollmentViewModel,
        sourceType: OTPTargets,
        navController: NavHostController
    ) : this(viewModel, null, sourceType, navController)

    constructor(viewModel: MfaProfileViewModel, navController: NavHostController) :
        this(null, viewModel, null, navController)

    override operator fun invoke() {
        viewModel?.let { enrollmentContinue(it) }
        profileViewModel?.let { profileContinue(it) }
    }

    private fun enrollmentContinue(viewModel: MFAEnrollmentViewModel) {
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

    private fun profileContinue(viewModel: MfaProfileViewModel) {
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
