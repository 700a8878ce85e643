package com.cynorix.mobile.android.core.domain.utils

import android.os.Build

/**
 * The device facts sent with requests: the Android version and the kind of device.
 */
object DeviceInfo {
    val androidOsVersion: String
        get() = Build.VERSION.RELEASE.orEmpty()

    val deviceType: String
        get() = "${Build.MANUFACTURER} ${Build.MODEL}"
}
