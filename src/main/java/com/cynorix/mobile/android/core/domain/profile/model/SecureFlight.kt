/*
 * Holds an optional secure flight passenger record, which is null when the response lacks it.
 */
package com.cynorix.mobile.android.core.domain.profile.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class SecureFlight(
    @Expose
    val getSecureFlightPassenger: GetSecureFlightPassenger?
)
