/*
 * Calls the view model's mfaCancelled on dismiss, the same call that MfaSetupCancelAction makes.
 */
package com.cynorix.mobile.android.authentication.navigation

import com.cynorix.mobile.android.authentication.viewmodel.MFAEnrollmentViewModel

internal class MfaSetupDismissAction(
    private val viewModel: MFAEnrollmentViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.mfaCancelled()
    }
}
