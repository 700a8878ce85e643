/*
 * Top-level secure flight response that pairs the data block with an optional list of error
 * messages.
 */
package com.cynorix.mobile.android.core.domain.profile.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class SecureFlightDataResponse(
    @Expose
    val data: SecureFlightData,
    @Expose
    val errors: List<ProfileErrorMessage>?
)
