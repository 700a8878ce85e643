/*
 * Exposes viewModel.mfaCancelled(true) as a no-argument callback, whereas DismissMfaAction passes
 * false to the same method.
 */
package com.cynorix.mobile.android.authentication.navigation

import com.cynorix.mobile.android.authentication.viewmodel.MFAEnrollmentViewModel

internal class EmailOtpCancelMfaAction(private val viewModel: MFAEnrollmentViewModel) : () -> Unit {
    override fun invoke() = viewModel.mfaCancelled(true)
}
