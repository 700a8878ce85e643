package com.cynorix.mobile.android.authentication.navigation

import com.cynorix.mobile.android.authentication.viewmodel.MfaProfileViewModel
import com.cynorix.mobile.android.core.commons.mfaprofilehub.util.MfaOmniture
import kotlinx.coroutines.CoroutineScope

/**
 * Tracks the verify-email-address page view; in the profile flow it then sets the action bar
 * title, each time the screen is shown.
 */
internal class EmailVerificationPageTracker(
    private val omniture: MfaOmniture,
    private val viewModel: MfaProfileViewModel? = null,
    private val actionBarTitle: String = "",
) {
    /**
     * Being a suspend operator, it is invoked like a function, only from a coroutine.
     */
    suspend operator fun invoke() {
        omniture.trackMfaVerifyEmailAddressPage()
    }

    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        omniture.trackMfaVerifyEmailAddressPage()
        viewModel?.setActionBarTitle(actionBarTitle)
    }
}
