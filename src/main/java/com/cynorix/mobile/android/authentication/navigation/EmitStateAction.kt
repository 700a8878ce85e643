/*
 * Exposes viewModel.emitStateEvent as a no-argument callback, and EmailEnteredHandler calls it for
 * each entered email.
 */
package com.cynorix.mobile.android.authentication.navigation

import com.cynorix.mobile.android.authentication.viewmodel.MFAEnrollmentViewModel

internal class EmitStateAction(private val viewModel: MFAEnrollmentViewModel) : () -> Unit {
    override fun invoke() = viewModel.emitStateEvent()
}
