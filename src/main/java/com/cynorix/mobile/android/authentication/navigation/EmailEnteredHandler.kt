package com.cynorix.mobile.android.authentication.navigation

import com.cynorix.mobile.android.authentication.viewmodel.MFAEnrollmentViewModel

internal class EmailEnteredHandler(private val viewModel: MFAEnrollmentViewModel) : (String) -> Unit {
    /**
     * Completion of submitEmail is reported back through EmitStateAction.
     */
    override fun invoke(it: String) = viewModel.submitEmail(EmitStateAction(viewModel))
}
