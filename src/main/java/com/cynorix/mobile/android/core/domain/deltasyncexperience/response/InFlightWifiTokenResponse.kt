/*
 * The in-flight Wi-Fi token response, which holds one exposed id.
 */
package com.cynorix.mobile.android.core.domain.deltasyncexperience.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class InFlightWifiTokenResponse(
    @Expose
    val id: String
)
