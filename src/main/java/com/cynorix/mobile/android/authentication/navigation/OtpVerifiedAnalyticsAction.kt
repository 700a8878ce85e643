/*
 * Logs the verified page view that matches the target the code went to, then clears the view
 * model's loading flag.
 */
package com.cynorix.mobile.android.authentication.navigation

import com.cynorix.mobile.android.authentication.stateholder.OTPTargets
import com.cynorix.mobile.android.authentication.viewmodel.MFAEnrollmentViewModel
import com.cynorix.mobile.android.core.commons.mfaprofilehub.util.MfaOmniture
import kotlinx.coroutines.CoroutineScope

internal class OtpVerifiedAnalyticsAction(
    private val sourceType: OTPTargets,
    private val omniture: MfaOmniture,
    private val viewModel: MFAEnrollmentViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scopedCoroutine: CoroutineScope) {
        // Phone, Email and FlyDeltaApp each log their own page. Any other target logs nothing.
        when (sourceType) {
            OTPTargets.Phone -> {
                omniture.trackPhoneNumberVerifiedPage()
            }

            OTPTargets.Email -> {
                omniture.trackMfaEmailAddressVerifiedPage()
            }

            OTPTargets.FlyDeltaApp -> {
                omniture.trackMfaFDAppVerifiedPage()
            }

            else -> {}
        }
        // Runs after every branch, so loading ends even for targets that are not tracked.
        viewModel.postLoading(false)
    }
}
