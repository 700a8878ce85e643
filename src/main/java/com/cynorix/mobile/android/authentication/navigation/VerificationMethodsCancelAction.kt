/*
 * Cancel action for the verification methods screen that only calls mfaCancelled on the view
 * model.
 */
package com.cynorix.mobile.android.authentication.navigation

import com.cynorix.mobile.android.authentication.viewmodel.MfaProfileViewModel

internal class VerificationMethodsCancelAction(
    private val viewModel: MfaProfileViewModel
) : () -> Unit {
    override operator fun invoke() {
        viewModel.mfaCancelled()
    }
}
