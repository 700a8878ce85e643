package com.cynorix.mobile.android.authentication.navigation

import androidx.navigation.NavHostController
import com.cynorix.mobile.android.authentication.viewmodel.MFAEnrollmentViewModel

internal class PairFailureDismissAction(
    private val viewModel: MFAEnrollmentViewModel,
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        // Popping the back stack is left to the view model, which receives it as a callback.
        viewModel.onPairFailureDismiss(PopBackStackAction(navController))
    }
}
