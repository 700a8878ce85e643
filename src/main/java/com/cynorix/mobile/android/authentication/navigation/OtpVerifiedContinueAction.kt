/*
 * Picks the next step once a code is verified. Each public constructor fills exactly one view
 * model, so invoke runs only one of the two private continue paths. Both paths turn loading on
 * before they act. The profile path uses the view model's isSettingUp flag to choose between a
 * token exchange that then opens the hub, and marking setup as active before it opens the
 * verification methods hub.
 */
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
    /**
     * Enrollment flow: the source target decides between going back to setup and finishing
     * enrollment.
     */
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
        viewModel.postLoading(true)
        // An email target goes back to the setup route. Every other target finishes enrollment
        // through mfaSucceeded.
        if (sourceType == OTPTargets.Email) {
            navController.navigateTo(MfaSetupRoute.route, true)
        } else {
            viewModel.mfaSucceeded()
        }
    }

    private fun profileContinue(viewModel: MfaProfileViewModel) {
        viewModel.postLoading(true)
        if (viewModel.isSettingUp) {
            // The login session is refreshed before the hub opens.
            viewModel.exchangeToken {
                OtpVerifiedNavigateToHubAction(navController)()
            }
        } else {
            // Both flags are set before navigating, so the next verified continue on this view
            // model takes the token exchange branch above.
            viewModel.isSettingUp = true
            viewModel.isEditing = true
            navController.navigateTo(VerificationMethodsHubRoute.route, removeCurrent = true)
        }
    }
}
