/*
 * Handles back on the text code screen. It logs the click, then during setup cancels the device
 * pairing with a pop-back callback, and otherwise pops the back stack.
 */
package com.cynorix.mobile.android.authentication.navigation

import androidx.navigation.NavHostController
import com.cynorix.mobile.android.authentication.viewmodel.MfaProfileViewModel
import com.cynorix.mobile.android.core.commons.mfaprofilehub.util.MfaOmniture

class PhoneOtpBackAction(
    private val omniture: MfaOmniture,
    private val viewModel: MfaProfileViewModel,
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        omniture.trackEnterTextVerificationBackCTAClick()
        // Unlike the email back action, isEditing is not checked here, so MFA is never cancelled.
        if (viewModel.isSettingUp) {
            viewModel.cancelDevicePairing(PhonePopBackAction(navController))
        } else {
            navController.popBackStack()
        }
    }
}
