/*
 * Resend action for the text code screen. It logs the click, then during setup resends the code,
 * and otherwise selects the stored device again.
 */
package com.cynorix.mobile.android.authentication.navigation

import com.cynorix.mobile.android.authentication.viewmodel.MfaProfileViewModel
import com.cynorix.mobile.android.core.commons.mfaprofilehub.util.MfaOmniture

class PhoneOtpResendAction(
    private val omniture: MfaOmniture,
    private val viewModel: MfaProfileViewModel,
) : () -> Unit {
    override fun invoke() {
        omniture.trackEnterTextVerificationResendCTAClick()
        if (viewModel.isSettingUp) {
            viewModel.resendOtp()
        } else {
            // With no selectedDevice nothing is resent; only the click is logged.
            viewModel.selectedDevice?.let {
                viewModel.selectDevice(it)
            }
        }
    }
}
