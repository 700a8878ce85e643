/*
 * Hands the chosen device id to the view model's continueSelectDevice.
 */
package com.cynorix.mobile.android.authentication.viewmodel

suspend fun selectDeviceAndContinue(model: MfaProfileViewModel, deviceId: String) {
    model.continueSelectDevice(deviceId)
}
