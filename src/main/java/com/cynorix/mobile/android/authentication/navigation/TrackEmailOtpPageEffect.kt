package com.cynorix.mobile.android.authentication.navigation

import com.cynorix.mobile.android.authentication.viewmodel.MFAEnrollmentViewModel
import com.cynorix.mobile.android.core.commons.mfaprofilehub.util.MfaOmniture

/**
 * Tracks the enter-email-verification-code page view and then clears the
 * email verifying flag.
 */
internal class TrackEmailOtpPageEffect(
    private val omniture: MfaOmniture,
    private val viewModel: MFAEnrollmentViewModel,
) {
    suspend operator fun invoke() {
        omniture.trackMfaEnterEmailVerificationCodePage()
        // Undoes the true set by VerifyEmailOtpSuccessAction, so the flag reads false once this
        // page is tracked.
        viewModel.postLoading(false)
    }
}
