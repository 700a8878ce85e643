/*
 * The token payload sent as the body of the in-flight Wi-Fi login.
 */
package com.cynorix.mobile.android.core.domain.deltasyncexperience.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class CacheTokenRequest(
        @Expose
        val token: String
)
