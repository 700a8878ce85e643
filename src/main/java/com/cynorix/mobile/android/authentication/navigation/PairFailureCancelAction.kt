package com.cynorix.mobile.android.authentication.navigation

import com.cynorix.mobile.android.authentication.viewmodel.MFAEnrollmentViewModel

internal class PairFailureCancelAction(
    private val viewModel: MFAEnrollmentViewModel
) : () -> Unit {
    override fun invoke() {
        // Unlike dismiss, cancelling after a pairing failure abandons MFA instead of popping back.
        viewModel.cancelMfaWithDefaults()
    }
}
