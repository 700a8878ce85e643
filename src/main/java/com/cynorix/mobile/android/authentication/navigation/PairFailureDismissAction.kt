/*
 * Dismisses a pairing failure. It cancels device pairing in whichever view model the chosen
 * constructor supplied, then navigates in the callback it hands to that view model.
 */
package com.cynorix.mobile.android.authentication.navigation

import androidx.navigation.NavHostController
import com.cynorix.mobile.android.authentication.viewmodel.MFAEnrollmentViewModel
import com.cynorix.mobile.android.authentication.viewmodel.MfaProfileViewModel

internal class PairFailureDismissAction private constructor(
    private val viewModel: MFAEnrollmentViewModel?,
    private val profileViewModel: MfaProfileViewModel?,
    private val navController: NavHostController
) : () -> Unit {
    constructor(viewModel: MFAEnrollmentViewModel, navController: NavHostController) :
        this(viewModel, null, navController)

    constructor(viewModel: MfaProfileViewModel, navController: NavHostController) :
        this(null, viewModel, navController)

    override operator fun invoke() {
        // The enrollment path passes a plain pop of one entry. The profile path passes a lambda
        // that builds PairFailurePopBackAction and runs it.
        viewModel?.cancelDevicePairing(PopBackStackAction(navController))
        profileViewModel?.cancelDevicePairing {
            PairFailurePopBackAction(navController)()
        }
    }
}
