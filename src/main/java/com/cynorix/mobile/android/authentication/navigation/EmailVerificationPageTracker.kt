package com.cynorix.mobile.android.authentication.navigation

import com.cynorix.mobile.android.core.commons.mfaprofilehub.util.MfaOmniture

/**
 * Tracks the verify-email-address page view.
 */
internal class EmailVerificationPageTracker(
    private val omniture: MfaOmniture,
) {
    /**
     * Being a suspend operator, it is invoked like a function, only from a coroutine.
     */
    suspend operator fun invoke() {
        omniture.trackMfaVerifyEmailAddressPage()
    }
}
