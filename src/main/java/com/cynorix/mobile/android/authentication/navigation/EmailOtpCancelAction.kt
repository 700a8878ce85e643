/*
 * Email OTP cancel action that just calls mfaCancelled on the view model, with no tracking or
 * navigation.
 */
package com.cynorix.mobile.android.authentication.navigation

import com.cynorix.mobile.android.authentication.viewmodel.MfaProfileViewModel

class EmailOtpCancelAction(
    private val viewModel: MfaProfileViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.mfaCancelled()
    }
}
