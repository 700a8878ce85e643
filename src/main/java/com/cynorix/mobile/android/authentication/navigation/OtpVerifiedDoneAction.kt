/*
 * Finishes enrollment by calling the view model's mfaSucceeded as a no-argument callback.
 */
package com.cynorix.mobile.android.authentication.navigation

import com.cynorix.mobile.android.authentication.viewmodel.MFAEnrollmentViewModel

internal class OtpVerifiedDoneAction(
    private val viewModel: MFAEnrollmentViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.mfaSucceeded()
    }
}
