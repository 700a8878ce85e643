/*
 * Cancels the pending device pairing through the view model and hands it a callback that builds
 * and runs a PairFailureDismissAction with the same view model and controller.
 */
package com.cynorix.mobile.android.authentication.navigation

import androidx.navigation.NavHostController
import com.cynorix.mobile.android.authentication.viewmodel.MfaProfileViewModel

internal class PairFailureRetryAction(
    private val viewModel: MfaProfileViewModel,
    private val navController: NavHostController
) : () -> Unit {
    override operator fun invoke() {
        viewModel.cancelDevicePairing {
            PairFailureDismissAction(viewModel, navController)()
        }
    }
}
