/*
 * Wraps a single omniture call in a suspend invoke operator, so callers run it as instance() from
 * a coroutine.
 */
package com.cynorix.mobile.android.authentication.navigation

import com.cynorix.mobile.android.core.commons.mfaprofilehub.util.MfaOmniture

/**
 * Tracks the edit phone-number page view.
 */
internal class TrackEditPhoneNumberPageEffect(
    private val omniture: MfaOmniture,
) {
    suspend operator fun invoke() {
        omniture.trackMfaEditPhoneNumberPage()
    }
}
