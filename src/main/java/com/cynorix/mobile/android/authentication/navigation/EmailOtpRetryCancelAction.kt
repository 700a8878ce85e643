/*
 * Exposes viewModel.mfaCancelled(true) as a no-argument callback, with the same effect as
 * EmailOtpCancelMfaAction.
 */
package com.cynorix.mobile.android.authentication.navigation

import com.cynorix.mobile.android.authentication.viewmodel.MFAEnrollmentViewModel

internal class EmailOtpRetryCancelAction(private val viewModel: MFAEnrollmentViewModel) : () -> Unit {
    override fun invoke() = viewModel.mfaCancelled(true)
}
