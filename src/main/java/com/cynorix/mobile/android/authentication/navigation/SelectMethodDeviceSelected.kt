/*
 * Handles a device pick by passing the device to selectDevice together with a
 * SelectMethodRouteAction built for that device, leaving the view model to run that routing step.
 */
package com.cynorix.mobile.android.authentication.navigation

import androidx.navigation.NavHostController
import com.cynorix.mobile.android.authentication.viewmodel.MfaProfileViewModel
import com.cynorix.mobile.android.core.domain.authentication.model.Device

internal class SelectMethodDeviceSelected(
    private val viewModel: MfaProfileViewModel,
    private val navController: NavHostController
) : (Device) -> Unit {
    override operator fun invoke(device: Device) {
        viewModel.selectDevice(
            device,
            SelectMethodRouteAction(device, navController, viewModel)
        )
    }
}
