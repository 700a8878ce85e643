/*
 * Adapts the view model into a Device callback: invoking it hands the chosen device straight to
 * selectDevice and does nothing else.
 */
package com.cynorix.mobile.android.authentication.navigation

import com.cynorix.mobile.android.authentication.viewmodel.MfaProfileViewModel
import com.cynorix.mobile.android.core.domain.authentication.model.Device

class DeviceSelectionHandler(private val viewModel: MfaProfileViewModel) :
    (Device) -> Unit {

    override fun invoke(device: Device) {
        viewModel.selectDevice(device)
    }
}
