/*
 * Action bound to one device at construction; invoking it asks the view model to remove that
 * device, so each device to remove needs its own instance.
 */
package com.cynorix.mobile.android.authentication.navigation

import com.cynorix.mobile.android.authentication.viewmodel.MfaProfileViewModel
import com.cynorix.mobile.android.core.domain.authentication.model.Device

internal class VerificationMethodsDeviceAction(
    private val viewModel: MfaProfileViewModel,
    private val targetDevice: Device
) : () -> Unit {
    override operator fun invoke() {
        viewModel.removeDevice(targetDevice)
    }
}
