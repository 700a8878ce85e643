/*
 * Supported-version reply holding two update flags and two intervals, each defaulting to false or
 * zero.
 */
package com.cynorix.mobile.android.core.domain.appupdate.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class SupportedVersion (
    @Expose
    val isImmediateUpdateRequired: Boolean = false,

    @Expose
    val isFlexibleUpdateRequired: Boolean = false,

    @Expose
    val refreshInterval: Long = 0,

    @Expose
    val flexibleUpdateDisplayInterval: Long? = 0
)
