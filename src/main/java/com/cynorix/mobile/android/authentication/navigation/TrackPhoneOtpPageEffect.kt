/*
 * Puts one omniture call behind a suspend invoke operator, and each invocation records another
 * page view.
 */
package com.cynorix.mobile.android.authentication.navigation

import com.cynorix.mobile.android.core.commons.mfaprofilehub.util.MfaOmniture

/**
 * Tracks the enter-text-verification-code page view.
 */
internal class TrackPhoneOtpPageEffect(
    private val omniture: MfaOmniture,
) {
    suspend operator fun invoke() {
        omniture.trackMfaEnterTextVerificationCodePage()
    }
}
