/*
 * Records the account recovery page view in analytics when a screen runs this suspend callback
 * with its coroutine scope.
 */
package com.cynorix.mobile.android.authentication.navigation

import com.cynorix.mobile.android.core.commons.mfaprofilehub.util.MfaOmniture
import kotlinx.coroutines.CoroutineScope

internal class AccountRecoveryAnalyticsAction(
    private val omniture: MfaOmniture
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scopedCoroutine: CoroutineScope) {
        omniture.trackMfaAccountRecoveryPage()
    }
}
