package com.cynorix.mobile.android.authentication.navigation

import androidx.navigation.NavHostController
import com.cynorix.mobile.android.authentication.viewmodel.MfaProfileViewModel

internal class PairFailureDismissAction(
    private val viewModel: MfaProfileViewModel,
    private val navController: NavHostController
) : () -> Unit {
    override operator fun invoke() {
        // Navigation happens only if handlePairFailure runs this callback.
        viewModel.handlePairFailure {
            PairFailurePopBackAction(navController)()
        }
    }
}
