/*
 * A function object that tells the view model the verification was cancelled, through
 * mfaCancelled, each time it is invoked.
 */
package com.cynorix.mobile.android.authentication.navigation

import com.cynorix.mobile.android.authentication.viewmodel.MfaProfileViewModel

internal class EmailVerificationCancel(
    private val viewModel: MfaProfileViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.mfaCancelled()
    }
}
