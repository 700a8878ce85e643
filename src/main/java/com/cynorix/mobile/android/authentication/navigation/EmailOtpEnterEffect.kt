/*
 * Screen-entry effect for the email code page. It is a suspend function of a CoroutineScope that
 * logs the page view and sets the action bar title given at construction.
 */
package com.cynorix.mobile.android.authentication.navigation

import com.cynorix.mobile.android.authentication.viewmodel.MfaProfileViewModel
import com.cynorix.mobile.android.core.commons.mfaprofilehub.util.MfaOmniture
import kotlinx.coroutines.CoroutineScope

class EmailOtpEnterEffect(
    private val omniture: MfaOmniture,
    private val viewModel: MfaProfileViewModel,
    private val actionBarTitle: String,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is not used.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        omniture.trackMfaEnterEmailVerificationCodePage()
        viewModel.setActionBarTitle(actionBarTitle)
    }
}
