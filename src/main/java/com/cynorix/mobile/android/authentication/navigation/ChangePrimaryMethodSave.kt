/*
 * Handles the save action on the change-primary-method screen. It records the save click, then
 * hands the chosen device to the view model along with a pop-back callback.
 */
package com.cynorix.mobile.android.authentication.navigation

import androidx.navigation.NavHostController
import com.cynorix.mobile.android.authentication.viewmodel.MfaProfileViewModel
import com.cynorix.mobile.android.core.commons.mfaprofilehub.util.MfaOmniture
import com.cynorix.mobile.android.core.domain.authentication.model.Device

internal class ChangePrimaryMethodSave(
    private val omniture: MfaOmniture,
    private val viewModel: MfaProfileViewModel,
    private val navController: NavHostController,
) : (Device) -> Unit {
    override fun invoke(device: Device) {
        omniture.trackMfaChangePrimaryMethodSaveCTAClick()
        // The pop-back is passed, not called, so the view model decides when, or whether, to leave
        // the screen.
        viewModel.setDefaultDevice(
            device,
            ChangePrimaryMethodPopBack(navController)
        )
    }
}
