/*
 * Records the resend tap through omniture, then asks the view model to resend the one-time code.
 */
package com.cynorix.mobile.android.authentication.navigation

import com.cynorix.mobile.android.authentication.viewmodel.MFAEnrollmentViewModel
import com.cynorix.mobile.android.core.commons.mfaprofilehub.util.MfaOmniture

internal class ResendEmailCodeAction(
    private val omniture: MfaOmniture,
    private val viewModel: MFAEnrollmentViewModel,
) : () -> Unit {
    override fun invoke() {
        // Tracking comes first, so the tap is still recorded if resendOtp throws.
        omniture.trackEnterEmailVerificationCodepageResendCTAClick()
        viewModel.resendOtp()
    }
}
