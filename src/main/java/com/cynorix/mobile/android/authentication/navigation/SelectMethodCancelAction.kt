/*
 * Cancel action for the method selection screen that does nothing but call mfaCancelled on the
 * view model.
 */
package com.cynorix.mobile.android.authentication.navigation

import com.cynorix.mobile.android.authentication.viewmodel.MfaProfileViewModel

internal class SelectMethodCancelAction(
    private val viewModel: MfaProfileViewModel
) : () -> Unit {
    override operator fun invoke() {
        viewModel.mfaCancelled()
    }
}
