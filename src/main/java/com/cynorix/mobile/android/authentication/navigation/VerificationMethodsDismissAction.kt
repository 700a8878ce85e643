/*
 * Dismiss action for the verification methods screen that only calls resetPairingState on the view
 * model.
 */
package com.cynorix.mobile.android.authentication.navigation

import com.cynorix.mobile.android.authentication.viewmodel.MfaProfileViewModel

internal class VerificationMethodsDismissAction(
    private val viewModel: MfaProfileViewModel
) : () -> Unit {
    override operator fun invoke() {
        viewModel.resetPairingState()
    }
}
