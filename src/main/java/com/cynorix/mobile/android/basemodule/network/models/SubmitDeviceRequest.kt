package com.cynorix.mobile.android.basemodule.network.models

import com.cynorix.mobile.android.basemodule.commons.models.SubmitDevice

/**
 * POSTs the device's fingerprint and remembered token to the flow endpoint that the previous
 * step's response linked to.
 */
class SubmitDeviceRequest(
    override val endpoint: String,
    private val submitDevice: SubmitDevice
) : DeviceAuthentication() {
    override val body: Any
        get() = submitDevice
}
