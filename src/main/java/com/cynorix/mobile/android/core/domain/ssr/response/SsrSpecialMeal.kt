package com.cynorix.mobile.android.core.domain.ssr.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * A special meal that can be ordered on a flight.
 */
@Keep
data class SsrSpecialMeal(
    @field:Expose val mealCode: String? = null,
    @field:Expose val description: String? = null,
)
