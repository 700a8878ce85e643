/*
 * One boarding zone as Gson reads it: its names, two gradient end values with an angle, and a
 * boarding flag.
 */
package com.cynorix.mobile.android.core.domain.boarding.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class BoardingZone(
    @Expose val name: String,
    @Expose val displayName: String,
    @Expose val startGradient: String,
    @Expose val endGradient: String,
    @Expose val angle: Int,
    @Expose val isBoarding: Boolean,
)
