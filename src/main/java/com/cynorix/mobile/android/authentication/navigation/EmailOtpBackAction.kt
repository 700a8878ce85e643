/*
 * Handles back on the email verification code screen. It logs the click, then cancels MFA, cancels
 * a pending device pairing with a pop-back callback, or simply pops back, depending on the view
 * model's isEditing and isSettingUp flags.
 */
package com.cynorix.mobile.android.authentication.navigation

import androidx.navigation.NavHostController
import com.cynorix.mobile.android.authentication.viewmodel.MfaProfileViewModel
import com.cynorix.mobile.android.core.commons.mfaprofilehub.util.MfaOmniture

class EmailOtpBackAction(
    private val omniture: MfaOmniture,
    private val viewModel: MfaProfileViewModel,
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        omniture.trackEnterEmailVerificationCodePageBackCTAClick()
        // Outside editing, cancelling MFA wins regardless of isSettingUp. During setup the pop is
        // handed to cancelDevicePairing as a callback instead of being done here.
        if (!viewModel.isEditing) {
            viewModel.mfaCancelled()
        } else if (viewModel.isSettingUp) {
            viewModel.cancelDevicePairing(EmailOtpPopBackAction(navController))
        } else {
            navController.popBackStack()
        }
    }
}
