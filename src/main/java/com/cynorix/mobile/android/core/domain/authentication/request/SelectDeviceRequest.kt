/*
 * Identifies a chosen device by DeviceRef, with an optional mobilePayload; the private fields
 * reach XML through field-targeted annotations.
 */
package com.cynorix.mobile.android.core.domain.authentication.request

import com.cynorix.mobile.android.core.domain.authentication.model.DeviceRef
import org.simpleframework.xml.Element

data class SelectDeviceRequest(
    @field:Element(name = "deviceRef")
    private val deviceRef: DeviceRef,
    @field:Element(name = "mobilePayload")
    private val mobilePayload: String? = null
)
