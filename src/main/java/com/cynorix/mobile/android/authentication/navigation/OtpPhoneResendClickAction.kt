/*
 * Handles a resend click: it logs the click in analytics first, then asks the view model to resend
 * the one-time code.
 */
package com.cynorix.mobile.android.authentication.navigation

import com.cynorix.mobile.android.authentication.viewmodel.MFAEnrollmentViewModel
import com.cynorix.mobile.android.core.commons.mfaprofilehub.util.MfaOmniture

internal class OtpPhoneResendClickAction(
    private val omniture: MfaOmniture,
    private val viewModel: MFAEnrollmentViewModel
) : () -> Unit {
    override fun invoke() {
        omniture.trackEnterTextVerificationResendCTAClick()
        viewModel.resendOtp()
    }
}
