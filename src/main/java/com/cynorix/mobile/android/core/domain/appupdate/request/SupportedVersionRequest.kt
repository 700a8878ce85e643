/*
 * Request body that carries the device type and numeric build number for the supported-version
 * check.
 */
package com.cynorix.mobile.android.core.domain.appupdate.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class SupportedVersionRequest (
    @Expose
    val deviceType: String,

    @Expose
    val buildNumber: Long
)
