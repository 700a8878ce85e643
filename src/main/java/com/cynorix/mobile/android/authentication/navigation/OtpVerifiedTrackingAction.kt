/*
 * When invoked, clears the loading flag, sets the action bar title, then records one analytics
 * page view chosen by the type of the view model's selected device.
 */
package com.cynorix.mobile.android.authentication.navigation

import com.cynorix.mobile.android.authentication.viewmodel.MfaProfileViewModel
import com.cynorix.mobile.android.core.commons.mfaprofilehub.util.MfaOmniture

internal class OtpVerifiedTrackingAction(
    private val viewModel: MfaProfileViewModel,
    private val actionBarTitle: String,
    private val omniture: MfaOmniture
) {
    operator fun invoke() {
        viewModel.postLoading(false)
        viewModel.setActionBarTitle(actionBarTitle)
        val device = viewModel.selectedDevice
        val deviceType = device?.type
        // Only the exact strings Email and SMS get their own events; any other type, or a null
        // device, falls through to the app-verified event.
        when (deviceType) {
            "Email" -> {
                omniture.trackMfaEmailAddressVerifiedPage()
            }

            "SMS" -> {
                omniture.trackPhoneNumberVerifiedPage()
            }

            else -> {
                omniture.trackMfaFDAppVerifiedPage()
            }
        }
    }
}
