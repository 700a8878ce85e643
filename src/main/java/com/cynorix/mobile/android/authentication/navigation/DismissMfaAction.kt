/*
 * Exposes viewModel.mfaCancelled(false) as a no-argument callback; the two email OTP cancel
 * actions pass true instead.
 */
package com.cynorix.mobile.android.authentication.navigation

import com.cynorix.mobile.android.authentication.viewmodel.MFAEnrollmentViewModel

internal class DismissMfaAction(private val viewModel: MFAEnrollmentViewModel) : () -> Unit {
    override fun invoke() = viewModel.mfaCancelled(false)
}
