/*
 * Cancels MFA enrollment by calling the view model's mfaCancelled as a no-argument callback.
 */
package com.cynorix.mobile.android.authentication.navigation

import com.cynorix.mobile.android.authentication.viewmodel.MFAEnrollmentViewModel

internal class MfaSetupCancelAction(
    private val viewModel: MFAEnrollmentViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.mfaCancelled()
    }
}
