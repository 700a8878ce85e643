/*
 * Handles back from phone code entry: it logs the back click, then cancels device pairing. In the
 * callback the view model runs, it pops the stack down to the setup route, which stays on the
 * stack.
 */
package com.cynorix.mobile.android.authentication.navigation

import androidx.navigation.NavHostController
import com.cynorix.mobile.android.authentication.viewmodel.MFAEnrollmentViewModel
import com.cynorix.mobile.android.core.commons.mfaprofilehub.util.MfaOmniture

internal class OtpPhoneBackClickAction(
    private val omniture: MfaOmniture,
    private val navController: NavHostController,
    private val viewModel: MFAEnrollmentViewModel
) : () -> Unit {
    override fun invoke() {
        omniture.trackEnterTextVerificationBackCTAClick()
        viewModel.cancelDevicePairing { navController.popBackStack(MfaSetupRoute.route, false) }
    }
}
