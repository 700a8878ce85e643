/*
 * Sends the chosen DevicePairingMethod as a single devicePairingMethod element, and @Keep stops
 * shrinking tools from removing or renaming the class.
 */
package com.cynorix.mobile.android.core.domain.authentication.request

import androidx.annotation.Keep
import com.cynorix.mobile.android.core.domain.authentication.model.DevicePairingMethod
import org.simpleframework.xml.Element

@Keep
data class SelectPairingMethodRequest(
    @field:Element(name = "devicePairingMethod")
    private val devicePairingMethod: DevicePairingMethod
)
